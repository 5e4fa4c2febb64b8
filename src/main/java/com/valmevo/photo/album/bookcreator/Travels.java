package com.valmevo.photo.album.bookcreator;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The album being shown: its images, in order, and its music.
 */
public class Travels {

	public static ArrayList<Data> IMG = new ArrayList<Data>();

	/** The audio picked in AudioChooseActivity; null when none. */
	public static Uri music;

	public static class Data {

		public String path;

		public Data(String path) {
			this.path = path;
		}
	}
}
