package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.example.Utils.Const;
import com.example.notification.CommonUtilities;
import com.google.android.gcm.GCMRegistrar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Waits Const.TIME_DELAY, registers for GCM when needed, then opens the dashboard.
 */
public class Splash_Activity extends Activity {

	Context context;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		context = this;
		pref = getSharedPreferences(Const.PREF_NAME, MODE_PRIVATE);

		/*
		 * Delay before going to the next screen
		 */
		new Timer().schedule(new TimerTask() {

			@Override
			public void run() {

				// Const.NO_VALUE is used when no user id has been stored.
				Const.currentUserId = pref.getInt(Const.userID, Const.NO_VALUE);
				// checkDevice throws on a device that cannot use GCM: registration is then skipped
				// and the dashboard still opens. checkManifest throws if the manifest cannot use GCM.
				try {
					GCMRegistrar.checkDevice(context);
					GCMRegistrar.checkManifest(context);
					checkNotNull(CommonUtilities.SENDER_ID, "SENDER_ID");
					String regId = GCMRegistrar.getRegistrationId(context);
					Log.i("REG_ID", "registration id =====  " + regId);
					// Registration is requested only when no id is stored yet. Otherwise the
					// existing registration is kept.
					if (regId.equals("")) {
						GCMRegistrar.register(context, CommonUtilities.SENDER_ID);

					} else {
						Log.v("REG", "Already registered");
					}
				} catch (UnsupportedOperationException e) {
					Log.e("REG", "GCM is not supported on this device", e);
				}

				// This runs on the Timer thread, not the main thread.
				Intent dashBoardIntent = new Intent(context,
						DashBoard_Activity.class);
				startActivity(dashBoardIntent);

				finish();

			}
		}, Const.TIME_DELAY);
	}

	/**
	 * Throws with a configuration error message if the value is missing
	 */
	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException(getString(R.string.error_config,
					name));
		}
	}

}
