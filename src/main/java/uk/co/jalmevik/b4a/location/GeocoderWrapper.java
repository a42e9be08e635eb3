/*
 * Wraps android.location.Geocoder for B4A. One of the Initialize methods has to run first,
 * creating the platform object from the app context and an optional locale. The lookup methods
 * then turn coordinates or a place name into an array of AddressWrapper. Platform failures are
 * printed and become an empty array, so callers get no results instead of an exception.
 */
package uk.co.jalmevik.b4a.location;

import android.location.Address;
import android.location.Geocoder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@BA.Author("Sam Example")
@BA.ShortName("Geocoder")
@BA.Version(1.10f)
public class GeocoderWrapper extends AbsObjectWrapper<Geocoder> {
	public void Initialize (BA pBA) {
		setObject(new Geocoder(pBA.context));
	}
	
	public void Initialize2 (BA pBA, String Language) {
		setObject(new Geocoder(pBA.context, new Locale(Language)));
	}

	/**
	 * Language and Country are locale codes passed unchanged to Locale; the locale sets the
	 * language of the returned addresses.
	 */
	public void Initialize3 (BA pBA, String Language, String Country) {
		setObject(new Geocoder(pBA.context, new Locale(Language, Country)));
	}

	public AddressWrapper[] GetFromLocation (double Latitude, double Longitude, int MaxResults) {
		List<Address> addresses;
		
		AddressWrapper[] b4aValues;
		
		try {
			// The platform throws IllegalArgumentException for latitude outside -90..90 or
			// longitude outside -180..180, and IOException when the service can't be reached. Both
			// lead to an empty array.
			addresses = getObject().getFromLocation(Latitude, Longitude, MaxResults);
			
			b4aValues = new AddressWrapper[addresses.size()];
			
			for (int i = 0; i < addresses.size(); i++) {
				// Each Address is wrapped in place rather than copied, keeping the order and size
				// of the platform list.
				b4aValues[i] = new AddressWrapper(addresses.get(i));
			}

			return b4aValues;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			
			b4aValues = new AddressWrapper[0];
		} catch (IOException e) {
			e.printStackTrace();
			
			b4aValues = new AddressWrapper[0];
		}

		// Reached only after one of the caught exceptions.
		return b4aValues;
	}

	public AddressWrapper[] GetFromLocationName (String LocationName, int MaxResults) {
		List<Address> addresses;
		
		AddressWrapper[] b4aValues;
		
		try {
			// A null LocationName throws IllegalArgumentException and is handled like a failed
			// lookup.
			addresses = getObject().getFromLocationName(LocationName, MaxResults);
			
			b4aValues = new AddressWrapper[addresses.size()];
			
			for (int i = 0; i < addresses.size(); i++) {
				b4aValues[i] = new AddressWrapper(addresses.get(i));
			}

			return b4aValues;
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();

			b4aValues = new AddressWrapper[0];
		} catch (IOException e) {
			e.printStackTrace();

			b4aValues = new AddressWrapper[0];
		}

		return b4aValues;
	}

}
