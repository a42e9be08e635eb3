/*
 * Drives RSSmartWidgets through picking, configuring, recreating, placing and removing widgets,
 * and through listening and provider queries. It uses Robolectric's AppWidgetManager and activity
 * shadows, and AppWidgetHostStandIn, which reports which ids are allocated and which hosts are
 * listening. Before each test, two providers are installed: clock, without a configure activity,
 * and notes, with one. The widgets object is then initialized with host id 1024 and the event
 * prefix "Widgets". WithSubs records each raised event as its name followed by its arguments, so a
 * test can compare the whole sequence in one assertion.
 */
package com.valvavel.rssmartwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import nqr.multiscreenthd.main;
import widgets.AppWidgetHostStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppWidgetHostStandIn.class)
public class RSSmartWidgetsTest {
	/**
	 * The subs are named with the lowercased prefix "widgets", an underscore and the event name,
	 * the same pattern MainTest uses for Start_Ping.
	 */
	public static class WithSubs extends main {
		final ArrayList<Object> events = new ArrayList<Object>();

		public void _widgets_widgetcreated(int hostId, AppWidgetHostView view, int id, AppWidgetProviderInfo info) {
			events.addAll(Arrays.asList("created", hostId, view, id, info));
		}

		public void _widgets_backpressed(int id) {
			events.addAll(Arrays.asList("back", id));
		}

		public void _widgets_longclick(int id) {
			events.addAll(Arrays.asList("longclick", id));
		}
	}

	private WithSubs activity;
	private AppWidgetManager manager;
	private final RSSmartWidgets widgets = new RSSmartWidgets();
	/**
	 * Whether a provider has a configure component decides what happens after a successful pick.
	 * Clock is created at once; notes first starts its configure activity.
	 */
	private final AppWidgetProviderInfo clock = provider("com.example.clock", null);
	private final AppWidgetProviderInfo notes = provider("com.example.notes", new ComponentName("com.example.notes", "com.example.notes.Configure"));

	/**
	 * The label is set to the package name and the provider class to the package plus ".Widget".
	 * listsProvidersAndReadsTheirInfo reads these values back.
	 */
	private static AppWidgetProviderInfo provider(String pkg, ComponentName configure) {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(pkg, pkg + ".Widget");
		info.configure = configure;
		info.label = pkg;
		info.minWidth = 110;
		return info;
	}

	@Before
	public void start() {
		activity = Robolectric.buildActivity(WithSubs.class).setup().get();
		manager = AppWidgetManager.getInstance(activity);
		shadowOf(manager).addInstalledProvider(clock);
		shadowOf(manager).addInstalledProvider(notes);
		// Host id 1024 comes back as the first argument of widgetcreated and as the host checked
		// by isHostListening.
		widgets.Initialize(activity.activityBA, "Widgets", 1024);
	}

	/** Plays the system's picker: binds the provider to the id in the pick intent and returns that id with the result. */
	private int pick(AppWidgetProviderInfo info, int resultCode) {
		widgets.SelectWidget();
		// SelectWidget must have started the system picker for a result, and that request is taken
		// here.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, started.intent.getAction());
		// The default of -1 is used only when the extra is absent. The assertion below then
		// requires an id that the host has actually allocated.
		int id = started.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		assertTrue(AppWidgetHostStandIn.isAllocated(id));
		// Only an accepted pick binds the provider. A cancelled one leaves the id unbound, as the
		// system picker would.
		if (resultCode == Activity.RESULT_OK) {
			shadowOf(manager).bindAppWidgetId(id, info.provider);
		}
		// The result carries the id back in the same extra the picker intent used.
		shadowOf(activity).receiveResult(started.intent, resultCode, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		return id;
	}

	@Test
	public void pickWithoutConfigureCreatesTheWidget() {
		int id = pick(clock, Activity.RESULT_OK);
		// The event arguments come in this order: host id, host view, widget id, then provider
		// info.
		assertEquals(Arrays.asList("created", 1024, widgets.getHostView(), id, clock), activity.events);
		assertEquals(id, widgets.getHostView().getAppWidgetId());
		assertEquals(id, widgets.getAppWidgetId());
	}

	@Test
	public void pickWithConfigureRunsItBeforeCreating() {
		int id = pick(notes, Activity.RESULT_OK);
		// No event is raised yet, because the configure activity still has to return.
		assertTrue(activity.events.isEmpty());
		ShadowActivity.IntentForResult configure = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.intent.getAction());
		assertEquals(notes.configure, configure.intent.getComponent());
		// Only a successful configure result leads to widgetcreated, and it carries the notes
		// provider info.
		shadowOf(activity).receiveResult(configure.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		assertEquals(Arrays.asList("created", 1024, widgets.getHostView(), id, notes), activity.events);
	}

	@Test
	public void cancelFreesTheIdAndRaisesBackPressed() {
		int id = pick(clock, Activity.RESULT_CANCELED);
		// A cancelled pick raises backpressed with the id and frees that id in the host.
		assertEquals(Arrays.asList("back", id), activity.events);
		assertFalse(AppWidgetHostStandIn.isAllocated(id));
	}

	@Test
	public void recreatesAWidgetByIdOrByPackageAndRebindsIt() {
		int id = pick(clock, Activity.RESULT_OK);
		AppWidgetHostView byId = widgets.CreateSmartWidget(id);
		assertEquals(id, byId.getAppWidgetId());
		assertSame(clock, byId.getAppWidgetInfo());

		// A lookup by package finds the installed notes provider, binds a new id to it in the
		// manager, and the resulting view becomes the current host view.
		AppWidgetHostView byPackage = widgets.CreateSmartWidget2("com.example.notes");
		assertSame(notes, byPackage.getAppWidgetInfo());
		assertSame(notes, manager.getAppWidgetInfo(byPackage.getAppWidgetId()));
		assertSame(byPackage, widgets.getHostView());
		// AppWidget rebinds the current host view, byPackage, to the earlier clock id and info.
		widgets.AppWidget(id, clock);
		assertEquals(id, byPackage.getAppWidgetId());
		assertSame(clock, byPackage.getAppWidgetInfo());

		widgets.setHostId(2048);
		widgets.setAppToStart("com.example.clock");
		assertEquals(2048, widgets.getHostId());
		assertEquals("com.example.clock", widgets.getAppToStart());
	}

	@Test
	public void placesAWidgetOnAPanelAndRaisesItsLongClick() {
		PanelWrapper panel = new PanelWrapper();
		panel.Initialize(activity.activityBA, "Panel");
		activity.layout.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, 300, 200));
		AppWidgetHostView view = widgets.CreateSmartWidget(pick(clock, Activity.RESULT_OK));
		// The "created" event from the pick is dropped, so only the long click is compared later.
		activity.events.clear();

