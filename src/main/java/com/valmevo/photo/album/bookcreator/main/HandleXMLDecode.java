/*
 * Fetches an XML document over HTTP GET on a background thread and pulls four text values out of
 * it, keyed by closing tag name. fetchXML opens the connection and hands a pull parser to
 * parseXMLAndStoreIt, which stores in the instance fields the last text seen before each matching
 * end tag. The fields start out holding their own tag names, so a tag absent from the document
 * leaves that placeholder as the value. Callers wait for parsingInProgress to go false, which
 * happens on success or failure, before reading the getters.
 */
package com.valmevo.photo.album.bookcreator.main;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HandleXMLDecode{
	
	private String StartApp_DevID = "StartApp_DevID";
	private String StartApp_AppID ="StartApp_AppID";
	private String Admob_banner ="Admob_banner";
	private String Admob_Intrestial ="Admob_Intrestial";
	private String urlString = null;
	private XmlPullParserFactory xmlFactoryObject;
	/**
	 * Starts true and turns false once the fetch ends, parsed or failed; volatile so a thread
	 * polling it sees the write made on the fetch thread.
	 */
	public volatile boolean parsingInProgress = true;

	public HandleXMLDecode(String url) {
		this.urlString = url;
	}

	public String getStartApp_DevID() {
		return StartApp_DevID;
	}

	public String getStartApp_AppID() {
		return StartApp_AppID;
	}

	public String getAdmob_banner() {
		return Admob_banner;
	}

	public String getAdmob_Intrestial() {
		return Admob_Intrestial;
	}

	public void parseXMLAndStoreIt(XmlPullParser myParser) {
		int event;
		String text = null;
		try {
			event = myParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				// getName returns null for TEXT events, but the name is only compared in the
				// END_TAG branch, where it is set.
				String name = myParser.getName();
				switch (event) {
				case XmlPullParser.TEXT:
					text = myParser.getText();
					break;

				// The value is whatever TEXT came last, so for <Admob_banner>abc</Admob_banner>
				// the closing tag assigns "abc"; end tags with other names are skipped.
				case XmlPullParser.END_TAG:
					if (name.equals("StartApp_DevID")) {
						StartApp_DevID = text;
					} 
					else if (name.equals("StartApp_AppID")) {
						StartApp_AppID = text;
					}
					else if (name.equals("Admob_banner")) {
						Admob_banner = text;
					}
					else if (name.equals("Admob_Intrestial")) {
						Admob_Intrestial = text;
					}
					break;
				}
				event = myParser.next();
			}
			parsingInProgress = false;
		} catch (Exception e) {
			e.printStackTrace();
			parsingInProgress = false;
		}
	}

	public void fetchXML() {
		// The network read and parse run off the calling thread; results come back through the
		// fields and parsingInProgress.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(urlString);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// A silent server ends the read after 10 s and an unreachable one after 15 s,
					// and the failure path then clears parsingInProgress.
					conn.setReadTimeout(10000 /* milliseconds */);
					conn.setConnectTimeout(15000 /* milliseconds */);
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.connect();
					InputStream stream = conn.getInputStream();

					xmlFactoryObject = XmlPullParserFactory.newInstance();
					XmlPullParser myparser = xmlFactoryObject.newPullParser();

					// With namespace processing off, getName returns the raw tag text, which the
					// END_TAG comparisons match exactly.
					myparser.setFeature(
							XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
					myparser.setInput(stream, null);

					parseXMLAndStoreIt(myparser);
					stream.close();

				} catch (Exception e) {
					e.printStackTrace();
					// Clearing the flag on connection or parser-setup failure lets a thread
					// waiting on parsingInProgress move on.
					parsingInProgress = false;
				}
			}
		});

		thread.start();
	}
}
