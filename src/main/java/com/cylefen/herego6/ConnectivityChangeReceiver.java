/*
 * Responds to each broadcast it receives by starting the CleanStatus service, passing nothing from
 * the incoming intent along.
 */
package com.cylefen.herego6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		Intent serviceIntent = new Intent(context, CleanStatus.class);
		context.startService(serviceIntent);

	}
}
