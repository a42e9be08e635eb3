/*
 * Exposes the fields of a wrapped AppWidgetProviderInfo as read-only properties for B4A code, and
 * each getter returns the field exactly as stored.
 */
package com.valvavel.rssmartwidgets;

import android.appwidget.AppWidgetProviderInfo;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("RSWidgetProviderInfo")
public class RSAppWidgetProviderInfo extends AbsObjectWrapper<AppWidgetProviderInfo> {
	/**
	 * Ignores both arguments and wraps a newly constructed AppWidgetProviderInfo rather than one
	 * obtained from the system, so the getters report whatever that object holds.
	 */
	public void Initialize(BA ba, String EventName) {	
		this.setObject(new AppWidgetProviderInfo());
	}
	
	public int getAutoAdvanceViewId() {
		return getObject().autoAdvanceViewId;
	}
	
	public int getIcon() {
		return getObject().icon;
	}
	
	/**
	 * The package comes from the provider ComponentName rather than from a field of its own, so
	 * this getter needs provider to be set on the wrapped object.
	 */
	public String getPackageName() {
		return getObject().provider.getPackageName();
	}
	
	public int getInitialKeyguardLayout() {
		return getObject().initialKeyguardLayout;
	}
	
	public int getInitialLayout() {
		return getObject().initialLayout;
	}
	
	public String getLabel() {
		return getObject().label;
	}
	
	public int getMinHeight() {
		return getObject().minHeight;
	}
	
	public int getMinResizeHeight() {
		return getObject().minResizeHeight;
	}
	
	public int getMinResizeWidth() {
		return getObject().minResizeWidth;
	}
	
	public int getMinWidth() {
		return getObject().minWidth;
	}
	
	public int getPreviewImage() {
		return getObject().previewImage;
	}
	
	public int getResizeMode() {
		return getObject().resizeMode;
	}
	
	public int getUpdatePeriodMillis() {
		return getObject().updatePeriodMillis;
	}
	
	public int getWidgetCategory() {
		return getObject().widgetCategory;
	}
}
