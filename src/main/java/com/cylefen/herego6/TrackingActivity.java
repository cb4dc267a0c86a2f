/*
 * Lets the user start and stop location reporting in three modes and shows whether the tracking
 * server accepts the stored login. Each button stops every running reporter service and the
 * repeating alarm, checks that a server, name and password are saved and that a network is up, and
 * then runs an AsyncTask. That task sends the login to the server and acts only on the reply text.
 * The "click" preference records the active mode ("0" none, "1" real-time, "2" time-base), and
 * onCreate and onResume rebuild the labels and ongoing notifications from it. While the activity
 * is resumed, checkTask polls the same login URL in a chain: each run starts a one-second timer
 * that starts the next run, and onPause breaks that chain.
 */
package com.cylefen.herego6;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylefen.herego6.now.LocationNow;
import com.cylefen.herego6.realtime.RealTimeFifteen;
import com.cylefen.herego6.realtime.RealTimeFive;
import com.cylefen.herego6.realtime.RealTimeTen;
import com.cylefen.herego6.realtime.RealTimeThirty;
import com.cylefen.herego6.realtime.RealTimeTwenty;
import com.devspark.appmsg.AppMsg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class TrackingActivity extends Activity implements View.OnClickListener {

	/**
	 * Name of the private preferences file shared by every read and write here; the keys used are
	 * "ver" (server host), "name", "pwd", "hr", "re" and "click".
	 */
	private static final String PREFRENCES_NAME = "myprefrences";
	LinearLayout btnNow, btnReal, btnBase;
	ImageView imgOn, imgOff;
	/**
	 * real and base are the labels that mark which mode is on; the code here makes at most one of
	 * them visible at a time.
	 */
	TextView real, base,txtstat,txt1,txt2,txt3,txt4;

	/**
	 * Service PendingIntent for LocationNow, built once in onCreate; the repeating time-base alarm
	 * is set with it, and every stop path cancels the alarm through this same object.
	 */
	private PendingIntent pendingIntent;
	/**
	 * First trigger time for the time-base alarm, fixed once in onCreate at one second after
	 * creation.
	 */
	Calendar cal;
	AlarmManager alarm;
	/**
	 * cdt and ct hold the newest follow-up timer and poll task so that onPause and onDestroy can
	 * cancel them.
	 */
	CountDownTimer cdt;
	checkTask ct;
	TextView txtBase, txtRel;
	LocationManager lm;
	ProgressDialog pdg;
	private ProgressDialog progressDialog;
	/**
	 * Public statics shown in onCreate before onResume replaces the text from preferences. timehr
	 * has no initializer, so until something assigns it, it is null and onCreate shows "null
	 * Hrs."; timere starts empty and gives " Sec.". The locals of the same names in onClick and
	 * onResume shadow these fields.
	 */
	public static String strSec = "", strHr = "", timehr, timere = "";
	/**
	 * Repeat periods for the time-base alarm in milliseconds: each is its hour count times
	 * AlarmManager.INTERVAL_HOUR (3,600,000), so time3 is 10,800,000.
	 */
	private static long time1= AlarmManager.INTERVAL_HOUR, time3= AlarmManager.INTERVAL_HOUR*3;
	private static long time5= AlarmManager.INTERVAL_HOUR*5, time7= AlarmManager.INTERVAL_HOUR*7;
	private static long time9= AlarmManager.INTERVAL_HOUR*9, time12= AlarmManager.INTERVAL_HOUR*12;
	private static long time15= AlarmManager.INTERVAL_HOUR*15, time20= AlarmManager.INTERVAL_HOUR*20;
	private static long time24= AlarmManager.INTERVAL_HOUR*24;
	NotificationManager mNM1, mNM2;
	/**
	 * Both ids hold 9988, so the real-time and time-base notifications share one slot: posting
	 * either replaces the other, and cancelling through either manager removes whichever one is
	 * shown.
	 */
	int noti_id1 = 9988, noti_id2 = 9988;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tracking);

		// initWidget must run first because the typeface and visibility calls below use the views
		// it looks up.
		initWidget();

		// On API levels above 9, this lets any disk or network call on the main thread run without
		// a StrictMode penalty.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		cal = Calendar.getInstance();
		// One second ahead of now. checkTimeBaseTask passes this as the first alarm time; if the
		// alarm is set later, the time is already past and the alarm manager fires the first run
		// at once.
		cal.add(Calendar.SECOND,1);

		Intent intent = new Intent(TrackingActivity.this, LocationNow.class);
		// Request code 0 and no flags; an equal intent with the same code gives an equal
		// PendingIntent, which is what alarm.cancel matches on.
		pendingIntent = PendingIntent.getService(TrackingActivity.this, 0,
				intent, 0);
		alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		txtBase = (TextView) findViewById(R.id.txtBase);
		txtRel= (TextView) findViewById(R.id.txtRelsum);
		Typeface Font = Typeface.createFromAsset(getAssets(), "RSU_BOLD.ttf");
		real.setTypeface(Font);
		base.setTypeface(Font);
		txtRel.setTypeface(Font);
		txtBase.setTypeface(Font);
		txtstat.setTypeface(Font);
		txt1.setTypeface(Font);
		txt2.setTypeface(Font);
		txt3.setTypeface(Font);
		txt4.setTypeface(Font);

		txtRel.setText(timere+" Sec.");
		txtBase.setText(timehr+" Hrs.");

		mNM1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNM2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears any ongoing notification at creation; onResume posts it again if the saved mode
		// is still active.
		mNM1.cancel(noti_id1);
		mNM2.cancel(noti_id2);
		
		SharedPreferences settings1 = getSharedPreferences(PREFRENCES_NAME, Context.MODE_PRIVATE);
		// A missing "click" reads as empty, which matches none of the three cases and leaves both
		// labels as the layout defines them.
		String click = settings1.getString("click","");
		if (click.equals("1")) {
			base.setVisibility(View.INVISIBLE);
			real.setVisibility(View.VISIBLE);
			
		}
		if (click.equals("2")) {
			base.setVisibility(View.VISIBLE);
			real.setVisibility(View.INVISIBLE);
			
		} 
		if (click.equals("0")) {
			base.setVisibility(View.INVISIBLE);
			real.setVisibility(View.INVISIBLE);
		
			
		} 

	}

	/**
	 * Looks up the three mode buttons and routes their clicks to onClick, and caches the status
	 * images and text views used by the rest of the activity.
	 */
	public void initWidget() {
		btnNow = (LinearLayout) findViewById(R.id.butSendNow);
		btnNow.setOnClickListener(this);
		btnReal = (LinearLayout) findViewById(R.id.butSendReal);
		btnReal.setOnClickListener(this);
		btnBase = (LinearLayout) findViewById(R.id.butBase);
		btnBase.setOnClickListener(this);
		
		imgOn = (ImageView) findViewById(R.id.imageView11);
		imgOff = (ImageView) findViewById(R.id.imageView2);
		
		real = (TextView) findViewById(R.id.textView33);
		base = (TextView) findViewById(R.id.textView44);
		
		txtstat= (TextView)findViewById(R.id.textView1);
		txt1= (TextView)findViewById(R.id.textView2);
		txt2= (TextView)findViewById(R.id.textView4);
		txt3= (TextView)findViewById(R.id.textView6);
		txt4= (TextView)findViewById(R.id.TextView09);
	}

	/**
	 * Handles the three mode buttons. Each branch first stops reporting so that only one mode can
	 * be active. It then requires a non-blank server, name and password, a connected network and,
	 * for the two repeating modes, a chosen period, before starting the task that checks the login
	 * and switches the mode on. A failed check shows a dialog or an AppMsg and leaves reporting
	 * stopped.
	 */
	public void onClick(View v) {
		SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
				Context.MODE_PRIVATE);
		// Read fresh on every click so that values changed on other screens are seen; these locals
		// hide the static fields of the same names.
		String server = settings.getString("ver", "");
		String timehr = settings.getString("hr","");
		String timere = settings.getString("re","");
		String name = settings.getString("name", "");
		String password = settings.getString("pwd", "");
		switch (v.getId()) {
		case R.id.butSendReal:
			// The "click" preference is left as it is here; checkRealTimeTask sets it to "1" or
			// "0" from the server reply.
			alarm.cancel(pendingIntent);
			mNM1.cancel(noti_id1);
			mNM2.cancel(noti_id2);
			Intent ii = new Intent(TrackingActivity.this, LocationNow.class);
			stopService(ii);
			
			Intent fifteen = new Intent(TrackingActivity.this,RealTimeFifteen.class);
			stopService(fifteen);
			
			Intent five = new Intent(TrackingActivity.this,RealTimeFive.class);
			stopService(five);
			
			Intent ten = new Intent(TrackingActivity.this,RealTimeTen.class);
			stopService(ten);
			
			Intent thirty = new Intent(TrackingActivity.this,RealTimeThirty.class);
			stopService(thirty);
			
			Intent twenty= new Intent(TrackingActivity.this,RealTimeTwenty.class);
			stopService(twenty); 

			// trim() makes whitespace-only values count as missing; for example, a name of "  "
			// shows the login prompt.
			if (server.trim().length()==0 || name.trim().length()==0 || password.trim().length()==0 ) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrackingActivity.this);
				alertDialog.setMessage("Please Login");
				alertDialog.setPositiveButton("OK", null);
				// The message TextView exists only once the dialog is shown, so show() must come
				// before findViewById, or messageText is null and setGravity throws.
				AlertDialog dialog = alertDialog.show();
				TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				dialog.show();
				
			}else{
			
			if (isConnectInternet() ) {
				// An empty "re" means no real-time period was chosen; any non-empty value passes
				// here, but only 5, 10, 15, 20 or 30 later start a service.
				if (timere.equals("")){
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrackingActivity.this);
					alertDialog.setMessage("Please select RealTime / Sec.");
					alertDialog.setPositiveButton("OK", null);
					AlertDialog dialog = alertDialog.show();
					TextView messageText = (TextView) dialog
							.findViewById(android.R.id.message);
					messageText.setGravity(Gravity.CENTER);
					dialog.show();
					
				}else{
					new checkRealTimeTask().execute();
				}
			} else {
				showAppMsg();
			}
			
		}
			break;

		// Mode "0" is saved before any check, so a missing login, network or period leaves no mode
		// recorded; checkTimeBaseTask writes "2" only on an "OK" reply.
		case R.id.butBase:
			alarm.cancel(pendingIntent);
			mNM1.cancel(noti_id1);
			mNM2.cancel(noti_id2);
			
			Intent fifteen1 = new Intent(TrackingActivity.this,RealTimeFifteen.class);
			stopService(fifteen1);
			
			Intent five1 = new Intent(TrackingActivity.this,RealTimeFive.class);
			stopService(five1);
			
			Intent ten1 = new Intent(TrackingActivity.this,RealTimeTen.class);
			stopService(ten1);
			
			Intent thirty1 = new Intent(TrackingActivity.this,RealTimeThirty.class);
			stopService(thirty1);
			
			Intent twenty1 = new Intent(TrackingActivity.this,RealTimeTwenty.class);
			stopService(twenty1);
			
			settings.edit().putString("click", "0").commit();
			
			if (server.trim().length()==0 || name.trim().length()==0 || password.trim().length()==0 ) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrackingActivity.this);
				alertDialog.setMessage("Please Login");
				alertDialog.setPositiveButton("OK", null);
				AlertDialog dialog = alertDialog.show();
				TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				dialog.show();
				
			}else{
			if (isConnectInternet() ) {
				// An empty "hr" means no period was chosen; values other than 1, 3, 5, 7, 9, 12,
				// 15, 20 and 24 pass here but set no alarm later.
				if (timehr.equals("")){
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrackingActivity.this);
					alertDialog.setMessage("Please select TimeBase / Hrs.");
					alertDialog.setPositiveButton("OK", null);
					AlertDialog dialog = alertDialog.show();
					TextView messageText = (TextView) dialog
							.findViewById(android.R.id.message);
					messageText.setGravity(Gravity.CENTER);
					dialog.show();
					
				}else{
					new checkTimeBaseTask().execute();
				}
			} else {
				showAppMsg();
			}
		}		
			break;
			
		// One-shot send: all repeating modes are stopped and mode "0" is saved, then on an "OK"
		// reply checkSendNowTask starts LocationNow once.
		case R.id.butSendNow:
			alarm.cancel(pendingIntent);
			mNM1.cancel(noti_id1);
			mNM2.cancel(noti_id2);
			base.setVisibility(View.INVISIBLE);
			real.setVisibility(View.INVISIBLE);
			settings.edit().putString("click", "0").commit();
			
			Intent fifteen11 = new Intent(TrackingActivity.this,RealTimeFifteen.class);
			stopService(fifteen11);
			
			Intent five11 = new Intent(TrackingActivity.this,RealTimeFive.class);
			stopService(five11);
			
			Intent ten11 = new Intent(TrackingActivity.this,RealTimeTen.class);
			stopService(ten11);
			
			Intent thirty11 = new Intent(TrackingActivity.this,RealTimeThirty.class);
			stopService(thirty11);
			
			Intent twenty11= new Intent(TrackingActivity.this,RealTimeTwenty.class);
			stopService(twenty11);

			
			Intent i1 = new Intent(TrackingActivity.this, LocationNow.class);
			stopService(i1);
			if (server.trim().length() == 0 || name.trim().length() == 0 || password.trim().length() == 0) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrackingActivity.this);
				alertDialog.setMessage("Please Login");
				alertDialog.setPositiveButton("OK", null);
				AlertDialog dialog = alertDialog.show();
				TextView messageText = (TextView) dialog
						.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				dialog.show();

			} else {

				if (isConnectInternet()) {
					new checkSendNowTask().execute();
				} else {showAppMsg();}

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Rebuilds the screen from preferences each time the activity comes to the front: the mode
	 * label, its ongoing notification and the two period texts. With no complete login, every
	 * reporter is stopped; otherwise a new checkTask starts the status polling that onPause later
	 * cancels.
	 */
	public void onResume() {
		super.onResume();
		SharedPreferences settings2 = getSharedPreferences(PREFRENCES_NAME, Context.MODE_PRIVATE);
		String timehr = settings2.getString("hr","");
		String timere = settings2.getString("re","");
		String server = settings2.getString("ver", "");
		String name = settings2.getString("name", "");
		String password = settings2.getString("pwd", "");
		
		String click = settings2.getString("click","");
		if (click.equals("1")) {
			base.setVisibility(View.INVISIBLE);
			real.setVisibility(View.VISIBLE);
			// Posts the notification again on every resume while the mode is on; since the id is
			// fixed, this replaces the existing one rather than adding another.
			showNotificationReal();
		}
		if (click.equals("2")) {
			base.setVisibility(View.VISIBLE);
			real.setVisibility(View.INVISIBLE);
			showNotification();
		} 
		if (click.equals("0")) {
			base.setVisibility(View.INVISIBLE);
			real.setVisibility(View.INVISIBLE);
			mNM1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM1.cancel(noti_id1);
			mNM2.cancel(noti_id2);
		} 
		
		// The literal text "null" is shown when no period is saved.
		if (timere.equals("")){
			txtRel.setText("null");
		}else{
			txtRel.setText(timere+" Sec.");
		}
		
		if (timehr.equals("")){
			txtBase.setText("null");
		}else{
			
			txtBase.setText(timehr+" Hrs.");
		}
		
		// With a blank server, name or password, every service, the alarm and both notifications
		// are stopped and no status poll starts; the saved "click" value is left unchanged.
		if (server.trim().length()==0 || name.trim().length()==0 || password.trim().length()==0 ) {


			Intent ii1 = new Intent(TrackingActivity.this,LocationNow.class);
			stopService(ii1);
			
			Intent fifteen11 = new Intent(TrackingActivity.this,RealTimeFifteen.class);
			stopService(fifteen11);
		
			Intent five11= new Intent(TrackingActivity.this,RealTimeFive.class);
			stopService(five11);
		
			Intent ten11 = new Intent(TrackingActivity.this,RealTimeTen.class);
			stopService(ten11);
		
			Intent thirty11= new Intent(TrackingActivity.this,RealTimeThirty.class);
			stopService(thirty11);

			Intent twenty11 = new Intent(TrackingActivity.this,RealTimeTwenty.class);
			stopService(twenty11);
			alarm.cancel(pendingIntent);
			mNM1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM1.cancel(noti_id1);
			mNM2.cancel(noti_id2);
		}else{
		(ct = new checkTask()).execute();
		}


	}

	/**
	 * Status poll: sends the stored login to the server, sets the online or offline image from the
	 * reply, then schedules the next run through a one-second timer.
	 */
	private class checkTask extends AsyncTask<Void, Integer, Void> {

		/**
		 * Reply body, or null when the response code is not 200 or the request throws;
		 * onPostExecute relies on a null turning into an exception.
		 */
		String data;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(TrackingActivity.this);
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs off the main thread, so the blocking connect and read here do not stall the UI.
			SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
					Context.MODE_PRIVATE);
			String server = settings.getString("ver", "");
			String name = settings.getString("name", "");
			String password = settings.getString("pwd", "");

			String url = "http://" + server + "/gpsgate.aspx?username=" + Uri.encode(name)
					+ "&pw=" + m_InvertString(password);

			try {
				URL mURL = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) mURL
						.openConnection();

				urlConnection.setRequestMethod("GET");
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setUseCaches(false);

				// getResponseCode performs the request; redirects are followed first, so the code
				// is that of the final response.
				int responseCode = urlConnection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {

					// server available: read response
					InputStream is = urlConnection.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					int i;
					// Reads byte by byte into memory until end of stream; the bytes are then
					// decoded with the platform default charset, which is UTF-8 on Android.
					while ((i = is.read()) != -1) {
						bos.write(i);
					}
					is.close();
					byte[] result = bos.toByteArray();
					bos.close();

					// Compared later with exact equals, so any extra whitespace or line end in the
					// reply matches none of the known answers.
					data = new String(result);
				}

				urlConnection.disconnect();
			} catch (MalformedURLException e) {
				// parsing your url failed
				e.printStackTrace();
			} catch (IOException e) {
				// Failed to connect or read input stream
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			
			SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
					Context.MODE_PRIVATE);
			
			@SuppressWarnings("unused")
			String store = settings.getString("return", "");
			
			try {
				// Exactly "OK" means the login is accepted and shows the online image, and the two
				// known error texts show the offline image. Any other text leaves the images as
				// they were. A null data throws here, and the catch shows the offline image.
				if (data.equals("OK")) {
					imgOn.setVisibility(View.VISIBLE);
					imgOff.setVisibility(View.INVISIBLE);
					
				}if (data.equals("ERROR Server disconnected")) {
					imgOn.setVisibility(View.INVISIBLE);
					imgOff.setVisibility(View.VISIBLE);
					
				}if (data.equals("ERROR Wrong username or password")) {
					imgOn.setVisibility(View.INVISIBLE);
					imgOff.setVisibility(View.VISIBLE);
					
				}
			} catch (Exception e) {
				imgOn.setVisibility(View.INVISIBLE);
				imgOff.setVisibility(View.VISIBLE);
				try{
					pdg.dismiss();
				}catch(Exception y){}
				
			}
			

			// poll the server status again after one second
			cdt = new CountDownTimer(1000, 1000) {

				public void onTick(long millisUntilFinished) {

				}

				// Because the next run starts only after this one has finished, polls never
				// overlap; the gap between requests is one second plus the request time.
				public void onFinish() {
					(ct = new checkTask()).execute();

				}
			}.start();

		}
	}

	/**
	 * Real-time start: checks the login with the same request as checkTask. On "OK" it records
	 * mode "1", posts the notification and starts the one service matching the saved "re" period.
	 * A non-cancelable progress dialog blocks the screen meanwhile.
	 */
	private class checkRealTimeTask extends AsyncTask<Void, Integer, Void> {

		String data;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(TrackingActivity.this);
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
					Context.MODE_PRIVATE);
			String server = settings.getString("ver", "");
			String name = settings.getString("name", "");
			String password = settings.getString("pwd", "");

			String url = "http://" + server + "/gpsgate.aspx?username=" + Uri.encode(name)
					+ "&pw=" + m_InvertString(password);

			try {
				URL mURL = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) mURL
						.openConnection();

				urlConnection.setRequestMethod("GET");
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setUseCaches(false);

				int responseCode = urlConnection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {

					// server available: read response
					InputStream is = urlConnection.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					int i;
					while ((i = is.read()) != -1) {
						bos.write(i);
					}
					is.close();
					byte[] result = bos.toByteArray();
					bos.close();

					data = new String(result);
				}

				urlConnection.disconnect();
			} catch (MalformedURLException e) {
				// parsing your url failed
				e.printStackTrace();
			} catch (IOException e) {
				// Failed to connect or read input stream
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			 // Dismissed before the reply is examined, so every outcome below, including an
			 // exception, leaves no dialog open.
			 pd.dismiss();
			
			SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
					Context.MODE_PRIVATE);
			
			// For example, "re" = "15" starts RealTimeFifteen; a value such as "25" matches no
			// branch, so the mode is recorded and notified but no service runs.
			String timere = settings.getString("re","");
			
			try {
				if (data.equals("OK")) {
					Toast.makeText(getApplicationContext(),"This mode will drain your batterry faster.",Toast.LENGTH_LONG).show();
					mNM1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					showNotificationReal();
					base.setVisibility(View.INVISIBLE);
					real.setVisibility(View.VISIBLE);
					
					// Saved so that onResume restores the label and notification when the activity
					// returns.
					settings.edit().putString("click", "1").commit();
					
					if (timere.equals("5")){
					Intent fiv = new Intent(TrackingActivity.this, RealTimeFive.class);
					startService(fiv);
					}
					if (timere.equals("10")){
						Intent fiv = new Intent(TrackingActivity.this, RealTimeTen.class);
						startService(fiv);
					}
					if (timere.equals("15")){
						Intent fiv = new Intent(TrackingActivity.this, RealTimeFifteen.class);
						startService(fiv);
					}
					if (timere.equals("20")){
						Intent fiv = new Intent(TrackingActivity.this, RealTimeTwenty.class);
						startService(fiv);
					}
					if (timere.equals("30")){
						Intent fiv = new Intent(TrackingActivity.this, RealTimeThirty.class);
						startService(fiv);
					}
					
					
				}if (data.equals("ERROR Server disconnected")) {
					// Both error replies undo the mode: the shared notification is cancelled, both
					// labels are hidden and "click" is set to "0".
					Toast.makeText(getApplicationContext(), "Username or Password  is incorrect",Toast.LENGTH_LONG).show();
					
					mNM1.cancel(noti_id1);
					base.setVisibility(View.INVISIBLE);
					real.setVisibility(View.INVISIBLE);
					
					settings.edit().putString("click", "0").commit();
				}if (data.equals("ERROR Wrong username or password")) {
					Toast.makeText(getApplicationContext(), "Username or Password  is incorrect",Toast.LENGTH_LONG).show();
					
					mNM1.cancel(noti_id1);
					base.setVisibility(View.INVISIBLE);
					real.setVisibility(View.INVISIBLE);
					
					settings.edit().putString("click", "0").commit();
				}
			} catch (Exception e) {
				// Reached when data is null, that is, with no 200 reply or a failed request, and
				// handled like an error reply.
				Toast.makeText(getApplicationContext(), "ERROR Server disconnected",Toast.LENGTH_LONG).show();
				
				mNM1.cancel(noti_id1);
				base.setVisibility(View.INVISIBLE);
				real.setVisibility(View.INVISIBLE);
				settings.edit().putString("click", "0").commit();
				try{
					pd.dismiss();
				}catch(Exception y){}
				
				
			}

		}
	}

	/**
	 * Time-base start: the same login check; on "OK" it records mode "2", posts the notification
	 * and sets a repeating wake-up alarm that starts LocationNow every "hr" hours.
	 */
	private class checkTimeBaseTask extends AsyncTask<Void, Integer, Void> {

		String data;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(TrackingActivity.this);
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
					Context.MODE_PRIVATE);
			String server = settings.getString("ver", "");
			String name = settings.getString("name", "");
			String password = settings.getString("pwd", "");

			String url = "http://" + server + "/gpsgate.aspx?username=" + Uri.encode(name)
					+ "&pw=" + m_InvertString(password);

			try {
				URL mURL = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) mURL
						.openConnection();

				urlConnection.setRequestMethod("GET");
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setUseCaches(false);

				int responseCode = urlConnection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {

					// server available: read response
					InputStream is = urlConnection.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					int i;
					while ((i = is.read()) != -1) {
						bos.write(i);
					}
					is.close();
					byte[] result = bos.toByteArray();
					bos.close();

					data = new String(result);
				}

				urlConnection.disconnect();
			} catch (MalformedURLException e) {
				// parsing your url failed
				e.printStackTrace();
			} catch (IOException e) {
				// Failed to connect or read input stream
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			pd.dismiss();

			SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
					Context.MODE_PRIVATE);
			
			try {
				if (data.equals("OK")) {

					Toast.makeText(getApplicationContext(),"This mode will send position in background.",Toast.LENGTH_LONG).show();
					mNM2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					showNotification();
					real.setVisibility(View.INVISIBLE);
					base.setVisibility(View.VISIBLE);

					settings.edit().putString("click", "2").commit();
					
					
			
						// Each value maps to its period field; for example, "7" sets a repeat of
						// 25,200,000 ms. setRepeating with the same pendingIntent replaces any
						// earlier alarm for it, so only one schedule exists. Values outside the
						// listed hours set no alarm, although mode "2" is still saved.
						String timehr = settings.getString("hr", "");
						if (timehr.equals("1")) {
							// RTC_WAKEUP measures the trigger from wall-clock time in cal and
							// wakes the device for each run.
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time1,pendingIntent);
						} 
						if (timehr.equals("3")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time3,pendingIntent);  
						} 
						if (timehr.contentEquals("5")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time5,pendingIntent);
						} 
						if (timehr.contentEquals("7")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time7,pendingIntent);
						}
						if (timehr.equals("9")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time9,pendingIntent);
						} 
						if (timehr.equals("12")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time12,pendingIntent);
						} 
						if (timehr.equals("15")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time15,pendingIntent);
						} 
						if (timehr.equals("20")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time20,pendingIntent);
						} 
						if (timehr.equals("24")) {
							alarm.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), time24,pendingIntent);
						} 
					
					
				}if (data.equals("ERROR Server disconnected")) {
					Toast.makeText(getApplicationContext(), "Username or Password  is incorrect",Toast.LENGTH_LONG).show();
					base.setVisibility(View.INVISIBLE);
					real.setVisibility(View.INVISIBLE);
					settings.edit().putString("click", "0").commit();
				}if (data.equals("ERROR Wrong username or password")) {
					Toast.makeText(getApplicationContext(), "Username or Password  is incorrect",Toast.LENGTH_LONG).show();
					base.setVisibility(View.INVISIBLE);
					real.setVisibility(View.INVISIBLE);
					settings.edit().putString("click", "0").commit();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),"ERROR Server disconnected",Toast.LENGTH_LONG).show();
				mNM2.cancel(noti_id2);
				base.setVisibility(View.INVISIBLE);
				real.setVisibility(View.INVISIBLE);
				settings.edit().putString("click", "0").commit();
				try{
					pd.dismiss();
				}catch(Exception y){}
				
			}

		}
	}
	
	/**
	 * One-shot send: on "OK" it starts LocationNow once and changes no saved mode; error replies
	 * and failures only show a toast.
	 */
	private class checkSendNowTask extends AsyncTask<Void, Integer, Void> {

		String data;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(TrackingActivity.this);
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,
					Context.MODE_PRIVATE);
			String server = settings.getString("ver", "");
			String name = settings.getString("name", "");
			String password = settings.getString("pwd", "");

			String url = "http://" + server + "/gpsgate.aspx?username=" + Uri.encode(name)
					+ "&pw=" + m_InvertString(password);

			try {
				URL mURL = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) mURL
						.openConnection();

				urlConnection.setRequestMethod("GET");
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setUseCaches(false);

				int responseCode = urlConnection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {

					// server available: read response
					InputStream is = urlConnection.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					int i;
					while ((i = is.read()) != -1) {
						bos.write(i);
					}
					is.close();
					byte[] result = bos.toByteArray();
					bos.close();

					data = new String(result);
				}

				urlConnection.disconnect();
			} catch (MalformedURLException e) {
				// parsing your url failed
				e.printStackTrace();
			} catch (IOException e) {
				// Failed to connect or read input stream
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			pd.dismiss();

			try {
				if (data.equals("OK")) {
					Toast.makeText(getApplicationContext(),"Send Location to Server.",Toast.LENGTH_LONG).show();
					Intent i = new Intent(TrackingActivity.this, LocationNow.class);
					startService(i);
					
				}if (data.equals("ERROR Server disconnected")) {
					Toast.makeText(getApplicationContext(), "Username or Password  is incorrect",Toast.LENGTH_LONG).show();
				}if (data.equals("ERROR Wrong username or password")) {
					Toast.makeText(getApplicationContext(), "Username or Password  is incorrect",Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),"ERROR Server disconnected",Toast.LENGTH_LONG).show();
				try{
					pd.dismiss();
				}catch(Exception y){}
				
			}

		}
	}

	/**
	 * Builds the password form sent in the URL. It walks the string from its last character to its
	 * first and maps each digit d to 9 - d. Lowercase a becomes Z and z becomes A, uppercase A
	 * becomes z and Z becomes a, and every other character is dropped. For example, "ab1" is read
	 * as '1','b','a' and becomes "8YZ". Null gives null, and an empty string gives an empty one.
	 */
	private String m_InvertString(String strToInvert) {

		char chCur = ' ';
		StringBuilder sb = null;

		if (strToInvert != null) {
			sb = new StringBuilder();
			// normal run
			for (int iIndex = strToInvert.length() - 1; iIndex >= 0; iIndex--) {
				chCur = strToInvert.charAt(iIndex);

				// convert digit number to char
				if ((chCur >= '0') && (chCur <= '9')) {
					sb.append((char) ('0' + ('9' - chCur)));
				}
				// lower letter convert
				else if ((chCur >= 'a') && (chCur <= 'z')) {
					sb.append((char) ('A' + ('z' - chCur)));
				}
				// upper letter convert
				else if ((chCur >= 'A') && (chCur <= 'Z')) {
					sb.append((char) ('a' + ('Z' - chCur)));
				}
			}
		}
		return sb != null ? sb.toString() : null;
	}

	/**
	 * True as soon as any network reports CONNECTED; a missing manager or a null list gives false.
	 * This reflects only the link state, not whether the server answers.
	 */
	public boolean isConnectInternet() {
		ConnectivityManager connectMgr = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectMgr != null) {
			NetworkInfo[] netInfo = connectMgr.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Runs on every start, so if neither GPS nor network location is on, the location settings
	 * screen opens; returning from it without enabling one opens it again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		boolean gpsEnabled = lm
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!gpsEnabled) {
			boolean networkEnabled = lm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (!networkEnabled) {
				Intent gpsOptionsIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(gpsOptionsIntent);
			}
		}
	}

	@Override
	public void onPause() {
		// ct is null until onResume starts a poll, and cdt stays null until a poll has finished;
		// the catch absorbs the NullPointerException in those cases.
		super.onPause();
		
      
		// Cancels a check still in flight too, or its end would start the next check's timer.
		try {
			 ct.cancel(false);
			 cdt.cancel();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// Cancelling the timer keeps its onFinish from starting another poll after the
			// activity is gone; cdt is null if no poll has finished, hence the catch.
			cdt.cancel();
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		// Handle item selection
		switch (item.getItemId()) {
		// Stop action: cancels the alarm, stops LocationNow and every real-time service, removes
		// the notification, hides both labels and saves mode "0", which onResume then keeps.
		case R.id.menu_bookmark:
			alarm.cancel(pendingIntent);
			mNM1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
			Intent stp = new Intent(TrackingActivity.this, LocationNow.class);
			stopService(stp);
			
			Intent fifteen = new Intent(TrackingActivity.this,RealTimeFifteen.class);
			stopService(fifteen);
			
			Intent five = new Intent(TrackingActivity.this,RealTimeFive.class);
			stopService(five);
			
			Intent ten = new Intent(TrackingActivity.this,RealTimeTen.class);
			stopService(ten);
			
			Intent thirty = new Intent(TrackingActivity.this,RealTimeThirty.class);
			stopService(thirty);
			
			Intent twenty = new Intent(TrackingActivity.this,RealTimeTwenty.class);
			stopService(twenty);
			
			mNM1.cancel(noti_id1);
			mNM2.cancel(noti_id2);
			
			base.setVisibility(View.INVISIBLE);
			real.setVisibility(View.INVISIBLE);
			
			mNM1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNM1.cancel(noti_id1);
			mNM2.cancel(noti_id2);
			
			SharedPreferences settings2 = getSharedPreferences(PREFRENCES_NAME,Context.MODE_PRIVATE);
			settings2.edit().putString("click", "0").commit();
			Toast.makeText(this,"Stop of Service...",Toast.LENGTH_SHORT).show();
			
			break;
		default:
			// Other items go to the default handling, and its result is returned.
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	/**
	 * Posts the ongoing time-base notification with the saved "hr" value. FLAG_NO_CLEAR and
	 * FLAG_ONGOING_EVENT keep it from being swiped or cleared, so it stays until cancelled by id.
	 * Tapping it brings MainActivity forward, clearing activities above it rather than making a
	 * new copy.
	 */
	private void showNotification() {
		
		SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,Context.MODE_PRIVATE);
		String timehr = settings.getString("hr", "");

		// Uses the legacy Notification constructor and setLatestEventInfo; a null ticker text
		// means nothing scrolls through the status bar when it is posted.
		Notification notification = new Notification(R.drawable.ic_launcher,null, System.currentTimeMillis());
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,intent, 0);

		notification.setLatestEventInfo(this, "HEREGo6 Start Service","TimeBase " + timehr +" Hrs.", contentIntent);

		mNM2.notify(noti_id2, notification);
		

	}
	
	/**
	 * Real-time counterpart of showNotification, reading "re" and posting through mNM1; because
	 * both ids are equal, it replaces the time-base notification if one is showing.
	 */
	private void showNotificationReal() {
		
		SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME,Context.MODE_PRIVATE);
		String timere = settings.getString("re", "");

		Notification notification = new Notification(R.drawable.ic_launcher,null, System.currentTimeMillis());
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,intent, 0);

		notification.setLatestEventInfo(this, "HEREGo6 Start Service","RealTime " + timere +" Sec.", contentIntent);

		mNM1.notify(noti_id1, notification);
		

	}
	

	/**
	 * Shows an alert-style AppMsg banner instead of a dialog when no network is connected.
	 */
	private void showAppMsg() {
		AppMsg.makeText(this, " No Internet Connection", AppMsg.STYLE_ALERT).show();
	}

}
