/*
 * Hosts app widgets inside a B4A activity, and Initialize must run first to create the
 * AppWidgetHost and get the AppWidgetManager. SelectWidget allocates an id and opens the system
 * picker. The shared IOnActivityResult uses the stored requestCode to send each result either to
 * configureWidget or to createWidget. configureWidget launches the provider's configuration screen
 * or goes straight to createWidget, which builds the view and raises _widgetcreated.
 * CreateSmartWidget and CreateSmartWidget2 build views without the picker, and every create path
 * overwrites the hostView field.
 */
package com.valvavel.rssmartwidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;
import java.util.List;

@BA.Author("WidgetDev")
@BA.ShortName("RSSmartWidgets")
@BA.Version(1.0f)
public class RSSmartWidgets {
	
	private AppWidgetHost appWidgetHost;
	private AppWidgetHostView hostView;
	private AppWidgetManager appWidgetManager;
	/**
	 * Holds the id allocated by the latest SelectWidget call and is returned by getAppWidgetId;
	 * the other create paths use local ids and leave this field untouched.
	 */
	private int appWidgetId;
	private String appToStart;

	/**
	 * These codes live in the requestCode field rather than being passed back, because
	 * ResultArrived receives only the result code and the intent.
	 */
	private static final int REQUEST_PICK_APPWIDGET = 0;
	private static final int REQUEST_CREATE_APPWIDGET = 5;
	private static final String TAG = "B4A";
	
	private int hostId;

	private BA ba;
	private String eventName;
	
	public void Initialize(BA ba, String EventName, int HostId) {
		this.ba = ba;
		// Stored lowercase so that it joins with the lowercase suffixes used in the subExists and
		// raiseEvent calls.
		this.eventName = EventName.toLowerCase(ba.cul);
		
		hostId = HostId;
		appWidgetManager = AppWidgetManager.getInstance(BA.applicationContext);
		appWidgetHost = new AppWidgetHost(BA.applicationContext, HostId);
	}
	
