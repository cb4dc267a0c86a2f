/*
 * Tests the Setting tab (tab 2) through MainActivity. Empty username and password fields show an
 * error, and each edit is saved at once as "name" and "pwd". The server address is stored as "ver"
 * when the tab opens. The two interval pickers save "re" and "hr", and the Tracking tab then shows
 * those values. The info image opens a help page in a browser.
 */
package com.cylefen.herego6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * This is the same "myprefrences" file the activities write, read here directly to see what
	 * was saved.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("myprefrences", Context.MODE_PRIVATE);

	@Before
	public void holdServerRequests() {
		// The Tracking tab asks the server on resume; these tests need no answer.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
	}

	private static MainActivity openTab(int tab) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabHost().setCurrentTab(tab);
		return main;
	}

	private static SettingActivity openSetting() {
		return (SettingActivity) openTab(2).getCurrentActivity();
	}

	@Test
	public void accountIsSavedAsTypedAndShownAgain() {
		SettingActivity setting = openSetting();
		assertEquals("Enter Your Username", setting.etUsername.getError().toString());
		assertEquals("demo.tracking-server.example/gg3my", prefs.getString("ver", ""));

		((EditText) setting.findViewById(R.id.etusername)).setText("alice");
		// No save button is pressed: the value is in the preferences as soon as the text changes.
		assertEquals("alice", prefs.getString("name", ""));

		// Each openSetting call builds a new MainActivity and SettingActivity, so the password
		// error is checked on a freshly opened screen.
		setting = openSetting();
		assertEquals("Enter Your Password", setting.etPassword.getError().toString());
		((EditText) setting.findViewById(R.id.etpass)).setText("Secret7");
		assertEquals("Secret7", prefs.getString("pwd", ""));

		SettingActivity reopened = openSetting();
		assertEquals("alice", reopened.etUsername.getText().toString());
		assertEquals("Secret7", reopened.etPassword.getText().toString());
	}

	@Test
	public void pickedIntervalsAreSavedAndShownOnTracking() {
		SettingActivity setting = openSetting();

		setting.findViewById(R.id.sumRe).performClick();
		// Item 1 of the interval list is 10; it appears on the summary view and is saved as "re".
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("10", ((TextView) setting.findViewById(R.id.sumRe)).getText().toString());
		assertEquals("10", prefs.getString("re", ""));

		setting.findViewById(R.id.sumBase).performClick();
		// Item 1 of the base list is 3; it is saved as "hr" and shown on Tracking as "3 Hrs.".
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("3", ((TextView) setting.findViewById(R.id.sumBase)).getText().toString());
		assertEquals("3", prefs.getString("hr", ""));

		MainActivity main = openTab(0);
		TrackingActivity tracking = (TrackingActivity) main.getCurrentActivity();
		assertEquals("10 Sec.", tracking.txtRel.getText().toString());
		assertEquals("3 Hrs.", tracking.txtBase.getText().toString());
	}

	@Test
	public void infoImageOpensTheHelpPageInABrowser() {
		SettingActivity setting = openSetting();

		setting.findViewById(R.id.info).performClick();

		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.tracker-help.example/help", browser.getDataString());
	}
}
