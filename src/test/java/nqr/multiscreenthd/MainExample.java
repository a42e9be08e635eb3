package nqr.multiscreenthd;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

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
	}
}
