package com.valmevo.photo.album.bookcreator.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as the Android host: it launches the launcher activity, lets
 * its 2000 ms pass and opens the screen that it started. Not a test: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Robolectric.buildActivity(StartLunchActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(SelectActivity.class, next).setup();
		System.out.println("Screen: " + next.getComponent().getShortClassName() + "\nStartApp_DevID: " + DataHolerAct.getStartApp_DevID()
				+ "\nStartApp_AppID: " + DataHolerAct.getStartApp_AppID() + "\nAdmob_banner: "
				+ DataHolerAct.getAdmob_banner() + "\nAdmob_Intrestial: " + DataHolerAct.getAdmob_Intrestial());
	}
}
