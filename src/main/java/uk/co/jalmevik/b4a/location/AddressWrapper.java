/*
 * Wraps an android.location.Address for the B4A runtime and exposes its fields through getters
 * that read the wrapped object on each call. An instance either gets its Address from the
 * constructor, as the geocoder wrapper does, or from setObject after the empty constructor.
 * Address lines are copied into a new B4A List. Every other getter returns the platform value as
 * it is, which may be null, and coordinates only mean something when HasLatitude or HasLongitude
 * is true.
 */
package uk.co.jalmevik.b4a.location;

import android.location.Address;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

@BA.Author("Sam Example")
@BA.ShortName("Address")
public class AddressWrapper extends AbsObjectWrapper<Address> {
	public AddressWrapper () {
	}
	
	public AddressWrapper (Address pAddress) {
		setObject(pAddress);
	}
	
	public List getAddressLines () {
		List addressLines;
		
		int maxIndex;
	
		addressLines = new List();
		
		// The B4A List must be initialized before Add is called.
		addressLines.Initialize();

		maxIndex = getObject().getMaxAddressLineIndex();

		for (int i = 0; i <= maxIndex; i++) {
			addressLines.Add(getObject().getAddressLine(i));
		}

		return addressLines;
	}
	
	public String getAdminArea () {
		return getObject().getAdminArea();
	}
	
    public String getCountryCode () {
        return getObject().getCountryCode();
    }
	
    public String getCountryName () {
        return getObject().getCountryName();
    }
	
	public String getFeatureName () {
		return getObject().getFeatureName();
	}
	
    public double getLatitude () {
        return getObject().getLatitude();
    }
	
	public String getLocality () {
		return getObject().getLocality();
	}
	
	public double getLongitude () {
		return getObject().getLongitude();
	}
	
    public String getPhone () {
        return getObject().getPhone();
    }
	
	public String getPostalCode () {
		return getObject().getPostalCode();
	}
	
	public String getPremises () {
		return getObject().getPremises();
	}
	
	public String getSubAdminArea () {
		return getObject().getSubAdminArea();
	}
	
	public String getSubLocality () {
		return getObject().getSubLocality();
	}
	
    public String getSubThoroughfare () {
            return getObject().getSubThoroughfare();
    }
	
	public String getThoroughfare () {
		return getObject().getThoroughfare();
	}
	
    public String getUrl () {
        return getObject().getUrl();
    }
	
    public boolean HasLatitude () {
            return getObject().hasLatitude();
    }
	
    public boolean HasLongitude () {
            return getObject().hasLongitude();
    }
	
}
