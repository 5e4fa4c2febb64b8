/*
 * Splash screen that loads ad configuration into DataHolerAct and then, after a two-second delay,
 * opens SelectActivity. If the "ad" preferences already hold the "full" key, the four values come
 * from there. Otherwise, with no connection, a non-cancelable dialog offers settings or exit. With
 * a connection, HandleXMLDecode fetches ConstantValues.url while the main thread waits, and the
 * trimmed values go into DataHolerAct and are saved to preferences so later launches skip the
 * fetch.
 */
package com.valmevo.photo.album.bookcreator.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;

import com.valmevo.photo.album.bookcreator.R;
import com.valmevo.photo.album.bookcreator.dropbox.ConstantValues;

public class StartLunchActivity extends Activity {

	ConnectionDetect cd;
	SharedPreferences ad ;
	private HandleXMLDecode xmlDecode;
	/**
	 * Delay in milliseconds before SelectActivity replaces the splash screen.
	 */
	private static int SPLASH_TIME_OUT = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_splash_screen);
		
		ad = getSharedPreferences("ad", MODE_PRIVATE);
		
		cd = new ConnectionDetect(getApplicationContext());
		
		// "full" is committed together with the other three keys, so its presence stands for a
		// complete earlier save.
		if(ad.contains("full")) {
			DataHolerAct.setStartApp_AppID(ad.getString("app", ""));
			DataHolerAct.setStartApp_DevID(ad.getString("dev", ""));
			DataHolerAct.setAdmob_banner(ad.getString("banner", ""));
			DataHolerAct.setAdmob_Intrestial(ad.getString("full", ""));
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					
					Intent i = new Intent(StartLunchActivity.this,SelectActivity.class);
					 
		                // Starting Main activity Activity
		                startActivity(i);
		 
		                // Finish splash activity
		                finish();
					
				}
			}, SPLASH_TIME_OUT);
			 
			
		}else if(!cd.isConnectingToInternet()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("This App Requires Internet Connection. Please Connect to Working Internet Connection!");
			builder.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
									startActivityForResult(
											new Intent(
													Settings.ACTION_SETTINGS),
											0);
									// The splash finishes right after opening settings, so the app
									// has to be launched again once a connection is available.
									finish();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
			AlertDialog alertdialog = builder.create();
			alertdialog.show();
		} else {


			xmlDecode = new HandleXMLDecode(ConstantValues.url);
			xmlDecode.fetchXML();
			// Blocks until the fetch thread clears parsingInProgress; the getters are read only
			// after that.
			while (xmlDecode.parsingInProgress)
				;
			// Trimming drops whitespace around the element text, such as a newline between the
			// value and its closing tag.
			DataHolerAct.setStartApp_DevID(xmlDecode.getStartApp_DevID().trim());
			
			DataHolerAct.setStartApp_AppID(xmlDecode.getStartApp_AppID().trim());
			
			DataHolerAct.setAdmob_banner(xmlDecode.getAdmob_banner().trim());
			
			DataHolerAct.setAdmob_Intrestial(xmlDecode.getAdmob_Intrestial().trim());
			
			// These four keys are the ones the cached branch reads; commit writes them
			// synchronously before the delayed start.
			SharedPreferences.Editor e = ad.edit();
			
			e.putString("app", xmlDecode.getStartApp_AppID().trim());
			
			e.putString("dev", xmlDecode.getStartApp_DevID().trim());
			
			e.putString("banner", xmlDecode.getAdmob_banner().trim());
			
			e.putString("full", xmlDecode.getAdmob_Intrestial().trim());
			
			e.commit();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					Intent i = new Intent(StartLunchActivity.this,SelectActivity.class);

					// Starting Main activity Activity
					startActivity(i);

					// Finish splash activity
					finish();

				}
			}, SPLASH_TIME_OUT);
		}
	}
}
