// Stand-in for the host's runtime (anywheresoftware.b4a): the part of BA that this project calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	@Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface ActivityObject { }
	@Retention(RetentionPolicy.RUNTIME) public @interface Hide { }

	public static Context applicationContext;
	public static final Locale cul = Locale.US;

	public final Context context;
	public final Activity activity;
	public final BA processBA;
	private final Object eventTarget;
	private final HashMap<Integer, IOnActivityResult> waitingResults = new HashMap<Integer, IOnActivityResult>();
	private int nextRequestCode = 1;
	private Exception lastException;

	/** Events are raised to the subs (methods named _eventname) of eventTarget. */
	public BA(Context context, Activity activity, Object eventTarget, BA processBA) {
		applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = activity;
		this.eventTarget = eventTarget;
		this.processBA = processBA;
	}

	private Method findSub(String sub) {
		String name = "_" + sub.toLowerCase(cul);
		for (Class<?> c = eventTarget.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name)) {
					m.setAccessible(true);
					return m;
				}
			}
		}
		return null;
	}

	public boolean subExists(String sub) {
		return findSub(sub) != null;
	}

	/** Calls the sub for event with params and returns what it returns, or null when there is none. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		Method m = findSub(event);
		if (m == null) {
			return null;
		}
		try {
			return m.invoke(eventTarget, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		int requestCode = nextRequestCode++;
		waitingResults.put(requestCode, callback);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The activity hands each result here; it goes to the callback that started that request. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = waitingResults.remove(requestCode);
		if (callback != null) {
			callback.ResultArrived(resultCode, data);
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) {
			return String.valueOf((long) value);
		}
		return String.valueOf(value);
	}
}
