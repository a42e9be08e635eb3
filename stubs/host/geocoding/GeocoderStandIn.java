// Stand-in for the platform's geocoding service, which can't be had here: a Robolectric shadow of
// android.location.Geocoder for getFromLocation and getFromLocationName, working over the table of places in
// stubs/host/geocoding/places.tsv. Register it with @Config(shadows = GeocoderStandIn.class).
package geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderStandIn {
	private static final File PLACES = new File("stubs/host/geocoding/places.tsv");
	/** How far from the point getFromLocation looks for places. */
	private static final double NEAR_KM = 5;
	private Locale locale;

	@Implementation
	protected void __constructor__(Context context, Locale locale) {
		this.locale = locale;
	}

	/** Each place as an Address in this geocoder's locale. */
	private List<Address> places() throws IOException {
		List<Address> places = new ArrayList<Address>();
		for (String line : Files.readAllLines(PLACES.toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t");
			Address a = new Address(locale);
			a.setAddressLine(0, f[0]);
			a.setAddressLine(1, f[3] + " " + f[1]);
			a.setLocality(f[1]);
			a.setAdminArea(f[2]);
			a.setPostalCode(f[3]);
			a.setCountryCode(f[4]);
			a.setCountryName(new Locale("", f[4]).getDisplayCountry(locale));
			a.setLatitude(Double.parseDouble(f[5]));
			a.setLongitude(Double.parseDouble(f[6]));
			places.add(a);
		}
		return places;
	}

	private static double km(Address a, double latitude, double longitude) {
		double dLat = Math.toRadians(a.getLatitude() - latitude);
		double dLon = Math.toRadians(a.getLongitude() - longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(a.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	/** The places within NEAR_KM of the point, nearest first, at most maxResults. */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
		if (latitude < -90 || latitude > 90) {
			throw new IllegalArgumentException("latitude == " + latitude);
		}
		if (longitude < -180 || longitude > 180) {
			throw new IllegalArgumentException("longitude == " + longitude);
		}
		List<Address> near = new ArrayList<Address>();
		for (Address place : places()) {
			if (km(place, latitude, longitude) <= NEAR_KM) {
				near.add(place);
			}
		}
		near.sort(Comparator.comparingDouble(a -> km(a, latitude, longitude)));
		return new ArrayList<Address>(near.subList(0, Math.min(maxResults, near.size())));
	}

	/** The places whose text contains the name, ignoring case, at most maxResults. */
	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
		if (locationName == null) {
			throw new IllegalArgumentException("locationName == null");
		}
		List<Address> found = new ArrayList<Address>();
		for (Address place : places()) {
			String text = String.join(" ", place.getAddressLine(0), place.getLocality(), place.getAdminArea(),
					place.getPostalCode(), place.getCountryCode());
			if (found.size() < maxResults && text.toLowerCase(Locale.ROOT).contains(locationName.toLowerCase(Locale.ROOT))) {
				found.add(place);
			}
		}
		return found;
	}
}
