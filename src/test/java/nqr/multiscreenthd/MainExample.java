package nqr.multiscreenthd;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.view.ViewGroup;

import com.brideno.library.Technis;

import contacts.ContactsProviderStandIn;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches main as Android would, from the manifest's launcher entry, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class MainExample {
	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("nqr.multiscreenthd");
		main activity = (main) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
		System.out.println("label: " + activity.getApplicationInfo().loadLabel(context.getPackageManager()));
		System.out.println("icon id: 0x" + Integer.toHexString(activity.getApplicationInfo().icon));
		System.out.println("content: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
		ContentValues contact = new ContentValues();
		contact.put(PhoneLookup.DISPLAY_NAME, "Ada Lovelace");
		contact.put(PhoneLookup.NUMBER, "5550100");
		activity.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
		Technis technis = new Technis();
		System.out.println("contact +1 555 0100: " + technis.GetContactNamebyPhone("+1 555 0100") + ", id " + technis.GetContactIDbyPhone("+1 555 0100"));
	}
}
