/*
 * Wraps an AppWidgetHostView created on the calling activity so that B4A code can hold it as a
 * view and read its widget id and provider info. Initialize must run before either getter, because
 * both read the wrapped object.
 */
package com.valvavel.rssmartwidgets;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

@BA.ShortName("RSWidgetHostView")
@BA.ActivityObject
public class RSAppWidgetHostView extends ViewWrapper<AppWidgetHostView> {
	private String eventName;
	private BA ba;
	
	@Override
	public void Initialize(BA ba, String EventName) {
		this.ba = ba;
		this.eventName = EventName.toLowerCase(BA.cul);
		this.setObject(new AppWidgetHostView(ba.activity));
	}

	public int getAppWidgetId() {
		return getObject().getAppWidgetId();
	}
	
	public AppWidgetProviderInfo getAppWidgetInfo() {
		return getObject().getAppWidgetInfo();
	}

}
