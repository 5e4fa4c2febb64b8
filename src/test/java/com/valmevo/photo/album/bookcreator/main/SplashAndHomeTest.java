/*
 * Robolectric tests of the splash screen StartLunchActivity and of SelectActivity. For the splash,
 * they check the ad ids it loads into DataHolerAct from the "ad" preferences or from the XML at
 * ConstantValues.url, the 2000 ms wait before home opens, and the offline dialog. For the home
 * screen, they check its banner, share, back-key popup and source buttons leading to
 * FolderSelect_Activity. Every check on started() consumes the intent it pops, so the order of the
 * checks matters.
 */
package com.valmevo.photo.album.bookcreator.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.valmevo.photo.album.bookcreator.R;
import com.valmevo.photo.album.bookcreator.database.FolderSelect_Activity;
import com.valmevo.photo.album.bookcreator.dropbox.ConstantValues;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {

	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Joins the ids in the order dev, app, banner, interstitial, so "d a b f" lines up with the
	 * preference keys dev, app, banner and full.
	 */
	private String ids() {
		return DataHolerAct.getStartApp_DevID() + " " + DataHolerAct.getStartApp_AppID() + " "
				+ DataHolerAct.getAdmob_banner() + " " + DataHolerAct.getAdmob_Intrestial();
	}

	/**
	 * Returns null when nothing has been started since the last call.
	 */
	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	private String startedClass() {
		return started().getComponent().getClassName();
	}

	private SelectActivity home() {
		ConstantValues.new_main = 0;
		return Robolectric.buildActivity(SelectActivity.class).setup().get();
	}

	/**
	 * Sends one back key-down to the home screen and returns the latest popup the application has
	 * shown.
	 */
	private PopupWindow back(SelectActivity home) {
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return shadowOf(app).getLatestPopupWindow();
	}

	@Test
	public void cachedIdsOpenHomeAfterTwoSeconds() {
		// With all four ids cached, the splash is expected to load them straight into
		// DataHolerAct.
		app.getSharedPreferences("ad", Context.MODE_PRIVATE).edit().putString("dev", "d").putString("app", "a")
				.putString("banner", "b").putString("full", "f").commit();
		// Only onCreate, where the delay starts: setup()'s drawing would advance the clock.
		Robolectric.buildActivity(StartLunchActivity.class).create();
		assertEquals("d a b f", ids());
		// Nothing starts at 1999 ms and home starts one ms later, which pins the wait at exactly
		// 2000 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertNull(started());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(SelectActivity.class.getName(), startedClass());
	}

	@Test
	public void firstRunReadsServedXmlAndCachesIt() throws Exception {
		// The values carry spaces and a newline, and the banner tag is missing. The test expects
		// trimmed values, the text Admob_banner for the missing banner, and all four written back
		// to preferences.
		byte[] xml = ("<ads><StartApp_DevID> d </StartApp_DevID><StartApp_AppID>a\n</StartApp_AppID>"
				+ "<Admob_Intrestial> f </Admob_Intrestial></ads>").getBytes();
		// Port 0 lets the system choose a free port, which is then written into
		// ConstantValues.url.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, xml.length);
			exchange.getResponseBody().write(xml);
			exchange.close();
		});
		server.start();
		ConstantValues.url = "http://localhost:" + server.getAddress().getPort() + "/adconfig.xml";
		// The ids are checked straight after create without idling, so the fetch is expected to be
		// done when onCreate returns.
		Robolectric.buildActivity(StartLunchActivity.class).create();

		assertEquals("d a Admob_banner f", ids());
		// TreeMap sorts the keys so that the printed map is stable.
		assertEquals("{app=a, banner=Admob_banner, dev=d, full=f}", new TreeMap<>(app.getSharedPreferences("ad", Context.MODE_PRIVATE).getAll()).toString());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(SelectActivity.class.getName(), startedClass());

		// A document that breaks off, then no server: the fetch still ends the splash's wait.
		xml[xml.length - 1] = '<';
		// The first run serves a document whose closing tag is broken by replacing its last byte.
		// The second run follows server.stop, so the connection fails.
		for (int run = 0; run < 2; run++) {
			HandleXMLDecode fetch = new HandleXMLDecode(ConstantValues.url);
			fetch.fetchXML();
			// Polls at most 50 times, 100 ms apart, so a fetch still in progress after about 5 s
			// fails the assertion.
			for (int wait = 0; fetch.parsingInProgress && wait < 50; wait++) {
				Thread.sleep(100);
			}
			assertFalse(fetch.parsingInProgress);
			server.stop(0);
		}
	}

	@Test
	public void offlineDialogOkOpensSettingsAndCancelEnds() {
		// With no active network, the splash is expected to show a dialog, and the loop presses
		// each button on a fresh splash.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			StartLunchActivity splash = Robolectric.buildActivity(StartLunchActivity.class).setup().get();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			// The dialog delivers its button callback through the main looper, so the looper is
			// idled before anything is checked.
			shadowOf(getMainLooper()).idle();
			assertTrue(splash.isFinishing());
			Intent next = started();
			// Only the positive button may start the system settings screen, and both buttons must
			// finish the splash.
			assertEquals(button == AlertDialog.BUTTON_POSITIVE, next != null && Settings.ACTION_SETTINGS.equals(next.getAction()));
		}
	}

	@Test
	public void bannerHoldsTheBannerId() {
		// The id set here must appear on the AdView that the home screen adds as the first child
		// of linearLayout.
		DataHolerAct.setAdmob_banner("banner-1");
		LinearLayout layout = home().findViewById(R.id.linearLayout);
		assertEquals("banner-1", ((AdView) layout.getChildAt(0)).getAdUnitId());
	}

	@Test
	public void shareSendsTheStoreLink() {
		home().share.performClick();
		Intent sent = started();
		assertEquals(Intent.ACTION_SEND + " text/plain", sent.getAction() + " " + sent.getType());
		// The shared text must end with a newline followed by the rateapps string.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + app.getString(R.string.rateapps)));
	}

	@Test
	public void backTogglesExitPopupAndExitEnds() {
		SelectActivity home = home();
		// The first back shows the popup and the second hides it without finishing. Each later
		// back shows it again so that one of its buttons can be pressed.
		PopupWindow popup = back(home);
		assertTrue(popup.isShowing());
		back(home);
		assertFalse(popup.isShowing());
		assertFalse(home.isFinishing());
		back(home).getContentView().findViewById(R.id.more_bt).performClick();
		// more_bt must start an intent whose data is the moreapps string, and exit_bt must finish
		// the home screen.
		assertEquals(app.getString(R.string.moreapps), started().getDataString());
		back(home).getContentView().findViewById(R.id.exit_bt).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void galleryAndDropboxOpenTheAlbumChooser() {
		SelectActivity home = home();
		// Each source button must set new_type, "db" or "g", and open the album chooser.
		home.dropbox.performClick();
		assertEquals("db", ConstantValues.new_type);
		assertEquals(FolderSelect_Activity.class.getName(), startedClass());
		home.gallery.performClick();
		assertEquals("g", ConstantValues.new_type);
		assertEquals(FolderSelect_Activity.class.getName(), startedClass());

		FolderSelect_Activity folders = Robolectric.buildActivity(FolderSelect_Activity.class).setup().get();
		// The marker value proves that an empty name leaves new_id and new_main untouched and
		// starts nothing.
		ConstantValues.new_id = "old";
		folders.findViewById(R.id.btn_new_album).performClick();
		assertEquals("old 0", ConstantValues.new_id + " " + ConstantValues.new_main);
		assertNull(started());

		((EditText) folders.findViewById(R.id.edt_album)).setText(" Trip ");
		folders.findViewById(R.id.btn_new_album).performClick();
		// The padded name is stored trimmed with new_main 1, and the chooser returns home with
		// FLAG_ACTIVITY_CLEAR_TOP as its only flag.
		assertEquals("Trip 1", ConstantValues.new_id + " " + ConstantValues.new_main);
		Intent back = started();
		assertEquals(SelectActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
	}
}