		widgets.AddView(panel, view, 10, 20);
		BALayout.LayoutParams lp = (BALayout.LayoutParams) view.getLayoutParams();
		assertSame(panel.getObject(), view.getParent());
		// The view sits at the given left and top of 10 and 20, but takes the panel's whole 300 by
		// 200 size.
		assertEquals(Arrays.asList(10, 20, 300, 200), Arrays.asList(lp.left, lp.top, lp.width, lp.height));

		widgets.setOnLongClickListener(view);
		// A long click on the view raises longclick with that view's widget id.
		view.performLongClick();
		assertEquals(Arrays.asList("longclick", view.getAppWidgetId()), activity.events);
	}

	@Test
	public void removesAWidgetAndSwitchesListening() {
		AppWidgetHostView view = widgets.CreateSmartWidget(pick(clock, Activity.RESULT_OK));
		widgets.RemoveWidget(view);
		// RemoveWidget frees the view's id in the host.
		assertFalse(AppWidgetHostStandIn.isAllocated(view.getAppWidgetId()));
		widgets.StartListening();
		// Listening is tracked per host id, here 1024 from Initialize.
		assertTrue(AppWidgetHostStandIn.isHostListening(1024));
		widgets.StopListening();
		assertFalse(AppWidgetHostStandIn.isHostListening(1024));
	}

	@Test
	public void listsProvidersAndReadsTheirInfo() {
		// Providers come back in the order they were installed in start.
		assertEquals(Arrays.asList(clock, notes), widgets.getInstalledProviders().getObject());
		int id = pick(notes, Activity.RESULT_OK);
		assertSame(notes, widgets.getAppWidgetInfo(id));

		RSAppWidgetProviderInfo info = new RSAppWidgetProviderInfo();
		info.Initialize(activity.activityBA, "Info");
		// The wrapper reads the package from the provider component, and the label and minWidth
		// from the info fields set in provider.
		info.setObject(widgets.getAppWidgetInfo(id));
		assertEquals("com.example.notes", info.getPackageName());
		assertEquals("com.example.notes", info.getLabel());
		assertEquals(110, info.getMinWidth());

		RSAppWidgetHostView hostView = new RSAppWidgetHostView();
		hostView.Initialize(activity.activityBA, "HostView");
		// The id and info are set on the wrapped view directly and read back through the wrapper.
		hostView.getObject().setAppWidget(id, notes);
		assertEquals(id, hostView.getAppWidgetId());
		assertSame(notes, hostView.getAppWidgetInfo());
	}

	@Test
	public void listsTheRunningAppPackages() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		for (String pkg : new String[] {"com.example.clock", "nqr.multiscreenthd"}) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = new ComponentName(pkg, pkg + ".Main");
			tasks.add(task);
		}
		shadowOf(am).setTasks(tasks);
		// Package names are taken from each task's topActivity, in task order.
		assertEquals(Arrays.asList("com.example.clock", "nqr.multiscreenthd"), widgets.getRunningAppPackageNames().getObject());
	}
}
