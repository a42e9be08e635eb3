/*
 * Looks up a phone number in the device contacts through the PhoneLookup filter URI and returns
 * either the matching contact's display name or its row id. The two public methods delegate to
 * private helpers, and each helper runs the same query on its own and reads one column from the
 * first row.
 */
package com.brideno.library;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

import anywheresoftware.b4a.BA;

@BA.ShortName("Technis")
@BA.Version(1.00f)
@BA.Author("SampleDev")
public class Technis {

	public String GetContactNamebyPhone(String phonenumber){
		return GetContactbyPhone(phonenumber);
	}
	
	public String GetContactIDbyPhone(String phonenumber){
		return GetContactID(phonenumber);
	}
	
	/**
	 * Returns an empty string when no contact matches, because the first row is read only if
	 * moveToFirst succeeds.
	 */
	private String GetContactbyPhone(String phonenumber){
		String Name = "";
		// The number is URI-encoded so that it is appended to the filter URI as a single path
		// segment.
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phonenumber));
	    ContentResolver cr = BA.applicationContext.getContentResolver();
	    Cursor cur = cr.query(uri, null, null, null, null);
	                    
	    if (cur.moveToFirst()) {
	       Name = cur.getString(cur.getColumnIndex(Phone.DISPLAY_NAME));
		}
	    cur.close();
		return Name;
	}
	
	private String GetContactID(String phonenumber){
		String ID = "";
	    Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phonenumber));
	    ContentResolver cr = BA.applicationContext.getContentResolver();
	    Cursor cur = cr.query(uri, null, null, null, null);
	                    
	    if (cur.moveToFirst()) {
	    	ID = cur.getString(cur.getColumnIndex(PhoneLookup._ID));
	    }
	    cur.close();
		return ID;
	}

}
