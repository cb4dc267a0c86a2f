package com.cylefen.herego6.realtime;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;

import at.theengine.android.bestlocation.BestLocationListener;
import at.theengine.android.bestlocation.BestLocationProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RealTimeTwenty extends Service {
	// LocationManager
	LocationManager locationManager;

	// provider
	public static String nProvider = "";

	// Best Gps
	BestLocationProvider mBestLocationProvider;
	BestLocationListener mBestLocationListener;

	// Shared Preferences
	private static final String PREFRENCES_NAME = "myprefrences";

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only works when started.
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		initLocation();

		mBestLocationProvider.startLocationUpdatesWithListener(mBestLocationListener);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	public void initLocation() {
		if (mBestLocationListener == null) {
			mBestLocationListener = new BestLocationListener() {
				@Override
				public void onStatusChanged(String provider, int status,
						Bundle extras) {

				}

				@Override
				public void onProviderEnabled(String provider) {

				}

				@Override
				public void onProviderDisabled(String provider) {

				}

				@Override
				public void onLocationUpdateTimeoutExceeded(
						BestLocationProvider.LocationType type) {

				}

				@Override
				public void onLocationUpdate(Location location,
						BestLocationProvider.LocationType type, boolean isFresh) {

					// format dateTime
					SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMdd");
					SimpleDateFormat tFormat = new SimpleDateFormat("HHmmss");
					Date dategps = new Date(location.getTime());

					// Both formats use GMT so date and time are UTC whatever the device zone; a
					// fix time of 0 gives "19700101" and "000000".
					dFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
					tFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
					String dateUTC = dFormat.format(dategps);
					String timeUTC = tFormat.format(dategps);

					// Get DATA From SharedPreferences
					SharedPreferences settings = getSharedPreferences(
							PREFRENCES_NAME, MODE_PRIVATE);
					// Missing keys fall back to empty strings, so an unset server gives a URL with
					// an empty host; the request then fails inside the thread's catch blocks.
					String server = settings.getString("ver", "");
					String name = settings.getString("name", "");
					String password = settings.getString("pwd", "");

					// create URL location
					StringBuilder urlString = new StringBuilder();
					urlString.append("http://");
					urlString.append(server);
					urlString.append("/gpsgate.aspx?");

					// get longitude
					urlString.append("longitude=");
					double lon = location.getLongitude();
					// Double.toString may use exponent form, so a longitude of 0.0001 is sent as
					// "1.0E-4".
					urlString.append(lon);

					// get latitude
					urlString.append("&latitude=");
					double lat = location.getLatitude();
					urlString.append(lat);

					// get altitude
					urlString.append("&altitude=");
					double alt = location.getAltitude();
					urlString.append(alt);

					// get speed
					urlString.append("&speed=");
					float spe = location.getSpeed();
					urlString.append(spe);

					// get heading
					urlString.append("&heading=");
					float bear = location.getBearing();
					urlString.append(bear);

					// get gps deviceDate
					urlString.append("&date=");
					urlString.append(dateUTC);

					// get gps deviceTime
					urlString.append("&time=");
					urlString.append(timeUTC);

					// add UserName In String
					urlString.append("&username=");
					// The username is percent-encoded because it may hold characters that are not
					// valid in a query string.
					urlString.append(Uri.encode(name));

					// Add PassWord In String
					urlString.append("&pw=");
					// No encoding is needed here: m_InvertString only ever emits digits and ASCII
					// letters.
					urlString.append(m_InvertString(password));

					// Declare pathURL
					final String pathURL = urlString.toString();

					// create URL And opConnection And Send Code, on its own thread so a slow server
					// can't freeze the app
					new Thread(new Runnable() {
					// Each fix starts its own thread, so requests for quick successive fixes may
					// reach the server out of order.
					public void run() {
					try {
						URL url = new URL(pathURL);
						HttpURLConnection httpConnection = (HttpURLConnection) url
								.openConnection();
						httpConnection.setRequestMethod("GET");
						httpConnection.setInstanceFollowRedirects(true);
						httpConnection.setUseCaches(false);
						int resultServer = httpConnection.getResponseCode();
						// The body is read only on HTTP 200; any other status just disconnects.
						if (resultServer == HttpURLConnection.HTTP_OK) {
							InputStream is = httpConnection.getInputStream();
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							int ch;
							while ((ch = is.read()) != -1) {
								bos.write(ch);
							}
							is.close();
							byte[] result = bos.toByteArray();
							bos.close();
							String data = new String(result);
						}
						httpConnection.disconnect();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					}
					}).start();
				}
			};

			// The provider is built only on the first call, together with the listener, so
			// onCreate and onDestroy can rely on it being non-null.
			if (mBestLocationProvider == null) {
				mBestLocationProvider = new BestLocationProvider(this, true,
						true, 10000L, 1000L, 20L, 0);
			}
		}
	}

	// Obfuscate password: reverse it, mirror digits and letters, swap letter case;
	// other characters are dropped
	private String m_InvertString(String strToInvert) {

		StringBuilder sBuiler = null;

		if (null != strToInvert) {

			sBuiler = new StringBuilder();

			int iLength = strToInvert.length();
			char cCharItem;
			// Walks from the end, so the output is reversed. For example, "aB3" gives '3'→'6',
			// 'B'→'y', 'a'→'Z', so the result is "6yZ".
			for (int iIndex = iLength - 1; iIndex >= 0; iIndex--) {
				cCharItem = strToInvert.charAt(iIndex);

				if (('0' <= cCharItem) && ('9' >= cCharItem)) {
					sBuiler.append((char) ('9' - (cCharItem - '0')));
				} else if (('a' <= cCharItem) && ('z' >= cCharItem)) {
					sBuiler.append((char) ('Z' - (cCharItem - 'a')));
				} else if (('A' <= cCharItem) && ('Z' >= cCharItem)) {
					sBuiler.append((char) ('z' - (cCharItem - 'A')));
				}
			}
		}

		// A null input returns null, and an empty input returns "".
		return null != sBuiler ? sBuiler.toString() : null;
	}

	@Override
	public void onDestroy() {

		mBestLocationProvider.stopLocationUpdates();
		super.onDestroy();
	}

}
