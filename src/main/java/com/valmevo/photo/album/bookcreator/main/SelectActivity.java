/*
 * Main menu screen that shows a banner and an interstitial ad, then routes to picture sources, an
 * audio chooser, a share sheet or the page-flip viewer. On creation, a nonzero
 * ConstantValues.new_main makes it load the saved image paths for ConstantValues.new_id from
 * SQLDataBase into Travels.IMG and open the viewer, or else launch the multiple-pick intent, whose
 * result onActivityResult handles. That result path prefers paths already stored in the database
 * and otherwise stores the picked paths before filling Travels.IMG. The back key toggles an exit
 * popup through the back_mode flag.
 */
package com.valmevo.photo.album.bookcreator.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valmevo.photo.album.bookcreator.AudioChooseActivity;
import com.valmevo.photo.album.bookcreator.FlipHorizontalLayoutActivity;
import com.valmevo.photo.album.bookcreator.R;
import com.valmevo.photo.album.bookcreator.Travels;
import com.valmevo.photo.album.bookcreator.database.FolderSelect_Activity;
import com.valmevo.photo.album.bookcreator.database.SQLDataBase;
import com.valmevo.photo.album.bookcreator.dropbox.ConstantValues;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends Activity {

	ImageView gallery, dropbox, audio, share;
	Context context;
	String[] all_path;
	/**
	 * True while the exit popup is showing; Exitdialog_message reads it to decide between showing
	 * and dismissing.
	 */
	public boolean back_mode = false;
	private PopupWindow popupWindow;
	private InterstitialAd mInterstitial;
    private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_activity);
		
		// Create an ad.
		
		mAdView = new AdView(this); 
 		mAdView.setAdSize(AdSize.BANNER); 
 		
 		// The unit id comes from DataHolerAct, which the splash screen fills before starting this
 		// activity.
 		mAdView.setAdUnitId(DataHolerAct.getAdmob_banner()); 

 		// Add the AdView to the view hierarchy.
 		LinearLayout layout = findViewById(R.id.linearLayout); 
 		layout.addView(mAdView); 

 		// Create an ad request.
 		AdRequest adRequest = new AdRequest.Builder().build(); 

 		// Start loading the ad in the background. 
 		mAdView.loadAd(adRequest); 

         
         mInterstitial = new InterstitialAd(this);
         mInterstitial.setAdUnitId(DataHolerAct.getAdmob_Intrestial());
         
         AdRequest interstitialRequest = new AdRequest.Builder().build(); 
         mInterstitial.loadAd(interstitialRequest);
         // The interstitial is shown the moment it finishes loading, and load failures are
         // ignored.
         mInterstitial.setAdListener(new AdListener() {
        	 @Override
     		public void onAdLoaded() {
     			if (mInterstitial.isLoaded()) {
     				 
     				mInterstitial.show();
     			}
     		}
        	 
        	 @Override
        	public void onAdFailedToLoad(int errorCode) {
        	} 
		});

		// A nonzero new_main reopens album new_id: with saved paths the viewer starts at once;
		// with none, new_main is reset to 0 and the picker is started with request code 200.
		if (ConstantValues.new_main != 0) {
			context = getApplicationContext();
			SQLDataBase database = new SQLDataBase();

			List<String> data = database.selectdata(ConstantValues.new_id, context);

			if (data != null && data.size() > 0) {
				Travels.IMG.clear();
				for (String path : data) {
					Travels.IMG
							.add(new Travels.Data(path));
				}
				startActivity(new Intent(this,FlipHorizontalLayoutActivity.class));
			} else {
				ConstantValues.new_main = 0;
				Intent i = new Intent(Action.ACTION_MULTIPLE_PICK);
				startActivityForResult(i, 200);
			}
		}

		gallery = findViewById(R.id.btn_gallery);
		dropbox = findViewById(R.id.btn_dropbox);
		audio = findViewById(R.id.ratephoto);
		share = findViewById(R.id.sharepgoto);

		audio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SelectActivity.this, AudioChooseActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Resetting new_main keeps a later onCreate from reopening an album on its own.
				ConstantValues.new_main = 0;
				startActivity(i);
			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT, "Make your virtual Photo Wedding Album"
								+ "\n" + getResources().getString(R.string.rateapps));
				startActivity(i);
			}
		});

		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The source tag "g" goes into shared ConstantValues before FolderSelect_Activity
				// opens; the dropbox button sets "db" instead.
				ConstantValues.new_type = "g";
				Intent i = new Intent(SelectActivity.this,
						FolderSelect_Activity.class);
				startActivity(i);
			}
		});

		dropbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConstantValues.new_type = "db";
				Intent i = new Intent(SelectActivity.this,
						FolderSelect_Activity.class);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		context = getApplicationContext();

		SQLDataBase database = new SQLDataBase();
		// The database is queried on every result, before the request code is checked.
		List<String> saved_paths = database.selectdata(ConstantValues.new_id, context);

		switch (requestCode) {

		case 200:
			if (resultCode == Activity.RESULT_OK) {
				// Saved paths take precedence, so the picker's all_path extra is ignored when the
				// album already has entries.
				if (saved_paths != null && saved_paths.size() > 0) {
					Travels.IMG.clear();
					
					for (String path : saved_paths) {
						Travels.IMG.add(new Travels.Data(path));
					}
				} else {

					// For example, picking two images gives two paths; each is added to
					// Travels.IMG and to fdata, and fdata is then inserted under new_id.
					String[] all_path = data
							.getStringArrayExtra("all_path");
					List<String> fdata = new ArrayList<String>();
					Travels.IMG.clear();

					for (String path : all_path) {
						fdata.add(path);
						Travels.IMG
								.add(new Travels.Data(path));
					}

					database.insertdata(ConstantValues.new_id, fdata, context);

				}
				// The viewer opens only for RESULT_OK on request 200; a cancelled pick leaves this
				// screen showing.
				startActivity(new Intent(this,FlipHorizontalLayoutActivity.class));
			}
			break;
		
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		// Back is rewritten to HOME before the super call, so super never sees KEYCODE_BACK;
		// returning true consumes every key.
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			keycode = KeyEvent.KEYCODE_HOME;
			Exitdialog_message("Do you want to exit?");
			break;
		}
		super.onKeyDown(keycode, e);
		return true;
	}

	/**
	 * The first call builds and shows the popup and sets back_mode; a call while it is showing
	 * dismisses it instead, so a second back press closes it.
	 */
	public void Exitdialog_message(String msg) {
		if (!back_mode) {
			LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater.inflate(R.layout.popupfinal,
					null);
			popupWindow = new PopupWindow(popupView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Button btnExit = popupView.findViewById(R.id.exit_bt);
			Button btnMore = popupView.findViewById(R.id.more_bt);

			popupWindow.setOutsideTouchable(true);

			// A non-focusable popup does not take key events, so back presses still reach
			// onKeyDown and can dismiss it.
			popupWindow.setFocusable(false);

			// A background drawable is set so that touches outside the popup can dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Every dismissal route, whether button, outside touch or back, resets the
					// flag so the next back press shows the popup again.
					back_mode = false;
				}
			});
			back_mode = true;
			
			Button rateus = popupView.findViewById(R.id.rateus);
			rateus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources().getString(R.string.rateapps)));
					startActivity(goToMarket);
					popupWindow.dismiss();	
					
				}
			});
			
			btnExit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Exit sends the task to the background and finishes this activity.
					moveTaskToBack(true);
					SelectActivity.this.finish();
				}
			});

			btnMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources().getString(R.string.moreapps)));
					startActivity(goToMarket);
					popupWindow.dismiss();					
				}
			});

			// The gallery button serves only as the anchor supplying the window; the popup is
			// centered on screen.
			popupWindow.showAtLocation(gallery, Gravity.CENTER, 0, 0);
		} else {
			back_mode = false;
			popupWindow.dismiss();
		}
	}
}
