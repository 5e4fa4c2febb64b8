/*
 * Simple holder pairing a storage path with a selected flag.
 */
package com.valmevo.photo.album.bookcreator.main;

public class ImageSetGallery {
	
	public String sdcardPath = null;		
	public boolean isSeleted = false;

}
