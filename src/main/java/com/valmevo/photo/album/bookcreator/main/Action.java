/*
 * Defines intent action strings; SelectActivity starts the multiple-pick one for request code 200.
 */
package com.valmevo.photo.album.bookcreator.main;

public class Action {

	public final static String ACTION_PICK = "jagochodu.ACTION_PICK";
	public final static String ACTION_MULTIPLE_PICK = "jagochodu.ACTION_MULTIPLE_PICK";

}
