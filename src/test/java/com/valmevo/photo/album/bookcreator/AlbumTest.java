/*
 * Robolectric tests of the album flow across screens. Each test seeds the shared statics in
 * ConstantValues or Travels, builds SelectActivity through home(), and then checks which activity
 * was started and what the database, Travels and the started screens hold. The tests cover
 * reopening a saved album, picking and saving a new one, keeping albums apart in SQLDataBase, and
 * playing picked audio.
 */
package com.valmevo.photo.album.bookcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.valmevo.photo.album.bookcreator.database.SQLDataBase;
import com.valmevo.photo.album.bookcreator.dropbox.ConstantValues;
import com.valmevo.photo.album.bookcreator.main.CustomGalleryActivity;
import com.valmevo.photo.album.bookcreator.main.ImageSetGallery;
import com.valmevo.photo.album.bookcreator.main.SelectActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Sets the two values SelectActivity reads and then runs it through setup(). new_main 1 makes
	 * it open the album named newId, while 0 leaves it on the home screen.
	 */
	private SelectActivity home(int newMain, String newId) {
		ConstantValues.new_main = newMain;
		ConstantValues.new_id = newId;
		return Robolectric.buildActivity(SelectActivity.class).setup().get();
	}

	/**
	 * Pops the next intent started from the application. If nothing was started, the intent is
	 * null and the call fails with a null pointer.
	 */
	private String started() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void savedAlbumReopensInTheFlipBook() {
		// Saves an album with two paths, so reopening it must fill Travels.IMG in saved order,
		// start the flip book, and give the flipper one page per path.
		new SQLDataBase().insertdata("trip", Arrays.asList("/a.jpg", "/b.jpg"), app);
		home(1, "trip");
		assertEquals("/a.jpg /b.jpg", Travels.IMG.get(0).path + " " + Travels.IMG.get(1).path);
		assertEquals(FlipHorizontalLayoutActivity.class.getName(), started());
		Activity flip = Robolectric.buildActivity(FlipHorizontalLayoutActivity.class).setup().get();
		assertEquals(2, ((ViewFlipper) flip.findViewById(R.id.flipper)).getChildCount());
	}

	@Test
	public void newAlbumIsPickedSavedAndShown() throws Exception {
		// Creates four empty files under DCIM. Three match the image suffixes regardless of case
		// and notes.txt does not, so the grid must count 3.
		File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
		pictures.mkdirs();
		for (String name : new String[] { "1.jpg", "2.PNG", "3.jpeg", "notes.txt" }) {
			new File(pictures, name).createNewFile();
		}
		SelectActivity home = home(1, "new");
		// For the album "new", the home screen starts a pick for result, and resolveActivity
		// checks that the manifest routes that intent to CustomGalleryActivity.
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(CustomGalleryActivity.class.getName(), app.getPackageManager().resolveActivity(pick, 0).activityInfo.name);

		CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick)).setup().get();
		GridView grid = gallery.findViewById(R.id.gridGallery);
		assertEquals(3, grid.getCount());
		gallery.findViewById(R.id.btnGalleryOk).performClick();
		// Done with nothing selected must leave the gallery open.
		assertFalse(gallery.isFinishing());

		// Taps positions 0, 1, 2, 1, so position 1 is toggled twice and ends unselected, and only
		// 0 and 2 come back, in grid order.
		for (int position : new int[] { 0, 1, 2, 1 }) {
			grid.performItemClick(null, position, position);
		}
		gallery.findViewById(R.id.btnGalleryOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		List<String> picked = Arrays.asList(((ImageSetGallery) grid.getItemAtPosition(0)).sdcardPath,
				((ImageSetGallery) grid.getItemAtPosition(2)).sdcardPath);
		Intent result = shadowOf(gallery).getResultIntent();
		assertEquals(picked, Arrays.asList(result.getStringArrayExtra("all_path")));

		// Feeding the gallery's result back to the home screen must save the paths under "new",
		// put them in Travels.IMG and open the flip book.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, result);
		assertEquals(picked, new SQLDataBase().selectdata("new", app));
		assertEquals(picked.get(1), Travels.IMG.get(1).path);
		assertEquals(FlipHorizontalLayoutActivity.class.getName(), started());
	}

	@Test
	public void databaseKeepsAlbumsApart() {
		SQLDataBase db = new SQLDataBase();
		// Saves b before a, yet selectids must list a before b, and each album must read back only
		// its own paths.
		db.insertdata("b", Arrays.asList("/b1", "/b2"), app);
		db.insertdata("a", Arrays.asList("/a1"), app);
		assertEquals(Arrays.asList("/b1", "/b2"), db.selectdata("b", app));
		assertEquals(Arrays.asList("/a1"), db.selectdata("a", app));
		assertEquals(Arrays.asList("a", "b"), db.selectids(app));
	}

	@Test
	public void pickedAudioPlaysWithTheAlbum() {
		// new_main is 0 during setup so no album opens. It is then set to 1 to check that the
		// ratephoto button resets it to 0 before opening the audio chooser.
		SelectActivity home = home(0, null);
		ConstantValues.new_main = 1;
		home.findViewById(R.id.ratephoto).performClick();
		assertEquals(0, ConstantValues.new_main);
		assertEquals(AudioChooseActivity.class.getName(), started());

		Uri song = Uri.parse("content://media/audio/1");
		// Runs the chooser twice. The OK run stores song. The cancelled run passes no data and
		// must leave song in Travels.music, and both runs must finish.
		for (int resultCode : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED }) {
			AudioChooseActivity audio = Robolectric.buildActivity(AudioChooseActivity.class).setup().get();
			Intent ask = shadowOf(audio).getNextStartedActivityForResult().intent;
			assertEquals("audio/*", ask.getType());
			shadowOf(audio).receiveResult(ask, resultCode, resultCode == Activity.RESULT_OK ? new Intent().setData(song) : null);
			assertEquals(song, Travels.music);
			assertTrue(audio.isFinishing());
		}

		// Registers a 1000 ms track with no preparation delay at song's data source, so
		// MediaPlayer.create can prepare it and the flip book's player reports playing.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), new ShadowMediaPlayer.MediaInfo(1000, 0));
		assertTrue(Robolectric.buildActivity(FlipHorizontalLayoutActivity.class).setup().get().player.isPlaying());
	}
}
