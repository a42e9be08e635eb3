/*
 * Turns a list of items into grid cells: getView builds each cell from the item at a position, and
 * getCount, getItem and getItemId read the same public list. Callers change the items list
 * directly. The adapter keeps no other state.
 */
package anywheresoftware.b4a.giuseppe.salvi.icos.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The items of an ICOSGridView. Each cell shows the item's bitmap, if it has one, above its two
 * lines of text.
 */
public class SimpleListAdapter extends BaseAdapter {
	/**
	 * The list order is the grid order. Nothing in this class notifies observers when the list
	 * changes, so getCount simply returns whatever size it has at that moment.
	 */
	public final ArrayList<SimpleItem> items = new ArrayList<SimpleItem>();
	private final Context context;

	public SimpleListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The interface has no members. getView casts every item to TwoLinesData, so any item shown
	 * must be that class or a subclass, or the cast throws ClassCastException.
	 */
	public interface SimpleItem {
	}

	public static class TwoLinesData implements SimpleItem {
		public CharSequence Text;
		public CharSequence SecondLineText;
	}

	public static class TwoLinesAndBitmapData extends TwoLinesData {
		public Bitmap Bitmap;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so after a removal the items behind it get new ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TwoLinesData item = (TwoLinesData) items.get(position);
		// convertView is ignored, so every call builds a fresh cell.
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		if (item instanceof TwoLinesAndBitmapData) {
			ImageView image = new ImageView(context);
			image.setImageBitmap(((TwoLinesAndBitmapData) item).Bitmap);
			cell.addView(image);
		}
		// A cell always gets two TextViews, even when a line is null, so a text-only item still
		// has an empty second line.
		for (CharSequence line : new CharSequence[] {item.Text, item.SecondLineText}) {
			TextView text = new TextView(context);
			text.setText(line);
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.addView(text);
		}
		return cell;
	}
}
