package com.cylefen.herego6;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of TabActivity under Robolectric: starts a tab's activity as a child of the tab
 * activity, pauses the tab before it and resumes it again when its tab comes back. Stock
 * Robolectric only records tabs, so TabHost and ActivityGroup run their own code here.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

	@RealObject
	private LocalActivityManager realManager;
	/**
	 * Controllers are kept by tab id, so returning to a tab resumes its first activity instead of
	 * building another. Entries are never removed.
	 */
	private final Map<String, ActivityController<? extends Activity>> started =
			new HashMap<String, ActivityController<? extends Activity>>();
	private ActivityController<? extends Activity> current;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> controller = started.get(id);
		// Pauses the shown tab first, unless that same tab is asked for again.
		if (current != null && current != controller) {
			current.pause();
		}
		if (controller == null) {
			Class<? extends Activity> activityClass = Class
					.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			controller = Robolectric.buildActivity(activityClass, intent);
			// A child activity needs the host as mParent and the host's window as its container,
			// and both are set before create() runs onCreate.
			Activity parent = ReflectionHelpers.getField(realManager, "mParent");
			ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", parent);
			controller.get().getWindow().setContainer(parent.getWindow());
			// Runs the full start-up order of a shown activity; postCreate gets no saved state.
			controller.create().start().postCreate(null).resume();
			started.put(id, controller);
		} else if (controller != current) {
			// Only a tab that is not already current is resumed, so picking the same tab twice
			// resumes it once.
			controller.resume();
		}
		current = controller;
		// The caller shows this window as the tab's content.
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		// Null until a tab has been started.
		return current == null ? null : current.get();
	}

	/** Lets TabHost run its own code, which hands each tab's intent to LocalActivityManager. */
	@Implements(TabHost.class)
	public static class ShadowRealTabHost extends ShadowViewGroup {

		@RealObject
		private TabHost realTabHost;

		// The inherited View constructor would skip TabHost's own, which sets the tab layout.
		@Implementation
		protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr,
				int defStyleRes) {
			Shadow.invokeConstructor(TabHost.class, realTabHost, from(Context.class, context),
					from(AttributeSet.class, attrs), from(int.class, defStyleAttr),
					from(int.class, defStyleRes));
		}
	}

	/** Lets a tab keep its own indicator and content. */
	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {
	}

	/** Lets ActivityGroup ask LocalActivityManager for its current activity. */
	@Implements(ActivityGroup.class)
	public static class ShadowRealActivityGroup extends ShadowActivity {
	}

	/** Lets TabActivity use the TabHost of its own layout. */
	@Implements(TabActivity.class)
	public static class ShadowRealTabActivity extends ShadowRealActivityGroup {
	}
}
