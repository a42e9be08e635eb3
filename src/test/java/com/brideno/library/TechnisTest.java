/*
 * Checks Technis's lookups by phone number against ContactsProviderStandIn, which is given two
 * contacts before each test. Names must be found even when the query number is formatted
 * differently from the stored one. IDs follow insert order, and an empty string is expected when
 * nothing matches.
 */
package com.brideno.library;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;

import contacts.ContactsProviderStandIn;
import nqr.multiscreenthd.main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TechnisTest {
	private final Technis technis = new Technis();

	@Before
	public void startWithTwoContacts() {
		// The activity is built first so that its content resolver can take the inserts below.
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// The provider is registered under ContactsContract.AUTHORITY, so inserts at
		// Contacts.CONTENT_URI reach it.
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
		for (String[] contact : new String[][] {{"Ada Lovelace", "5550100"}, {"Alan Turing", "+44 20 7946 0958"}}) {
			ContentValues values = new ContentValues();
			values.put(PhoneLookup.DISPLAY_NAME, contact[0]);
			values.put(PhoneLookup.NUMBER, contact[1]);
			activity.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
		}
	}

	@Test
	public void contactNameByPhone() {
		// The stored number "5550100" must match a query of "+1 555 0100", which has a country
		// code and spaces.
		assertEquals("Ada Lovelace", technis.GetContactNamebyPhone("+1 555 0100"));
		assertEquals("Alan Turing", technis.GetContactNamebyPhone("+442079460958"));
		assertEquals("", technis.GetContactNamebyPhone("5559999"));
	}

	@Test
	public void contactIdByPhone() {
		// IDs "1" and "2" follow the order of the inserts in startWithTwoContacts.
		assertEquals("1", technis.GetContactIDbyPhone("5550100"));
		assertEquals("2", technis.GetContactIDbyPhone("+44 20 7946 0958"));
		assertEquals("", technis.GetContactIDbyPhone("5559999"));
	}
}
