/*
 * Starts the app the way a launcher would and prints what each library produces, calling each
 * library from the activity's BA in one sequential run. In order, it prints a contact lookup, a
 * widget pick that WithSubs reports through widgetcreated, the grid cells, output from the s subs,
 * two favicon sizes served by WebStandIn, and a geocoding round trip through GeocoderStandIn. The
 * test has no assertions; only an exception would make it fail.
 */
package nqr.multiscreenthd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brideno.library.Technis;
import com.valvavel.rssmartwidgets.RSSmartWidgets;

import anywheresoftware.b4a.BALayout;
import giuseppe.salvi.icos.library.ICOSGridView;

import contacts.ContactsProviderStandIn;
import geocoding.GeocoderStandIn;
import torvatro.webviewxtended.xtender;
import uk.co.jalmevik.b4a.location.AddressWrapper;
import uk.co.jalmevik.b4a.location.GeocoderWrapper;
import web.WebStandIn;
import widgets.AppWidgetHostStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Launches the app as Android would, from the manifest's launcher entry, prints what it shows, and calls
 * each library once from main's BA. The subclass declares the event subs that the calls raise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppWidgetHostStandIn.class, GeocoderStandIn.class})
public class MainExample {
	// Only widgetcreated is declared, so the pick below is the only event that prints.
	public static class WithSubs extends main {
		public void _widgets_widgetcreated(int hostId, AppWidgetHostView view, int id, AppWidgetProviderInfo info) {
			System.out.println("widgets_widgetcreated: host " + hostId + ", widget " + id + ", provider " + info.provider.flattenToShortString());
		}
	}

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry. If the package had none, the next
		// line would throw NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("nqr.multiscreenthd");
		System.out.println("launcher activity: " + launch.getComponent().getClassName());
		WithSubs activity = Robolectric.buildActivity(WithSubs.class, launch).setup().get();
		System.out.println("label: " + activity.getApplicationInfo().loadLabel(context.getPackageManager()));
		System.out.println("icon id: 0x" + Integer.toHexString(activity.getApplicationInfo().icon));
		System.out.println("content: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

		// The provider is registered after the activity is built, and before the activity's
		// content resolver is used for the insert.
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
		ContentValues contact = new ContentValues();
		contact.put(PhoneLookup.DISPLAY_NAME, "Ada Lovelace");
		contact.put(PhoneLookup.NUMBER, "5550100");
		activity.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
		Technis technis = new Technis();
		// The query has a country code and spaces, while the stored number is "5550100". Both the
		// name and the id are looked up with it.
		System.out.println("contact +1 555 0100: " + technis.GetContactNamebyPhone("+1 555 0100") + ", id " + technis.GetContactIDbyPhone("+1 555 0100"));

		AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
		clock.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
		AppWidgetManager manager = AppWidgetManager.getInstance(activity);
		// The provider must be installed before the pick, so the bind below has something to
		// attach.
		shadowOf(manager).addInstalledProvider(clock);
		RSSmartWidgets widgets = new RSSmartWidgets();
		widgets.Initialize(activity.activityBA, "Widgets", 1024);
		widgets.SelectWidget();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		// Clock has no configure component, so binding and then returning RESULT_OK raises
		// widgetcreated right away.
		shadowOf(manager).bindAppWidgetId(id, clock.provider);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
	
		ICOSGridView grid = new ICOSGridView();
		grid.Initialize(activity.activityBA, "Grid");
		activity.layout.addView(grid.getObject(), new BALayout.LayoutParams(0, 0, 320, 400));
		grid.AddText("one");
		grid.AddTwoText("two", "lines");
		grid.AddTextAndBitmap("three", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// The looper is idled so the grid's cells exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		GridView gridView = grid.getObject();
		for (int i = 0; i < gridView.getChildCount(); i++) {
			ViewGroup cell = (ViewGroup) gridView.getChildAt(i);
			StringBuilder shown = new StringBuilder();
			for (int j = 0; j < cell.getChildCount(); j++) {
				// Any child that is not a TextView is printed as "[image]".
				shown.append(cell.getChildAt(j) instanceof TextView ? " '" + ((TextView) cell.getChildAt(j)).getText() + "'" : " [image]");
			}
			System.out.println("grid cell " + i + ":" + shown);
		}
	
		System.out.println("s._proper: " + s._proper(activity.activityBA, "the quick  brown fox"));
		System.out.println("s._datenew(01/30/2024, 2): " + s._datenew(activity.activityBA, "01/30/2024", 2));
		s._mb(activity.activityBA, "Hello from s._mb");
		// This reads the latest alert dialog, so it must run after the _mb call above.
		System.out.println("message box: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	
		WebStandIn web = new WebStandIn();
		// The server must run before the favicon calls. It is stopped in finally even if a call
		// throws.
		web.start();
		try {
			// With a null fallback, a site without an icon would make the size print throw.
			Bitmap icon = xtender.getFaviconFromUrl("http://example.com/", null);
			Bitmap icon2 = xtender.getFaviconFromUrl2("http://www.example.com/");
			System.out.println("favicon of example.com: " + icon.getWidth() + "x" + icon.getHeight() + ", from the service: " + icon2.getWidth() + "x" + icon2.getHeight());
		} finally {
			web.stop();
		}
	
		GeocoderWrapper geocoder = new GeocoderWrapper();
		geocoder.Initialize(activity.activityBA);
		// The first result found by name supplies the coordinates for the reverse lookup. An empty
		// result array would throw at index 0.
		AddressWrapper byName = geocoder.GetFromLocationName("Baker Street", 1)[0];
		AddressWrapper atPoint = geocoder.GetFromLocation(byName.getLatitude(), byName.getLongitude(), 1)[0];
		System.out.println("found by name: " + byName.getAddressLines().getObject() + ", " + byName.getCountryName()
				+ " at " + byName.getLatitude() + "," + byName.getLongitude());
		System.out.println("found at that point: " + atPoint.getAddressLines().getObject());
	}
}
