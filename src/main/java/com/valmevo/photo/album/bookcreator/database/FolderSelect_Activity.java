/*
 * Chooses which album the home screen opens. The list shows the ids returned by
 * SQLDataBase.selectids. Tapping one, or entering a new name, calls openAlbum, which stores the
 * name in ConstantValues.new_id, sets new_main to 1 and returns to SelectActivity.
 */
package com.valmevo.photo.album.bookcreator.database;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.valmevo.photo.album.bookcreator.R;
import com.valmevo.photo.album.bookcreator.dropbox.ConstantValues;
import com.valmevo.photo.album.bookcreator.main.SelectActivity;

/**
 * The album chooser: a saved album or a new name becomes new_id, and the home screen opens it.
 */
public class FolderSelect_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_select);

		final ListView albums = findViewById(R.id.list_albums);
		albums.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new SQLDataBase().selectids(this)));
		albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openAlbum((String) albums.getItemAtPosition(position));
			}
		});

		final EditText name = findViewById(R.id.edt_album);
		findViewById(R.id.btn_new_album).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String album = name.getText().toString().trim();
				// The text is trimmed first, so " Trip " becomes "Trip" and a name of only spaces
				// counts as blank. A blank name only shows a toast and leaves new_id and new_main
				// as they were.
				if (album.length() == 0) {
					Toast.makeText(FolderSelect_Activity.this, "Enter the album's name", Toast.LENGTH_SHORT).show();
				} else {
					openAlbum(album);
				}
			}
		});
	}

	private void openAlbum(String album) {
		// Both values are set before startActivity because the home screen reads them as it
		// starts, and new_main 1 tells it to open new_id.
		ConstantValues.new_id = album;
		ConstantValues.new_main = 1;
		Intent i = new Intent(this, SelectActivity.class);
		// CLEAR_TOP closes the screens above an existing SelectActivity in the task instead of
		// stacking another one, and finish then removes this chooser.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
