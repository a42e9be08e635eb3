// Stand-in for Android's contacts provider, which Robolectric lacks: it keeps the contacts inserted into it
// (display name and phone number) and answers phone lookups. Register it for ContactsContract.AUTHORITY
// with Robolectric.setupContentProvider.
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;

public class ContactsProviderStandIn extends ContentProvider {
	private final ArrayList<ContentValues> contacts = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** Keeps a contact given by its PhoneLookup.DISPLAY_NAME and PhoneLookup.NUMBER; its id is its place, from 1. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		contacts.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, contacts.size());
	}

	/** Answers a PhoneLookup filter query with the id and name of each contact whose number matches. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!uri.getPathSegments().get(0).equals(PhoneLookup.CONTENT_FILTER_URI.getLastPathSegment())) {
			return null;
		}
		String number = uri.getLastPathSegment();
		MatrixCursor cursor = new MatrixCursor(new String[] {PhoneLookup._ID, PhoneLookup.DISPLAY_NAME});
		for (int i = 0; i < contacts.size(); i++) {
			if (PhoneNumberUtils.compare(number, contacts.get(i).getAsString(PhoneLookup.NUMBER))) {
				cursor.addRow(new Object[] {i + 1, contacts.get(i).getAsString(PhoneLookup.DISPLAY_NAME)});
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Removes nothing and returns 0, unlike Android's contacts provider, which deletes the
	 * matching rows.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
