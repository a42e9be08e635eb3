/*
 * Wraps an Android GridView so it can be filled and handled from the BA runtime. innerInitialize
 * gives the grid a fresh SimpleListAdapter whose items list holds every entry. When keepOldObject
 * is false it also creates a new grid with four columns. Click and long-click listeners are
 * attached only when the matching event subs exist, and they raise the position with the adapter's
 * item. The Add methods build TwoLinesData or TwoLinesAndBitmapData entries and append them
 * through add. RemoveAt and Clear change the same list, and the setters pass straight through to
 * the grid.
 */
package giuseppe.salvi.icos.library;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.giuseppe.salvi.icos.library.SimpleListAdapter;
import anywheresoftware.b4a.objects.ViewWrapper;

@BA.Version(1.20f)
@BA.ShortName("ICOSGridView")
@BA.Author("Luca Benedetti")
@BA.ActivityObject
public class ICOSGridView extends ViewWrapper<GridView>{
	
	/**
	 * Holds the grid's items; any change to its items list must be followed by
	 * notifyDataSetChanged before the grid shows it.
	 */
	@BA.Hide
	public SimpleListAdapter adapter;
	
    /**
     * The BA from innerInitialize, kept so the listeners can raise events later.
     */
    private BA ICOS_BA;
    private String eventName;

    @Override
    @BA.Hide
    public void innerInitialize(BA ba, final String EventName, boolean keepOldObject) {

		// A new adapter is made on every initialization, so earlier items are dropped even when
		// the old grid is kept.
		adapter = new SimpleListAdapter(ba.context);
		
        // Only a new grid gets the default of four columns; a kept grid keeps its own settings.
        if(keepOldObject == false) {
            GridView gridView = new GridView(ba.context);
            setObject(gridView);
            getObject().setNumColumns(4);
        }

        // Passes true so the base class keeps the grid set above instead of creating its own view.
        super.innerInitialize(ba, EventName, true);
        ICOS_BA = ba;

        this.eventName = EventName;

        // The listener exists only if a sub named, for example, grid1_itemclick exists for event
        // name grid1; otherwise clicks raise nothing.
        if (ba.subExists(eventName + "_itemclick")) {
            getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Raises the position and this grid's item at that position, read at click time.
                    ICOS_BA.raiseEvent(getObject(), eventName + "_itemclick", position,adapter.getItem(position));
                }
            });
        }

        if (ba.subExists(eventName + "_itemlongclick")) {
            getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ICOS_BA.raiseEvent(getObject(), eventName + "_itemlongclick", position,adapter.getItem(position));
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        // The adapter is attached last, after both listeners are set up.
        getObject().setAdapter(adapter);
    }

    public void setNumColumns(int Columns){
        getObject().setNumColumns(Columns);
    }

    public void setColumnWidth(int columnWidth) {
        getObject().setColumnWidth(columnWidth);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setHSpacing(int HSpacing) {
        getObject().setHorizontalSpacing(HSpacing);
    }

    public void setVSpacing(int VSpacing) {
        getObject().setVerticalSpacing(VSpacing);
    }

    public void setSelection(int position) {
        getObject().setSelection(position);
    }

    public void setStretchMode(int StretchMode) {
        getObject().setStretchMode(StretchMode);
    }

    /**
     * Returns the stored item object (TwoLinesData or TwoLinesAndBitmapData), not its text.
     */
    public Object GetItem(int Index) {
        return adapter.getItem(Index);
    }
    
    public void RemoveAt(int Index){
    	// Removes by index in this grid's list; an index outside the list's range throws, and the
    	// change shows only after notifyDataSetChanged.
    	adapter.items.remove(Index);
        adapter.notifyDataSetChanged();
    }
    
    public void Clear(){
    	adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    public void setFastScrollEnabled(boolean Enabled) {
        getObject().setFastScrollEnabled(Enabled);
    }

    public boolean getFastScrollEnabled() {
        return getObject().isFastScrollEnabled();
    }
    
    public void setScrollingBackgroundColor(int Color) {
        getObject().setCacheColorHint(Color);
    }
    
    /**
     * Does the same as setSelection.
     */
    public void SetSelection(int Position) {
    	getObject().setSelection(Position);
    }
    
    /**
     * Stores the text as a two-line entry with an empty second line.
     */
    public void AddText(CharSequence Text1) {
        AddTwoText(Text1, "");
    }
    
    public void AddTwoText(CharSequence Text1, CharSequence Text2) {
        SimpleListAdapter.TwoLinesData t = new SimpleListAdapter.TwoLinesData();
        t.Text = Text1;
        t.SecondLineText = Text2;
        add(t);
    }
    
    /**
     * Stores a bitmap entry with both text lines empty.
     */
    public void AddBitmap(Bitmap Bitmap) {
        AddTwoTextAndBitmap("", "", Bitmap);
    }
    
    public void AddTextAndBitmap(CharSequence Text1, Bitmap Bitmap) {
        AddTwoTextAndBitmap(Text1, "", Bitmap);
    }
    
    public void AddTwoTextAndBitmap(CharSequence Text1, CharSequence Text2, Bitmap Bitmap) {
        SimpleListAdapter.TwoLinesAndBitmapData t = new SimpleListAdapter.TwoLinesAndBitmapData();
        t.Text = Text1;
        t.SecondLineText = Text2;
        t.Bitmap = Bitmap;
        add(t);
    }
    
    @BA.Hide
    public void add(SimpleListAdapter.SimpleItem si) {
        adapter.items.add(si);
        adapter.notifyDataSetChanged();
    }
}
