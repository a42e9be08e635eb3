// Stand-in for the system's widget service, which Robolectric's AppWidgetHost leaves out: ids are handed out
// once each and freed by deleteAppWidgetId, and it knows which host ids listen. Register it with @Config(shadows = AppWidgetHostStandIn.class); the
// rest of the host stays Robolectric's.
package widgets;

import android.appwidget.AppWidgetHost;

import java.util.HashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;

@Implements(AppWidgetHost.class)
public class AppWidgetHostStandIn extends ShadowAppWidgetHost {
	private static final HashSet<Integer> allocated = new HashSet<Integer>();
	private static final HashSet<Integer> listeningHosts = new HashSet<Integer>();
	private static int nextId = 1;

	public static boolean isAllocated(int appWidgetId) {
		return allocated.contains(appWidgetId);
	}

	public static boolean isHostListening(int hostId) {
		return listeningHosts.contains(hostId);
	}

	@Implementation
	@Override
	protected void startListening() {
		super.startListening();
		listeningHosts.add(getHostId());
	}

	@Implementation
	@Override
	protected void stopListening() {
		super.stopListening();
		listeningHosts.remove(getHostId());
	}

	@Implementation
	@Override
	protected int allocateAppWidgetId() {
		allocated.add(nextId);
		return nextId++;
	}

	@Implementation
	protected void deleteAppWidgetId(int appWidgetId) {
		allocated.remove(appWidgetId);
	}
}
