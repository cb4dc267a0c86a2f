/*
 * Runs an unbound background service that starts location updates when it is created and, for each
 * update, sends one HTTP GET on a new thread. The request carries the coordinates, speed, bearing,
 * GMT date and time, the URL-encoded username and the transformed password to the host stored
 * under "ver". The outcome is recorded under "return": "ok" for an "OK" reply, and "error" for
 * either of two known error replies or an I/O failure. A successful reply for a fix from the "gps"
 * provider stops the updates and the service itself. Any other fix keeps it reporting.
 */
package com.cylefen.herego6.now;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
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

public class LocationNow extends Service{
	BestLocationProvider mBestLocationProvider;
	BestLocationListener mBestLocationListener;
	private static final String PREFRENCES_NAME = "myprefrences";
	/**
	 * Written by each location callback and read later by the request thread, so it holds the
	 * provider of the newest update, which may not be the one that request carried.
	 */
	public static String nProvider = "";
	LocationManager locationManager;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
	super.onCreate();	
		
	if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
	      StrictMode.ThreadPolicy policy =
	      new StrictMode.ThreadPolicy.Builder().permitAll().build();
	      StrictMode.setThreadPolicy(policy); 
	}
	
	// initLocation must come first, because it creates both the listener and the provider used on
	// the next line.
	initLocation();
	mBestLocationProvider.startLocationUpdatesWithListener(mBestLocationListener);
	
	}
	
	@Override	
	public int onStartCommand(Intent intent, int flags, int startId) {
	    return super.onStartCommand(intent, flags, startId);
	}
	
	public void initLocation() {
		// The provider is created inside this check too, so it is built only while the listener is
		// still null, and later calls do nothing.
		if (mBestLocationListener == null) {
		mBestLocationListener = new BestLocationListener() {
		   @Override
		   public void onStatusChanged(String provider, int status, Bundle extras) { }
		   @Override
		   public void onProviderEnabled(String provider) { }
		   @Override
		   public void onProviderDisabled(String provider) { }
		   @Override
		   public void onLocationUpdateTimeoutExceeded(BestLocationProvider.LocationType type) { }
		        					        		
		   @Override
		   public void onLocationUpdate(Location location, BestLocationProvider.LocationType type, boolean isFresh) {
		   	   nProvider = location.getProvider();
		  
		   	   //Making Date and time UTC
			   Date dategps = new Date(location.getTime());
		   	   // Both formats are pinned to GMT. For example, a fix at 13:05:09 GMT gives a time
		   	   // of "130509", and the date is eight digits with no separators.
		   	   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		   	   SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
		   	   dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		   	   timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		   	   
		   	   String dateUTC = dateFormat.format(dategps);
		   	   String timeUTC = timeFormat.format(dategps);
		   	   
		   	   SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
		   	   // These values come from the preferences SettingActivity writes. A missing key
		   	   // yields an empty string.
		   	   String server = settings.getString("ver", "");
		   	   String name = settings.getString("name", "");
		   	   String password = settings.getString("pwd", "");
		   	   
		   	   String surl = "http://"+ server +"/gpsgate.aspx?";
		   	   
		   	   // Numbers are appended using their default string form, e.g. "longitude=100.5".
		   	   String slong = "longitude="+ location.getLongitude();
		   	   String slat = "&latitude="+ location.getLatitude();
		   	   String salt = "&altitude="+ location.getAltitude();
		   	   String sspeed = "&speed="+location.getSpeed();
		   	   String shead = "&heading="+location.getBearing();
		   	   String sdate = "&date="+dateUTC;
		   	   String stime = "&time="+timeUTC;
		   	   // Only the username needs URL-encoding, because m_InvertString outputs nothing but
		   	   // ASCII letters and digits.
		   	   String suser = "&username="+Uri.encode(name);
		   	   String spwd = "&pw="+m_InvertString(password);
		   	   
		   	   final String stotal = surl + slong + slat + salt + sspeed + shead + sdate + stime + suser +spwd ;
		   	   locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		   	   // The request runs on its own thread, so a slow server can't freeze the app.
		   	   new Thread(new Runnable() {
		   	   public void run() {
		   	   try {
		   		   URL url = new URL(stotal);
		   		   HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		   		   conn.setRequestMethod("GET");
                   conn.setInstanceFollowRedirects(true);
                   conn.setUseCaches(false);
                   
				   // Any status other than 200 skips reading the body and leaves "return"
				   // unchanged.
				   int resultServer = conn.getResponseCode();
		   		   if(resultServer == HttpURLConnection.HTTP_OK){
                   	InputStream is = conn.getInputStream();
                   	ByteArrayOutputStream bos = new ByteArrayOutputStream();
                   	int chai;
                   	// Reads one byte at a time until read returns -1 at the end of the stream.
                   	while ((chai = is.read()) != -1){
                      	bos.write(chai);
                   	}
                   	is.close();
                   	byte[] result = bos.toByteArray();
                   	bos.close();
                   	// The body is decoded with the platform default charset and compared exactly,
                   	// so "OK" followed by a newline would not match.
                   	String data = new String(result);
                   	if(data.equals("OK")){			
    					 SharedPreferences settings1 = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE); 
    					 settings1.edit().putString("return", "ok").commit();
    					 // Only a GPS fix ends the service. For example, a "network" fix answered
    					 // "OK" sets "ok" but keeps the updates running.
    					 if(nProvider.equals("gps")){
    						 mBestLocationProvider.stopLocationUpdates();
    						 stopSelf();
    					 }
                   	}	
                   	// Any other body leaves the previous "return" value in place.
                   	if(data.equals("ERROR Server disconnected")||data.equals("ERROR Wrong username or password")){
                   		 SharedPreferences settings1 = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE); 
    					 settings1.edit().putString("return", "error").commit();
    				}
		   		  }	  
                   conn.disconnect();
		   	 }catch (MalformedURLException e) {
	         	e.printStackTrace();
		     } catch (IOException e) {
             	e.printStackTrace();
             	// An I/O failure marks "error", while a malformed URL is only logged.
             	getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE).edit().putString("return", "error").commit();
		     }
		   	   }
		   	   }).start();
		   }
		};
		
		if (mBestLocationProvider == null) {
          	mBestLocationProvider = new BestLocationProvider(this, true, true, 10000, 1000, 2, 0);
        }
		
		}
	}
	
	/**
	 * Reverses the string and mirrors each character within its class, dropping all other
	 * characters. For example, "ab1" is read as '1','b','a' and gives "8YZ".
	 */
	private String m_InvertString(String strToInvert)
    {
        // Stays null for null input, so null comes back. Empty input gives "".
        StringBuilder sbInverted = null;

        if (strToInvert != null)
        {
            sbInverted = new StringBuilder();        
            int iLength = strToInvert.length();

            for (int iIndex = iLength - 1; iIndex >= 0; iIndex--)
            {
                char c = strToInvert.charAt(iIndex);

                if (c >= '0' && c <= '9')
                {
                    // Maps digit d to 9-d, so '0' becomes '9' and '3' becomes '6'.
                    sbInverted.append((char)(9-(c-48)+48));
                    continue;
                }

                if (c >= 'a' && c <= 'z')
                {
                    // Maps a lowercase letter to the mirrored uppercase one, so 'a' becomes 'Z'
                    // and 'c' becomes 'X'.
                    sbInverted.append((char)(25-(c-'a')+65));
                    continue;
                }

                if (c >= 'A' && c <= 'Z')
                {
                    // Maps an uppercase letter to the mirrored lowercase one, so 'A' becomes 'z'.
                    // Characters outside these three ranges, such as '-', are skipped.
                    sbInverted.append((char)(25-(c-'A')+97));
                    continue;
                }
            }
        }

        return ( (sbInverted != null) ?sbInverted.toString() : null);
    }

	@Override
	public void onDestroy() {
	// The provider exists here because onCreate created it through initLocation before starting
	// updates.
	mBestLocationProvider.stopLocationUpdates();
	super.onDestroy();
	}
	
}
