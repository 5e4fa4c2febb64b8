package com.valmevo.photo.album.bookcreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system for an audio file and keeps it as the album's music, then goes back home.
 */
public class AudioChooseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("audio/*");
		startActivityForResult(i, 300);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			Travels.music = data.getData();
		}
		finish();
	}
}
