/*
 * Shows the album held in Travels as a flip book. Each path in Travels.IMG becomes one image page
 * of the flipper, in list order, and a tap anywhere moves to the next page. The picked track loops
 * while the screen lives and is released in onDestroy.
 */
package com.valmevo.photo.album.bookcreator;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

/**
 * The album: the images of Travels.IMG as pages, a tap flipping to the next, with the album's
 * music playing.
 */
public class FlipHorizontalLayoutActivity extends Activity {

	ViewFlipper flipper;
	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flip_horizontal);

		flipper = findViewById(R.id.flipper);
		for (Travels.Data page : Travels.IMG) {
			ImageView image = new ImageView(this);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 2 halves each side, so a 4000x3000 photo decodes as 2000x1500, a quarter
			// of the pixels.
			options.inSampleSize = 2;
			image.setImageBitmap(BitmapFactory.decodeFile(page.path, options));
			flipper.addView(image);
		}
		flipper.setInAnimation(this, android.R.anim.slide_in_left);
		flipper.setOutAnimation(this, android.R.anim.slide_out_right);
		flipper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After the last page, showNext wraps around to the first one.
				flipper.showNext();
			}
		});

		if (Travels.music != null) {
			// create returns null when the track cannot be prepared, which is why the player is
			// checked before use.
			player = MediaPlayer.create(this, Travels.music);
			if (player != null) {
				player.setLooping(true);
				player.start();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
