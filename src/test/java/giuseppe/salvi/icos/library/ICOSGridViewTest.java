/*
 * Tests ICOSGridView inside a main activity's BALayout: adding each kind of item, layout
 * properties, reading and removing items, and item events. shownGrid adds one item of each of the
 * five kinds and idles the main looper so the GridView lays out its cells. shown turns a cell into
 * text, writing an image as [width x height] and each TextView as "|" followed by its text.
 * WithSubs records events the same way RSSmartWidgetsTest does.
 */
package giuseppe.salvi.icos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.giuseppe.salvi.icos.library.SimpleListAdapter.TwoLinesData;
import nqr.multiscreenthd.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ICOSGridViewTest {
	public static class WithSubs extends main {
		final ArrayList<Object> events = new ArrayList<Object>();

		public void _grid_itemclick(int position, Object value) {
			events.addAll(Arrays.asList("click", position, value));
		}

		public void _grid_itemlongclick(int position, Object value) {
			events.addAll(Arrays.asList("longclick", position, value));
		}
	}

	/**
	 * An 8 by 6 bitmap appears as "[8x6]" in shown.
	 */
	private final Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);

	private ICOSGridView shownGrid(main activity) {
		ICOSGridView grid = new ICOSGridView();
		grid.Initialize(activity.activityBA, "Grid");
		// The 320 by 400 area gives the grid room to lay out all five cells as children.
		activity.layout.addView(grid.getObject(), new BALayout.LayoutParams(0, 0, 320, 400));
		grid.AddText("one");
		grid.AddTwoText("two", "lines");
		grid.AddBitmap(bitmap);
		grid.AddTextAndBitmap("text", bitmap);
		grid.AddTwoTextAndBitmap("both", "lines", bitmap);
		// Without idling, the layout pass would still be pending and the grid would have no child
		// cells to read.
		shadowOf(Looper.getMainLooper()).idle();
		return grid;
	}

	private static String shown(ViewGroup cell) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < cell.getChildCount(); i++) {
			if (cell.getChildAt(i) instanceof ImageView) {
				// The ImageView's drawable is expected to be a BitmapDrawable, as the cast
				// requires.
				Bitmap b = ((BitmapDrawable) ((ImageView) cell.getChildAt(i)).getDrawable()).getBitmap();
				s.append("[" + b.getWidth() + "x" + b.getHeight() + "]");
			} else {
				s.append("|" + ((TextView) cell.getChildAt(i)).getText());
			}
		}
		return s.toString();
	}

	@Test
	public void fillsAndShowsItemsThenReadsRemovesAndClears() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		ICOSGridView grid = shownGrid(activity);
		GridView view = grid.getObject();
		// Four columns are expected right after Initialize, before setNumColumns is called.
		assertEquals(4, view.getNumColumns());
		ArrayList<String> cells = new ArrayList<String>();
		for (int i = 0; i < view.getChildCount(); i++) {
			cells.add(shown((ViewGroup) view.getChildAt(i)));
		}
		// AddText("one") gives "|one|": two TextViews, the second one empty. AddBitmap gives
		// "[8x6]||": the image followed by two empty lines.
		assertEquals(Arrays.asList("|one|", "|two|lines", "[8x6]||", "[8x6]|text|", "[8x6]|both|lines"), cells);
		assertEquals("two", ((TwoLinesData) grid.GetItem(1)).Text);

		grid.setNumColumns(2);
		grid.setColumnWidth(90);
		grid.setGravity(Gravity.CENTER);
		grid.setHSpacing(3);
		grid.setVSpacing(4);
		grid.setStretchMode(GridView.NO_STRETCH);
		grid.setScrollingBackgroundColor(0xff102030);
		shadowOf(Looper.getMainLooper()).idle();
		// The scrolling background colour is read back through the cache colour hint.
		assertEquals(Arrays.asList(2, 90, Gravity.CENTER, 3, 4, GridView.NO_STRETCH, 0xff102030),
				Arrays.asList(view.getNumColumns(), view.getColumnWidth(), view.getGravity(), view.getHorizontalSpacing(),
						view.getVerticalSpacing(), view.getStretchMode(), view.getCacheColorHint()));

		// Removing index 0 shifts every item forward, so the first cell becomes "two/lines" and
		// the count drops from 5 to 4.
		grid.RemoveAt(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("|two|lines", shown((ViewGroup) view.getChildAt(0)));
		assertEquals(4, view.getCount());
		grid.Clear();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, view.getChildCount());
	}

	@Test
	public void itemClickAndLongClickReachTheSubsOnlyWhenDeclared() {
		WithSubs activity = Robolectric.buildActivity(WithSubs.class).setup().get();
		ICOSGridView grid = shownGrid(activity);
		GridView view = grid.getObject();
		// Clicking position 1 raises itemclick. Opening a context menu for child 3 takes the
		// long-click path and raises itemlongclick for position 3.
		view.performItemClick(view.getChildAt(1), 1, 1);
		view.showContextMenuForChild(view.getChildAt(3));
		assertEquals(Arrays.asList("click", 1, grid.GetItem(1), "longclick", 3, grid.GetItem(3)), activity.events);

		// On a plain main activity without the subs, the grid sets no listeners at all.
		GridView withoutSubs = shownGrid(Robolectric.buildActivity(main.class).setup().get()).getObject();
		assertNull(withoutSubs.getOnItemClickListener());
		assertNull(withoutSubs.getOnItemLongClickListener());
	}

	@Test
	public void twoGridsKeepTheirOwnItems() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		ICOSGridView first = shownGrid(activity);
		ICOSGridView second = new ICOSGridView();
		second.Initialize(activity.activityBA, "Other");
		second.AddText("other");
		first.AddText("six");
		// Each grid counts only its own items: 5 from shownGrid plus "six" makes 6, against 1 in
		// the other grid.
		assertEquals(Arrays.asList(6, 1), Arrays.asList(first.getObject().getCount(), second.getObject().getCount()));
		assertEquals("one", ((TwoLinesData) first.GetItem(0)).Text);
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void removeAtOutOfRangeThrows() {
		// shownGrid leaves 5 items, so the valid indexes are 0 to 4 and 5 throws.
		shownGrid(Robolectric.buildActivity(main.class).setup().get()).RemoveAt(5);
	}
}
