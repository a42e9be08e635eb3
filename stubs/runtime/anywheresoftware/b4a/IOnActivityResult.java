// Stand-in for the host's runtime (anywheresoftware.b4a): the callback that BA.startActivityForResult hands a result to.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent data);
}
