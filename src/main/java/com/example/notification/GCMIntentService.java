/*
 * Handles push-service callbacks. The constructor passes the sender id to the base service.
 * onRegistered saves the registration id in private shared preferences, and onMessage takes the
 * message extra and posts it as a status-bar notification. Unregistration and errors are only
 * logged, and recoverable errors are left to the base class.
 */
package com.example.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.cylenix.aka.R;

/**
 * IntentService responsible for handling GCM messages.
 */

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "===GCMIntentService===";

    Context context;

    public GCMIntentService() {
        super(CommonUtilities.SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
        this.context = context;
        SharedPreferences.Editor editor = null;
        // The id is stored in the preferences file AUTHENTICATION_FILE_NAME under the key gcm_id.
        // commit writes synchronously and returns whether it succeeded.
        SharedPreferences gcm_id_pref = context.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        editor = gcm_id_pref.edit();
        editor.putString("gcm_id", registrationId);
        editor.commit();
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "unregistered = " + registrationId);
        Log.i(TAG, "Device unregistered");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "new message= ");
        Log.i(TAG, "Received message");
        // getExtras returns null when the intent carries no extras, and getString returns null
        // when there is no message key.
        String message = intent.getExtras().getString("message");
        generateNotification(context, message);
    }

    @Override
    protected void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
        Log.i(TAG, "Received error: " + errorId);
    }

    private static void generateNotification(Context context, String message) {
        int icon = R.drawable.logo2;
        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(icon, message, when);

        String title = context.getString(R.string.app_name);

        // Passing null attaches no content intent, so tapping the notification launches nothing.
        notification.setLatestEventInfo(context, title, message, null);

        // AUTO_CANCEL removes the notification once it is tapped. The defaults add the standard
        // sound and vibration.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Play default notification sound
        notification.defaults |= Notification.DEFAULT_SOUND;

        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // Every notification uses id 0, so a new message replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notification);

    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // Returning the base result keeps its retry decision for recoverable errors.
        return super.onRecoverableError(context, errorId);
    }

}
