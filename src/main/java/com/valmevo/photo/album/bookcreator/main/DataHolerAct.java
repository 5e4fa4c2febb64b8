/*
 * Process-wide static holder for four ad configuration strings. StartLunchActivity fills it from
 * shared preferences or the fetched XML, and SelectActivity reads the banner and interstitial unit
 * ids from it when it builds its ads. The values live only in static fields, so each is null until
 * its setter runs.
 */
package com.valmevo.photo.album.bookcreator.main;

public class DataHolerAct {
	
	private static String StartApp_DevID;
	private static String StartApp_AppID;
	private static String Admob_banner;
	private static String Admob_Intrestial;
	
	public static String getStartApp_DevID() {
		return StartApp_DevID;
	}
	public static void setStartApp_DevID(String startApp_DevID) {
		StartApp_DevID = startApp_DevID;
	}
	public static String getStartApp_AppID() {
		return StartApp_AppID;
	}
	public static void setStartApp_AppID(String startApp_AppID) {
		StartApp_AppID = startApp_AppID;
	}
	public static String getAdmob_banner() {
		return Admob_banner;
	}
	public static void setAdmob_banner(String admob_banner) {
		Admob_banner = admob_banner;
	}
	public static String getAdmob_Intrestial() {
		return Admob_Intrestial;
	}
	public static void setAdmob_Intrestial(String admob_Intrestial) {
		Admob_Intrestial = admob_Intrestial;
	}
}
