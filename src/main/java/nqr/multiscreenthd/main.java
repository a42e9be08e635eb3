/*
 * Starts the app. onCreate builds a process-level BA and an activity BA that is handed the process
 * one, then shows a BALayout as the content view. Activity results are passed on to the activity
 * BA.
 */
package nqr.multiscreenthd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The app's start: creates its BA, which raises events to this activity, and shows a BALayout. */
public class main extends Activity {
	/**
	 * This field is static, so every onCreate replaces it for the whole process.
	 */
	public static BA processBA;
	public BA activityBA;
	public BALayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processBA = new BA(getApplicationContext(), null, this, null);
		activityBA = new BA(this, this, this, processBA);
		layout = new BALayout(this);
		setContentView(layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		activityBA.onActivityResult(requestCode, resultCode, data);
	}
}
