/*
 * Drives the Tracking tab and the services it starts against a local TrackingServer reached
 * through the HTTP proxy settings. AsyncTask server requests wait in a paused executor until
 * answerRequests runs them and idles the main looper, so each test can count requests and see
 * their results. The sending services post fixes from their own threads and are waited on with
 * waitFor. The tests cover the status light polled each second, Send Now, the RealTime and
 * TimeBase modes with their notification and alarm, and the stop menu item.
 */
package com.cylefen.herego6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylefen.herego6.now.LocationNow;
import com.cylefen.herego6.realtime.RealTimeFifteen;
import com.cylefen.herego6.realtime.RealTimeFive;
import com.cylefen.herego6.realtime.RealTimeTen;
import com.cylefen.herego6.realtime.RealTimeThirty;
import com.cylefen.herego6.realtime.RealTimeTwenty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("myprefrences",
			Context.MODE_PRIVATE);
	private final PausedExecutorService background = new PausedExecutorService();
	private TrackingServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port. The two name:password pairs are the accounts
		// the server accepts, so tests that save "wrong" see a refusal.
		server = new TrackingServer(0, "alice:Secret7", "Ann Lee:Secret7");
		// Plain-HTTP connections honour these system properties, so requests for the configured
		// host go to the local server instead of the network.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// AsyncTasks now queue in background instead of running until runAll is called.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing the proxy keeps it from affecting later test classes in the same JVM.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void saveAccount(String password) {
		saveAccount("alice", password);
	}

	private void saveAccount(String name, String password) {
		// "ver" is the same host and path that SettingActivity stores when it opens.
		prefs.edit().putString("ver", "demo.tracking-server.example/gg3my")
				.putString("name", name).putString("pwd", password).commit();
	}

	/** The services send on their own threads: waits up to five seconds for what they do. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 100 tries of 50 ms give the five seconds. If the condition never holds, the method
		// returns quietly and the assertion after it reports the failure.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	@SuppressWarnings("unchecked")
	private static final Class<? extends Service>[] SENDERS = new Class[] { LocationNow.class,
			RealTimeFive.class, RealTimeTen.class, RealTimeFifteen.class, RealTimeTwenty.class,
			RealTimeThirty.class };

	/** Starts LocationNow and every RealTime service, so that each sends the next fix. */
	private static void startSenders() {
		for (Class<? extends Service> sender : SENDERS) {
			// Each service is started once with start id 1, and all of them then wait for the same
			// next simulated fix.
			Robolectric.buildService(sender).create().startCommand(0, 1);
		}
	}

	private TrackingActivity openTracking() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (TrackingActivity) main.getCurrentActivity();
	}

	/** Opens the Tracking tab and taps the button, letting the server answer both. */
	private TrackingActivity openAndTap(int button) {
		TrackingActivity tracking = openTracking();
		answerRequests();
		tracking.findViewById(button).performClick();
		answerRequests();
		return tracking;
	}

	/** Runs the server requests that are waiting and hands their answers to the screen. */
	private int answerRequests() {
		// runAll returns the number of queued tasks it ran, which the status-light tests treat as
		// the number of server requests.
		int requests = background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return requests;
	}

	/** A fix from the provider, 2024-01-02 03:04:05 UTC plus the given seconds. */
	private void simulateFix(String provider, int seconds) {
		Location fix = new Location(provider);
		fix.setLongitude(100.5);
		fix.setLatitude(13.75);
		fix.setAltitude(12);
		fix.setSpeed(3.5f);
		fix.setBearing(90);
		// Multiplying by 1000L keeps the product a long, so large or negative offsets do not
		// overflow int.
		fix.setTime(1704164645000L + seconds * 1000L);
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestDialogMessage() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	private Notification onlyNotification() {
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// This fails unless exactly one notification is posted, so an extra or missing one is
		// caught before its text is read.
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		return shadowOf(manager).getAllNotifications().get(0);
	}

	/**
	 * Searches the view tree depth-first for a TextView whose text matches exactly, leading space
	 * included.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void statusLightAsksTheServerEverySecond() {
		saveAccount("Secret7");
		TrackingActivity tracking = openTracking();

		// Opening the tab queues exactly one status request; once it is answered, imgOn shows and
		// imgOff is hidden.
		assertEquals(1, answerRequests());
		assertEquals(View.VISIBLE, tracking.imgOn.getVisibility());
		assertEquals(View.INVISIBLE, tracking.imgOff.getVisibility());

		// Advancing the main clock by one second posts the next check, so one more request is
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, answerRequests());
	}

	@Test
	public void statusLightIsRedForAWrongPasswordOrNoAnswer() {
		saveAccount("wrong");
		TrackingActivity tracking = openTracking();
		answerRequests();
		assertEquals(View.INVISIBLE, tracking.imgOn.getVisibility());
		assertEquals(View.VISIBLE, tracking.imgOff.getVisibility());

		// Each poll reads the preferences again, so changing the password between polls is enough
		// to turn the light on.
		saveAccount("Secret7");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		answerRequests();
		assertEquals(View.VISIBLE, tracking.imgOn.getVisibility());

		// With the server stopped the request gets no answer, and imgOff must show just as it does
		// for a refused password.
		server.stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		answerRequests();
		assertEquals(View.INVISIBLE, tracking.imgOn.getVisibility());
		assertEquals(View.VISIBLE, tracking.imgOff.getVisibility());
	}

	@Test
	public void statusChecksStopWhileTheTabIsHiddenAndComeBackWithIt() {
		saveAccount("Secret7");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Leaving the tab pauses TrackingActivity, so no check is queued during the next second.
		main.getTabHost().setCurrentTabByTag("Setting");
		answerRequests();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, answerRequests());

		main.getTabHost().setCurrentTabByTag("Tracking");
		// Coming back resumes the tab, which queues one check at once without waiting a second.
		assertEquals(1, answerRequests());
	}

	@Test
	public void sendNowAsksForALoginWithoutAnAccount() {
		openTracking().findViewById(R.id.butSendNow).performClick();

		assertEquals("Please Login", latestDialogMessage());
	}

	@Test
	public void sendNowSaysWhenThereIsNoInternet() {
		saveAccount("Secret7");
		TrackingActivity tracking = openTracking();
		// This marks the default network inactive, so Send Now reports no connection instead of
		// asking the server.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);

		tracking.findViewById(R.id.butSendNow).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(shows(tracking.getWindow().getDecorView(), " No Internet Connection"));
	}

	@Test
	public void sendNowStartsLocationNowWhenTheServerSaysOk() throws Exception {
		saveAccount("Secret7");
		openAndTap(R.id.butSendNow);

		assertEquals("Send Location to Server.", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(LocationNow.class.getName(), started.getComponent().getClassName());

		// The start was only recorded, so the service is built with that intent; it then takes a
		// GPS fix and sends it on its own thread.
		LocationNow service = Robolectric.buildService(LocationNow.class, started).create()
				.startCommand(0, 1).get();
		simulateFix(LocationManager.GPS_PROVIDER, 0);
		// The service stops itself once the send has finished, which is the signal to inspect the
		// server.
		waitFor(() -> shadowOf(service).isStoppedBySelf());

		assertEquals(1, server.positions().size());
		Map<String, String> position = server.positions().get(0);
		assertEquals("100.5", position.get("longitude"));
		assertEquals("13.75", position.get("latitude"));
		assertEquals("12.0", position.get("altitude"));
		assertEquals("3.5", position.get("speed"));
		assertEquals("90.0", position.get("heading"));
		assertEquals("20240102", position.get("date"));
		assertEquals("030405", position.get("time"));
		assertEquals("alice", position.get("username"));
		// The password is not sent as typed: "pw" carries the value LocationNow derives from
		// "Secret7", checked here as a fixed string.
		assertEquals("2GVIXVh", position.get("pw"));
		// The server's answer is kept under "return", the entry CleanStatus removes.
		assertEquals("ok", prefs.getString("return", ""));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void locationNowStoresAnErrorForAWrongPassword() throws Exception {
		saveAccount("wrong");
		// The service is started without the Tracking tab, so no status check runs first.
		Robolectric.buildService(LocationNow.class).create().startCommand(0, 1);

		simulateFix(LocationManager.GPS_PROVIDER, 0);
		waitFor(() -> prefs.contains("return"));

		assertTrue(server.positions().isEmpty());
		assertEquals("error", prefs.getString("return", ""));
	}

	@Test
	public void realTimeServiceSendsAFixEveryTenSeconds() throws Exception {
		saveAccount("Secret7");
		Robolectric.buildService(RealTimeTen.class).create().startCommand(0, 1);

		simulateFix(LocationManager.NETWORK_PROVIDER, 0);
		// The first fix is sent at once. The fix five seconds later is not sent, and the fix at
		// ten seconds is.
		waitFor(() -> server.positions().size() == 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		simulateFix(LocationManager.NETWORK_PROVIDER, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		simulateFix(LocationManager.NETWORK_PROVIDER, 10);
		waitFor(() -> server.positions().size() == 2);

		assertEquals(2, server.positions().size());
		// An offset of 10 seconds from the base time becomes 030415 in the server's time field.
		assertEquals("030415", server.positions().get(1).get("time"));
	}

	@Test
	public void everySenderSendsTheMidnightHourAsZeroAndANameWithASpace() throws Exception {
		saveAccount("Ann Lee", "Secret7");
		startSenders();

		// This offset lands at 00:30:00: 1800 - (10800 + 240 + 5) = -9245 seconds from the base
		// time.
		int halfPastMidnight = 30 * 60 - (3 * 3600 + 4 * 60 + 5);
		simulateFix(LocationManager.GPS_PROVIDER, halfPastMidnight);
		waitFor(() -> server.positions().size() == SENDERS.length);

		assertEquals(SENDERS.length, server.positions().size());
		for (Map<String, String> position : server.positions()) {
			assertEquals("003000", position.get("time"));
			assertEquals("Ann Lee", position.get("username"));
		}
	}

	@Test
	public void everySenderLeavesTheScreenFreeWhileTheServerIsSlow() throws IOException {
		saveAccount("Secret7");
		// This socket accepts connections but never answers, so the server appears slow.
		final ServerSocket slowServer = new ServerSocket(0);
		// Only the proxy port changes, so requests now go to the silent socket instead of the
		// tracking server.
		System.setProperty("http.proxyPort", String.valueOf(slowServer.getLocalPort()));
		// Without an answer a request made on the main thread would wait for ever: close after 5 s.
		Thread closer = new Thread(() -> {
			try {
				Thread.sleep(5000);
				slowServer.close();
			} catch (Exception e) {
			}
		});
		closer.setDaemon(true);
		closer.start();
		startSenders();

		simulateFix(LocationManager.GPS_PROVIDER, 0);

		// All six requests must arrive. A sender that waited for its answer on the main thread
		// would keep the fix from the others until the socket closes after five seconds, and
		// accept would then throw.
		for (int i = 0; i < SENDERS.length; i++) {
			Socket request = slowServer.accept();
			assertTrue(new BufferedReader(new InputStreamReader(request.getInputStream()))
					.readLine().contains("/gpsgate.aspx?longitude=100.5"));
			request.close();
		}
		slowServer.close();
	}

	@Test
	public void realTimeAsksForAnIntervalFirst() {
		saveAccount("Secret7");
		// No "re" interval is saved, so the tap shows a dialog instead of starting a service.
		openTracking().findViewById(R.id.butSendReal).performClick();

		assertEquals("Please select RealTime / Sec.", latestDialogMessage());
	}

	@Test
	public void realTimeStartsItsServiceAndAnOngoingNotification() throws Exception {
		saveAccount("Secret7");
		prefs.edit().putString("re", "10").commit();
		openAndTap(R.id.butSendReal);

		assertEquals("This mode will drain your batterry faster.",
				ShadowToast.getTextOfLatestToast());
		// "click" records the mode in use: 1 for RealTime here, 2 for TimeBase, and 0 when refused
		// or stopped.
		assertEquals("1", prefs.getString("click", ""));
		assertEquals(RealTimeTen.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		Notification notification = onlyNotification();
		assertEquals("RealTime 10 Sec.",
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// FLAG_ONGOING_EVENT keeps the notification from being swiped away.
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

		notification.contentIntent.send();
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void realTimeIsRefusedForAWrongPassword() {
		saveAccount("wrong");
		prefs.edit().putString("re", "10").commit();
		openAndTap(R.id.butSendReal);

		assertEquals("Username or Password  is incorrect", ShadowToast.getTextOfLatestToast());
		assertEquals("0", prefs.getString("click", ""));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void timeBaseSetsARepeatingAlarmForLocationNow() {
		saveAccount("Secret7");
		prefs.edit().putString("hr", "3").commit();
		openAndTap(R.id.butBase);

		assertEquals("2", prefs.getString("click", ""));
		assertEquals("TimeBase 3 Hrs.", onlyNotification().extras
				.getCharSequence(Notification.EXTRA_TEXT).toString());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The saved "3" hours becomes 3 * 60 * 60 * 1000 = 10,800,000 ms between alarms, and each
		// alarm starts LocationNow.
		assertEquals(3 * 60 * 60 * 1000L, alarm.getIntervalMs());
		assertEquals(LocationNow.class.getName(), shadowOf(alarm.operation).getSavedIntent()
				.getComponent().getClassName());
	}

	@Test
	public void stopEndsAllTracking() {
		saveAccount("Secret7");
		prefs.edit().putString("re", "10").commit();
		TrackingActivity tracking = openAndTap(R.id.butSendReal);
		// Drains the stop requests recorded while starting, so that only those caused by the stop
		// item are counted below.
		while (shadowOf(app).getNextStoppedService() != null) {
		}

		shadowOf(tracking).clickMenuItem(R.id.menu_bookmark);

		Set<String> stopped = new HashSet<String>();
		for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null;) {
			stopped.add(i.getComponent().getShortClassName());
		}
		// Six distinct service classes are stopped, including RealTimeTen, which was running.
		assertEquals(6, stopped.size());
		assertTrue(stopped.contains(".realtime.RealTimeTen"));
		assertEquals("0", prefs.getString("click", ""));
		assertEquals("Stop of Service...", ShadowToast.getTextOfLatestToast());
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm());
	}
}
