/*
 * Tests GeocoderWrapper under Robolectric, with the GeocoderStandIn shadow answering every
 * Geocoder lookup from its place table. Each test gets a fresh BA from an activity built in
 * start(), then re-initializes the same wrapper with a language, or a language and country, before
 * looking places up. Results are compared through streets(), which keeps only each address's first
 * line.
 */
package uk.co.jalmevik.b4a.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;

import anywheresoftware.b4a.BA;
import geocoding.GeocoderStandIn;
import nqr.multiscreenthd.main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStandIn.class)
public class GeocoderWrapperTest {
	private BA ba;
	private final GeocoderWrapper geocoder = new GeocoderWrapper();

	@Before
	public void start() {
		// Runs before each test, so every test gets the BA of a newly set-up main activity.
		ba = Robolectric.buildActivity(main.class).setup().get().activityBA;
	}

	/**
	 * Joins the first address line of each result, each followed by ";", so two hits give "A;B;"
	 * and none gives "".
	 */
	private static String streets(AddressWrapper[] found) {
		StringBuilder s = new StringBuilder();
		for (AddressWrapper a : found) {
			s.append(a.getAddressLines().getObject().get(0)).append(";");
		}
		return s.toString();
	}

	@Test
	public void reverseGeocodingInTheDefaultALanguagesAndACountrysLocale() {
		geocoder.Initialize(ba);
		// The shadow returns places within 5 km, nearest first, so Downing Street leads at this
		// point.
		AddressWrapper[] found = geocoder.GetFromLocation(51.5034, -0.1276, 5);
		assertEquals("10 Downing Street;221B Baker Street;", streets(found));
		// With no language given, addresses are built in the JVM's default locale.
		assertEquals(Locale.getDefault(), found[0].getObject().getLocale());
		// maxResults 1 cuts the two nearby hits down to the nearest one.
		assertEquals(1, geocoder.GetFromLocation(51.5034, -0.1276, 1).length);
		assertEquals(0, geocoder.GetFromLocation(0, 0, 5).length);
		// The shadow throws for latitude 91 or longitude -181, so these asserts expect the wrapper
		// to return an empty array instead.
		assertEquals(0, geocoder.GetFromLocation(91, 0, 5).length);
		assertEquals(0, geocoder.GetFromLocation(0, -181, 5).length);

		geocoder.Initialize2(ba, "de");
		found = geocoder.GetFromLocation(52.5163, 13.3777, 5);
		assertEquals("Pariser Platz 1;", streets(found));
		// The country name is the country code's display name in the geocoder's locale, so
		// language "de" gives "Deutschland".
		assertEquals("Deutschland", found[0].getCountryName());

		geocoder.Initialize3(ba, "en", "GB");
		found = geocoder.GetFromLocation(51.5238, -0.1586, 5);
		// Nearer to Baker Street, the same two places come back in the opposite order.
		assertEquals("221B Baker Street;10 Downing Street;", streets(found));
		assertEquals(new Locale("en", "GB"), found[0].getObject().getLocale());
		assertEquals("United Kingdom", found[0].getCountryName());
	}

	@Test
	public void forwardGeocoding() {
		geocoder.Initialize2(ba, "de");
		AddressWrapper[] found = geocoder.GetFromLocationName("london", 5);
		assertEquals("10 Downing Street;221B Baker Street;", streets(found));
		assertEquals("Vereinigtes Königreich", found[0].getCountryName());
		assertEquals(1, geocoder.GetFromLocationName("london", 1).length);
		// Both sides are lower-cased with Locale.ROOT, so "MÜNCHEN" matches "münchen" in the
		// place's text.
		assertEquals("Marienplatz 1;", streets(geocoder.GetFromLocationName("MÜNCHEN", 5)));
		assertEquals(0, geocoder.GetFromLocationName("Atlantis", 5).length);
		assertEquals(0, geocoder.GetFromLocationName(null, 5).length);
	}

	@Test
	public void readsAnAddress() {
		geocoder.Initialize3(ba, "en", "GB");
		AddressWrapper a = geocoder.GetFromLocationName("Pennsylvania", 1)[0];
		// The second line is the postal code, a space and the locality.
		assertEquals(Arrays.asList("1600 Pennsylvania Avenue NW", "20500 Washington"), a.getAddressLines().getObject());
		assertEquals(Arrays.asList("Washington", "District of Columbia", "20500", "US", "United States"),
				Arrays.asList(a.getLocality(), a.getAdminArea(), a.getPostalCode(), a.getCountryCode(), a.getCountryName()));
		assertTrue(a.HasLatitude() && a.HasLongitude());
		assertEquals(38.8977, a.getLatitude(), 1e-6);
		assertEquals(-77.036553, a.getLongitude(), 1e-6);

		// An Address with no lines and no coordinates set, to check that the wrapper reports zero
		// lines and no position.
		AddressWrapper empty = new AddressWrapper(new Address(Locale.UK));
		assertEquals(0, empty.getAddressLines().getSize());
		assertFalse(empty.HasLatitude() || empty.HasLongitude());
	}
}