	/**
	 * Raises eventName_longclick with the widget id when that sub exists. Returning false leaves
	 * the long click unconsumed, so other handling on the view still runs. The cast relies on
	 * setOnLongClickListener attaching this listener only to AppWidgetHostView instances.
	 */
	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View view) {
			AppWidgetHostView hv = (AppWidgetHostView) view;
			
			if (ba.subExists(eventName + "_longclick")) {
				ba.raiseEvent(this, eventName + "_longclick",hv.getAppWidgetId());
			}

			return false;
		}
	};
	
	/**
	 * Read by ResultArrived to decide which step a result belongs to, and set just before each
	 * startActivityForResult call.
	 */
	private int requestCode; // 0 = request_pick_appwidget, 5= request_create_appwidget
	
	@SuppressWarnings("deprecation")
	public void SelectWidget(){
		// The id is allocated before the picker opens so that the picker can bind the chosen
		// provider to it. If the user cancels and the intent carries the id back, ResultArrived
		// deletes it.
		appWidgetId = appWidgetHost.allocateAppWidgetId();
		 
        Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        requestCode = REQUEST_PICK_APPWIDGET;
        
        // making sure CUSTOM_INFO & CUSTOM_EXTRAS actually exist
        addEmptyData(pickIntent);
        
        ba.startActivityForResult(ion, pickIntent);
	}
	
	/*
	 * Adds an empty ArrayList for CUSTOM_INFO and CUSTOM_EXTRAS.
	 */
	@TargetApi(19)
	private void addEmptyData(Intent pickIntent) {
	    ArrayList<AppWidgetProviderInfo> customInfo = new ArrayList<AppWidgetProviderInfo>();
	    pickIntent.putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_INFO, customInfo);
	    ArrayList<Bundle> customExtras = new ArrayList<Bundle>();
	    pickIntent.putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS, customExtras);
	}
	
	/**
	 * Reads the id from the picker result, using -1 if it is absent, and checks the provider's
	 * configure component. If that component exists, the configuration activity starts with the
	 * same id, and its result returns as REQUEST_CREATE_APPWIDGET; otherwise the widget is created
	 * at once.
	 */
	@TargetApi(13)
	private void configureWidget(Intent data) {
	    Bundle extras = data.getExtras();
	    int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
	    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
	    if (appWidgetInfo.configure != null) {
	        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
	        intent.setComponent(appWidgetInfo.configure);
	        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        requestCode = REQUEST_CREATE_APPWIDGET;
	        ba.startActivityForResult(ion, intent);
	    } else {
	        createWidget(data);
	    }
	}

	/**
	 * Builds the view on the application context, binds it to the id and provider info, and stores
	 * it in hostView. It then raises eventName_widgetcreated with the host id, view, widget id and
	 * info when that sub exists. The view is not added to any layout here.
	 */
	@TargetApi(13)
	private void createWidget(Intent data) {
		Bundle extras = data.getExtras();
	    int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
		hostView = appWidgetHost.createView(BA.applicationContext, appWidgetId, appWidgetInfo);
		hostView.setAppWidget(appWidgetId, appWidgetInfo);
		
		if (ba.subExists(eventName + "_widgetcreated")) {
			ba.raiseEvent(this, eventName + "_widgetcreated", hostId, hostView, appWidgetId, appWidgetInfo);
		}
	}
	
	/**
	 * Builds a view for an id that is already bound, without allocating a new id and without
	 * raising an event.
	 */
	public AppWidgetHostView CreateSmartWidget(int appWidgetId){
		AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
		hostView = appWidgetHost.createView(BA.applicationContext, appWidgetId, appWidgetInfo);
		hostView.setAppWidget(appWidgetId, appWidgetInfo);
		
		return hostView;
	}
	
	public void setOnLongClickListener(AppWidgetHostView hostview){
		if (hostview != null) {
			hostview.setOnLongClickListener(onLongClickListener);
		}
	}
	
	/**
	 * Uses the first installed provider whose package equals widgetPackage and binds the new id to
	 * it. If none match, an empty AppWidgetProviderInfo is used. Each call allocates a new id.
	 */
	public AppWidgetHostView CreateSmartWidget2(String widgetPackage){
		AppWidgetProviderInfo newAppWidgetProviderInfo = new AppWidgetProviderInfo();
		int appWidgetId = appWidgetHost.allocateAppWidgetId();
		List<AppWidgetProviderInfo> appWidgetInfos = appWidgetManager.getInstalledProviders();
		for (int j = 0; j <appWidgetInfos.size(); j++)
			if (appWidgetInfos.get(j).provider.getPackageName().equals(widgetPackage)){
				newAppWidgetProviderInfo = appWidgetInfos.get(j);
				// Binding without the picker succeeds only when the system lets this app bind
				// widgets, and the call returns whether it did.
				appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, newAppWidgetProviderInfo.provider);
				break;
			}
		
		hostView = appWidgetHost.createView(BA.applicationContext, appWidgetId, newAppWidgetProviderInfo);
		hostView.setAppWidget(appWidgetId, newAppWidgetProviderInfo);
		return hostView;
	}
	
	/**
	 * Rebinds the view from the most recent create call, so one of those calls must have run
	 * first, because hostView starts null.
	 */
	public void AppWidget(int appWidgetId, AppWidgetProviderInfo info){
		hostView.setAppWidget(appWidgetId, info);
	}
	
	/**
	 * Frees the id with the host, while the view itself stays in whatever layout holds it.
	 */
	public void RemoveWidget(AppWidgetHostView hostView){
		appWidgetHost.deleteAppWidgetId(hostView.getAppWidgetId());
	}
	
	/**
	 * While listening, the host receives update events from providers for its widgets;
	 * StopListening ends this.
	 */
	public void StartListening(){
		appWidgetHost.startListening();
	}
	
	public void StopListening(){
		appWidgetHost.stopListening();
	}
	
	/**
	 * The layout params use the panel's full width and height at the given offset, so the widget
	 * view is sized to the panel rather than to the widget's minimums.
	 */
	public void AddView(PanelWrapper Panel, AppWidgetHostView hostView, int left, int top){
		BALayout.LayoutParams lp = new BALayout.LayoutParams(left, top, Panel.getWidth(),Panel.getHeight());
		Panel.getObject().addView(hostView,lp);
	}
	
	public AppWidgetProviderInfo getAppWidgetInfo(int appWidgetId){
		return appWidgetManager.getAppWidgetInfo(appWidgetId);
	}
	
	/**
	 * Copies the manager's provider list into a B4A List, one item per installed provider, in the
	 * manager's order.
	 */
	public anywheresoftware.b4a.objects.collections.List getInstalledProviders(){
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		
		List<AppWidgetProviderInfo> appWidgetInfos =  appWidgetManager.getInstalledProviders();
		for (AppWidgetProviderInfo awpi : appWidgetInfos){
			l.Add(awpi);
		}
		
		return l;
	}
	
	/**
	 * On RESULT_OK, the stored requestCode picks the next step: a pick result goes to
	 * configureWidget, and a configuration result goes to createWidget. On RESULT_CANCELED with an
	 * intent, the carried id is deleted unless it is -1, and eventName_backpressed is raised with
	 * that id, which may be -1. Other result codes, and cancels without an intent, do nothing.
	 */
	IOnActivityResult ion = new IOnActivityResult() {
		
		
		@TargetApi(13)
		@Override
		public void ResultArrived(int resultCode, Intent data) {
			Log.i(TAG, "Result arrived with resultcode: " + resultCode +  ", and requestcode: " + requestCode);
			if (resultCode == Activity.RESULT_OK){
				if(requestCode == REQUEST_PICK_APPWIDGET){
					Log.i(TAG, "Configuring Widget: REQUEST_PICK_APPWIDGET ");
					configureWidget(data);
				}
				else if (requestCode == REQUEST_CREATE_APPWIDGET) {
					Log.i(TAG, "Creating Widget: REQUEST_CREATE_APPWIDGET ");
					createWidget(data);
				} 
			}
			else if (resultCode == Activity.RESULT_CANCELED && data != null){
			    int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
			    if (appWidgetId != -1) {
			    	Log.i(TAG, "Deleting Widget ");
			        appWidgetHost.deleteAppWidgetId(appWidgetId);
			    }
			    
			    if (ba.subExists(eventName + "_backpressed")) {
					ba.raiseEvent(this, eventName + "_backpressed",appWidgetId );
				}
			}	
		}
	};
	
	public int getHostId(){
		return hostId;
	}

	public void setHostId(int hostId) {
		this.hostId = hostId;
	}
	
	public int getAppWidgetId(){
		return appWidgetId;
	}
	
	
	
	/**
	 * Lists the top activity package of up to 25 running tasks. getRunningTasks is deprecated, and
	 * on newer Android versions it returns only the caller's own tasks.
	 */
	public anywheresoftware.b4a.objects.collections.List getRunningAppPackageNames() {

		ActivityManager am = (ActivityManager) BA.applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		for (ActivityManager.RunningTaskInfo pn : am.getRunningTasks(25)) {

			l.Add(pn.topActivity.getPackageName());

		}
		return l;
	}
	
	/**
	 * appToStart is only stored and returned; no method in this class reads it.
	 */
	public String getAppToStart() {
		return this.appToStart;
	}
	
	public void setAppToStart(String appToStart) {
		this.appToStart = appToStart;
	}
	
	/**
	 * Returns the view from the latest create call, or null if none has run yet.
	 */
	public AppWidgetHostView getHostView(){
		return hostView;
	}


}
