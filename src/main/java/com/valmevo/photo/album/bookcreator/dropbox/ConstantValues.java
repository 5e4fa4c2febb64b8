package com.valmevo.photo.album.bookcreator.dropbox;

/**
 * Process-wide values shared by the screens.
 */
public class ConstantValues {

	/** The ad-config XML that the splash screen reads. */
	public static String url = "http://localhost:8080/adconfig.xml";

	/** Nonzero when the home screen is to open the album saved under new_id. */
	public static int new_main = 0;

	/** The chosen album's name. */
	public static String new_id;

	/** Where the album's photos come from: "g" gallery, "db" Dropbox. */
	public static String new_type;
}
