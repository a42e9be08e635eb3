/*
 * Tests xtender's static helpers on a WebView added to main's layout. Before each test, start
 * creates a fresh activity and WebView. The tests cover round trips of settings, scrolling, scroll
 * bars, zoom, focus, parsing the host of a URL, and favicons that WebStandIn serves while it runs.
 */
package torvatro.webviewxtended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import nqr.multiscreenthd.main;
import web.WebStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class xtenderTest {
	private WebView webView;

	@Before
	public void start() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		webView = new WebView(activity);
		activity.layout.addView(webView);
	}

	@Test
	public void settingsReadBackWhatWasSet() {
		// Both false and true are set and read back, so a setter that ignored its argument could
		// not pass.
		for (boolean on : new boolean[] {false, true}) {
			xtender.setAcceptCookie(webView, on);
			xtender.setLoadsImagesAutomatically(webView, on);
			xtender.setJavaScriptEnabled(webView, on);
			assertEquals(Arrays.asList(on, on, on), Arrays.asList(xtender.getAcceptCookie(webView),
					xtender.getLoadsImagesAutomatically(webView), xtender.getJavaScriptEnabled(webView)));
		}
		for (String state : new String[] {"ON", "OFF", "ON_DEMAND"}) {
			xtender.setPluginState(webView, state);
			assertEquals(state, xtender.getPluginState(webView));
		}
		try {
			// State names must match in case: lower-case "on" must throw IllegalArgumentException.
			xtender.setPluginState(webView, "on");
			// This is reached only if the call above did not throw.
			throw new AssertionError("lower case was accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void viewHelpersRunOnTheWebView() {
		webView.loadUrl("http://example.com/page");
		assertEquals("http://example.com/page", xtender.getOriginalUrl(webView));
		xtender.scrollTo(webView, 10, 20);
		xtender.scrollBy(webView, 5, 5);
		// scrollTo(10, 20) followed by scrollBy(5, 5) gives 15 and 25.
		assertEquals(Arrays.asList(15, 25), Arrays.asList(xtender.getScrollX(webView), xtender.getScrollY(webView)));
		xtender.setHorizontalScrollBarEnabled(webView, false);
		xtender.setVerticalScrollBarEnabled(webView, true);
		xtender.setScrollBarStyle(webView, View.SCROLLBARS_OUTSIDE_OVERLAY);
		assertFalse(xtender.isHorizontalScrollBarEnabled(webView));
		assertTrue(xtender.isVerticalScrollBarEnabled(webView));
		assertEquals(View.SCROLLBARS_OUTSIDE_OVERLAY, webView.getScrollBarStyle());
		assertEquals(0, xtender.getProgress(webView));
		// The title read back here is expected to equal the loaded URL.
		assertEquals("http://example.com/page", xtender.getTitle(webView));
		// Zooming in or out returns false here, and neither direction reports that it can zoom.
		assertEquals(Arrays.asList(false, false, false, false), Arrays.asList(xtender.zoomIn(webView), xtender.zoomOut(webView),
				xtender.canZoomIn(webView), xtender.canZoomOut(webView)));
		xtender.setInitialScale(webView, 50);
		// The scale still reads 0 after setInitialScale(50).
		assertEquals(0.0f, xtender.getScale(webView), 0);
		// These calls have no assertion; the test only requires that they don't throw.
		xtender.pageDown(webView, true);
		xtender.pageUp(webView, true);
		xtender.clearCache(webView, true);
		xtender.resumeTimers(webView);
		webView.requestFocus();
		xtender.clearFocus(webView);
		assertFalse(webView.hasFocus());
	}

	@Test
	public void hostOfAUrl() {
		// The scheme, port, path and query are dropped. A string that can't be parsed gives
		// "ERROR".
		assertEquals("www.example.com", xtender.getHost("http://www.example.com:8080/a?b=c"));
		assertEquals("ERROR", xtender.getHost("no url"));
	}

	@Test
	public void faviconsFromTheSiteAndFromTheService() throws Exception {
		Bitmap fallback = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		WebStandIn web = new WebStandIn();
		web.start();
		try {
			// The served site's icon is 16 by 12, even though the URL carries a port and a path.
			Bitmap icon = xtender.getFaviconFromUrl("http://example.com:8080/page", fallback);
			assertEquals(Arrays.asList(16, 12), Arrays.asList(icon.getWidth(), icon.getHeight()));
			// For a site with no served icon, or an unparsable URL, the very fallback instance
			// passed in is returned.
			assertSame(fallback, xtender.getFaviconFromUrl("http://example.net/", fallback));
			assertSame(fallback, xtender.getFaviconFromUrl("no url", fallback));

			// The second variant takes no fallback and returns null when no icon is found.
			icon = xtender.getFaviconFromUrl2("http://www.example.com/page");
			assertEquals(Arrays.asList(16, 12), Arrays.asList(icon.getWidth(), icon.getHeight()));
			assertNull(xtender.getFaviconFromUrl2("http://example.net/"));
			assertNull(xtender.getFaviconFromUrl2("no url"));
		} finally {
			// The server is stopped even when an assertion fails.
			web.stop();
		}
	}
}
