/*
 * A started, never-bound service that removes one preferences entry with a synchronous commit and
 * then stops itself, all within one onStartCommand call.
 */
package com.cylefen.herego6;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Clears the send status ("return") that LocationNow stores, then stops itself.
 */
public class CleanStatus extends Service {
	private static final String PREFRENCES_NAME = "myprefrences";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
		settings.edit().remove("return").commit();
		stopSelf();
		// It is not recreated if killed, since no work is left pending.
		return START_NOT_STICKY;
	}
}
