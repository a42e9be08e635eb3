/*
 * Checks that the manifest's launcher activity is main, showing the app icon with its BALayout as
 * content. It then checks that an event raised through an activity BA reaches a sub declared on
 * the activity.
 */
package nqr.multiscreenthd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	public static class WithSub extends main {
		String pinged;

		public void _start_ping(String text) {
			pinged = text;
		}
	}

	@Test
	public void startsFromTheManifestWithItsIconAndABaRaisingEventsToIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("nqr.multiscreenthd");
		// The class is loaded from the launch intent's component name, so the test fails if the
		// manifest launches any class other than main or one of its subclasses.
		main activity = (main) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
		assertEquals("nqr.multiscreenthd", activity.getPackageName());
		assertEquals(R.drawable.icon, activity.getApplicationInfo().icon);
		assertSame(activity.layout, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

		WithSub withSub = Robolectric.buildActivity(WithSub.class).setup().get();
		// "Start_Ping" is expected to reach _start_ping: the event name lowercased, with an
		// underscore in front. The sender here is null.
		withSub.activityBA.raiseEvent(null, "Start_Ping", "hello");
		assertEquals("hello", withSub.pinged);
	}
}
