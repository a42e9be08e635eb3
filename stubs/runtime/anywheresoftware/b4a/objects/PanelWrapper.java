// Stand-in for the host's runtime (anywheresoftware.b4a): a panel, a view that holds other views in a BALayout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			setObject(new BALayout(ba.context));
		}
		super.innerInitialize(ba, eventName, true);
	}
}
