/*
 * Runs a started background service that turns every location fix from a BestLocationProvider into
 * one HTTP GET. The request carries the position, the fix's UTC date and time, and credentials
 * read from shared preferences. onCreate relaxes the StrictMode thread policy, calls initLocation
 * to build the listener and provider, then starts updates; onDestroy stops them. RealTimeFive,
 * RealTimeTen and RealTimeFifteen match this class except for the sixth provider constructor
 * argument, which is 30 here.
 */
package com.cylefen.herego6.realtime;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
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

public class RealTimeThirty extends Service
{
	private static final String PREFRENCES_NAME = "myprefrences";	
	LocationManager locationManager;
	public static String nProvider = "";
	
	BestLocationProvider mBestLocationProvider; 
    BestLocationListener mBestLocationListener;
    
    /**
     * Returns null, so the service cannot be bound and runs only when started.
     */
    @Override
	public IBinder onBind(Intent intent)
    {
		return null;
	}

    @SuppressLint("NewApi")
    public void onCreate() 
    {		    		
		super.onCreate();		
		
		// Above Gingerbread, installs a thread policy that permits every operation, so disk or
		// network work on this thread raises no StrictMode penalty.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
		{
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		
		// Must come before the next line, because initLocation is what creates
		// mBestLocationProvider, which stays null until then.
		initLocation();		
		mBestLocationProvider.startLocationUpdatesWithListener(mBestLocationListener);				
	}
	
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) 
    {
    	return super.onStartCommand(intent, flags, startId);
	}	

    /**
     * Creates the listener, and in the same branch the provider, only while the listener is still
     * null, so a repeated call keeps the first pair and builds nothing new.
     */
    public void initLocation()
    {
    	if (mBestLocationListener == null) 
        {
        	mBestLocationListener = new BestLocationListener() 
        	{
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) 
				{
				}
				
				@Override
				public void onProviderEnabled(String provider) 
				{
				}
				
				@Override
				public void onProviderDisabled(String provider) 
				{	
				}
				
				@Override
				public void onLocationUpdateTimeoutExceeded(BestLocationProvider.LocationType type)
				{					
				}
				
				// type and isFresh are not checked, so every update, fresh or cached, sends
				// exactly one request.
				@Override
				public void onLocationUpdate(Location location, BestLocationProvider.LocationType type, boolean isFresh) 
				{	
					// getTime() is milliseconds since the epoch; both formatters are set to GMT so
					// the sent values do not depend on the device time zone, e.g. 0 ms gives date
					// 19700101 and time 000000.
					Date dategps = new Date(location.getTime());
			        
			        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
			              
			        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

			        String dateUTC = dateFormat.format(dategps);
			        String timeUTC = timeFormat.format(dategps);
				    
			        // Preferences are read again on every fix, so changed settings apply from the
			        // next update; a missing key gives an empty string.
			        SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, Context.MODE_PRIVATE);				        
					String server = settings.getString("ver", "");
			        String name = settings.getString("name", "");			        
			        String password = settings.getString("pwd", "");	
			        
			        String surl = "http://"+server+"/gpsgate.aspx?";
			        String slong="longitude="+location.getLongitude();
			        String slat="&latitude="+location.getLatitude();
			        String salt="&altitude="+location.getAltitude();
			        String sspeed="&speed="+location.getSpeed();
			        String shead="&heading="+location.getBearing();
			        String sdate="&date="+dateUTC;
			        String stime="&time="+timeUTC;
			        
			        
			        // Uri.encode stops spaces or & in the name from breaking the query; the
			        // password needs no encoding because m_InvertString outputs only ASCII letters
			        // and digits.
			        String suser="&username="+Uri.encode(name);
			        String spwd="&pw="+m_InvertString(password);
			        
			        final String stotal=surl+slong+slat+salt+sspeed+shead+sdate+stime+suser+spwd;
			        
			        // The request runs on its own thread, so a slow server can't freeze the app.
			        new Thread(new Runnable() {
			        public void run() {
			        try {
			        
			        URL url = new URL(stotal);
		            HttpURLConnection cont = (HttpURLConnection) url.openConnection();         
		            cont.setRequestMethod("GET");
		            cont.setInstanceFollowRedirects(true);
		            cont.setUseCaches(false);           
		            // Asking for the response code is what sends the request; the body is read to
		            // the end of the stream only for HTTP 200.
		            int resultServer = cont.getResponseCode();
		            if(resultServer == HttpURLConnection.HTTP_OK)
		            {
		            	  InputStream is = cont.getInputStream();
		                  ByteArrayOutputStream bos = new ByteArrayOutputStream();
		                  int ch;
		                  while ((ch = is.read()) != -1) {
		                    bos.write(ch);
		                  }
		                  is.close();
		                  byte[] data = bos.toByteArray();
		                  bos.close();
		                  String data_str=new String(data);
		            }
			        // Reached only when no exception was thrown; on MalformedURLException or
			        // IOException the stack trace is printed and this fix is dropped, with no
			        // retry.
			        cont.disconnect();
			        }catch (MalformedURLException e) {
			            e.printStackTrace();
			        }catch (IOException e) {
			            e.printStackTrace();
			        }
			        }
			        }).start();
			        
				}
			};
			if (mBestLocationProvider == null) 
	        {
	            mBestLocationProvider = new BestLocationProvider(this, true, true, 10000, 1000, 30, 0);
	        }
		}
	}
    
    /**
     * Returns null for null input and an empty string for empty input. Example: "aB3!" is read
     * from the end, so '!' is dropped, '3' becomes '6', 'B' becomes 'y' and 'a' becomes 'Z',
     * giving "6yZ".
     */
    private String m_InvertString(String strToInvert) {
        // Invert the string to be used in the URL 
        // Invert you user's password for example.
        // The string is reversed, digits and letters are mirrored
        // (letters also swap case) and other characters are dropped.
    	StringBuilder invertedString  = null;
        if(strToInvert != null)
        {
        	invertedString = new StringBuilder();
            int iLength = strToInvert.length();
            for (int iIndex = iLength - 1; iIndex >= 0; iIndex--)
            {
                char originalCharacter;
                char invertedCharacter;
                originalCharacter = strToInvert.charAt(iIndex);

                if (originalCharacter >= '0' && originalCharacter <= '9')
                {
                    invertedCharacter = (char)(('9' - (int)originalCharacter) + '0');
                }
                else if (originalCharacter >= 'a' && originalCharacter <= 'z')
                {
                    // 'b' is 24 below 'z', so it maps to 'A'+24, which is 'Y'.
                    invertedCharacter = (char)(('z' - (int)originalCharacter) + 'A');
                }
                else if (originalCharacter >= 'A' && originalCharacter <= 'Z')
                {
                    invertedCharacter = (char)(('Z' - (int)originalCharacter) + 'a');
                }
                else
                {
                    continue;
                }                    
                invertedString.append(invertedCharacter);
            }
        } 
        return invertedString != null ? invertedString.toString() : null;
    }    
    
    /**
     * Stops updates so no further requests start after the service ends; this relies on the
     * provider that onCreate created.
     */
    public void onDestroy()
    {
    	mBestLocationProvider.stopLocationUpdates();
    	super.onDestroy();	
	};
}
