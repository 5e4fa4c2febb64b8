/*
 * Lets the user pick several photos. onCreate scans external storage into images, GalleryAdapter
 * shows that list in the grid, and a tap flips the isSeleted flag of that entry and redraws. Done
 * gathers the flagged paths and returns them as the String array extra "all_path" with RESULT_OK.
 * Done with nothing selected only shows a toast and keeps the screen open.
 */
package com.valmevo.photo.album.bookcreator.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.valmevo.photo.album.bookcreator.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Multi-pick gallery for Action.ACTION_MULTIPLE_PICK: the image files under external storage in
 * a grid; a tap selects or unselects one, and Done returns the selected paths as "all_path".
 */
public class CustomGalleryActivity extends Activity {

	ArrayList<ImageSetGallery> images = new ArrayList<ImageSetGallery>();
	GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		// The scan finishes before the adapter wraps images, so the grid's count equals the number
		// of matched files.
		findImages(Environment.getExternalStorageDirectory());

		GridView gridGallery = findViewById(R.id.gridGallery);
		adapter = new GalleryAdapter();
		gridGallery.setAdapter(adapter);
		gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A second tap on the same cell unselects it, so taps on 0, 1, 2, 1 leave only 0
				// and 2 selected.
				adapter.getItem(position).isSeleted = !adapter.getItem(position).isSeleted;
				adapter.notifyDataSetChanged();
			}
		});

		findViewById(R.id.btnGalleryOk).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> selected = new ArrayList<String>();
				// Paths come out in scan order, not in the order they were tapped.
				for (ImageSetGallery image : images) {
					if (image.isSeleted) {
						selected.add(image.sdcardPath);
					}
				}
				if (selected.isEmpty()) {
					Toast.makeText(CustomGalleryActivity.this, "Select at least one photo", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent().putExtra("all_path", selected.toArray(new String[0]));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	/**
	 * Walks depth-first, entering each subfolder as listFiles reports it, and listFiles gives no
	 * fixed order. A folder that cannot be listed yields null and ends that branch. The suffix
	 * test runs on the lowercased name, so "2.PNG" matches while "notes.txt" does not.
	 */
	private void findImages(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				findImages(file);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				ImageSetGallery image = new ImageSetGallery();
				image.sdcardPath = file.getAbsolutePath();
				images.add(image);
			}
		}
	}

	class GalleryAdapter extends ArrayAdapter<ImageSetGallery> {

		GalleryAdapter() {
			super(CustomGalleryActivity.this, 0, images);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A non-null convertView is a thumbnail this adapter built before, so it keeps its
			// size, crop and padding, and only its image and background are reset.
			ImageView thumb = (ImageView) convertView;
			if (thumb == null) {
				thumb = new ImageView(CustomGalleryActivity.this);
				thumb.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				thumb.setPadding(10, 10, 10, 10);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 8 shrinks each side eightfold, so a 4000x3000 photo becomes a 500x375
			// thumbnail. decodeFile returns null for a file it cannot decode, and the cell then
			// shows no image.
			options.inSampleSize = 8;
			thumb.setImageBitmap(BitmapFactory.decodeFile(getItem(position).sdcardPath, options));
			// The selection mark: a blue frame around the thumbnail.
			thumb.setBackgroundColor(getItem(position).isSeleted ? 0xFF1E88E5 : Color.TRANSPARENT);
			return thumb;
		}
	}
}
