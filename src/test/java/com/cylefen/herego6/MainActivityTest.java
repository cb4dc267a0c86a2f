/*
 * Opens MainActivity under Robolectric and checks its tab host: three tabs labelled Tracking, Map
 * and Setting, each with an icon. Tracking is shown first, and switching to tab 1 or tab 2 brings
 * up MapActivity or SettingActivity.
 */
package com.cylefen.herego6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnTrackingAndEachTabOpensItsActivity() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabHost = main.getTabHost();

		assertEquals(3, tabHost.getTabWidget().getTabCount());
		String[] labels = { "Tracking", "Map", "Setting" };
		for (int i = 0; i < labels.length; i++) {
			View tab = tabHost.getTabWidget().getChildTabViewAt(i);
			assertEquals(labels[i], ((TextView) tab.findViewById(android.R.id.title)).getText()
					.toString());
			assertNotNull(((ImageView) tab.findViewById(android.R.id.icon)).getDrawable());
		}
		// getCurrentActivity reports the child activity that the tab host's LocalActivityManager
		// started for the selected tab.
		assertTrue(main.getCurrentActivity() instanceof TrackingActivity);

		tabHost.setCurrentTab(1);
		assertTrue(main.getCurrentActivity() instanceof MapActivity);
		tabHost.setCurrentTab(2);
		assertTrue(main.getCurrentActivity() instanceof SettingActivity);
	}
}
