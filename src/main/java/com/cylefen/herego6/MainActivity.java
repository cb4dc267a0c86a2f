package com.cylefen.herego6;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

	/**
	 * Tabs are added Tracking, Map, Setting, so Tracking is the first tab and shows by default.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Progress Bar Start
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// requestWindowFeature must run before setContentView, or the window throws.
		setContentView(R.layout.activity_main);
		// The spinner is requested but kept hidden until something turns it on.
		setProgressBarIndeterminateVisibility(false);
		// Progress Bar End

		// adding your tabs:

		TabHost tabHost = getTabHost();

		// Tab for Map
		TabSpec mapSpec = tabHost.newTabSpec("Map");
		// setting Title and Icon for the Tab
		mapSpec.setIndicator("Map",
				getResources().getDrawable(R.drawable.b1s));
		// Each tab hosts a whole activity, which TabActivity runs as a child of this one.
		Intent mapIntent = new Intent(this, MapActivity.class);
		mapSpec.setContent(mapIntent);

		// Tab for Tracking
		TabSpec trackingSpec = tabHost.newTabSpec("Tracking");
		// setting Title and Icon for the Tab
		trackingSpec.setIndicator("Tracking",
				getResources().getDrawable(R.drawable.b2s));
		Intent trackingIntent = new Intent(this, TrackingActivity.class);
		trackingSpec.setContent(trackingIntent);

		// Tab for Setting
		TabSpec settingSpec = tabHost.newTabSpec("Setting");
		settingSpec.setIndicator("Setting",
				getResources().getDrawable(R.drawable.b3s));
		Intent settingIntent = new Intent(this, SettingActivity.class);
		settingSpec.setContent(settingIntent);

		// Adding all TabSpec to TabHost
		tabHost.addTab(trackingSpec); // Adding Tracking tab
		tabHost.addTab(mapSpec); // Adding Map tab
		tabHost.addTab(settingSpec); // Adding Setting tab

	}

}
