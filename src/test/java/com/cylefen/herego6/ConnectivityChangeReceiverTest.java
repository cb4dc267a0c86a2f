/*
 * Checks that a connectivity-change broadcast makes the app start CleanStatus, and that running
 * that service removes the stored "return" status from the shared preferences.
 */
package com.cylefen.herego6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityChangeReceiverTest {

	@Test
	public void connectivityChangeClearsTheStoredStatus() {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
		prefs.edit().putString("return", "ok").commit();

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered on the main looper, so the looper must be idled before the
		// started service is recorded.
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CleanStatus.class.getName(), started.getComponent().getClassName());
		// Robolectric only records the start request, so the service is built and run by hand with
		// the recorded intent.
		Robolectric.buildService(CleanStatus.class, started).create().startCommand(0, 1);
		assertFalse(prefs.contains("return"));
	}
}
