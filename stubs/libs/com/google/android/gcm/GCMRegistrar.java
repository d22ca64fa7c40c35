// Plain stand-in for the GCM client library (GCMRegistrar), written for this project from its
// callers; not the library itself. There is no push service here: register() only records the
// request, and the registration id is whatever GCMBaseIntentService was last handed.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class GCMRegistrar {

    private static final String TAG = "GCMRegistrar";
    private static final String PREFS = "gcm_stand_in";
    private static final String KEY_REG_ID = "registration_id";

    private GCMRegistrar() {
    }

    /** Throws when the platform is too old to take push messages. */
    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8");
        }
    }

    /** Throws when the application's own package cannot be read. */
    public static void checkManifest(Context context) {
        try {
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not read manifest of " + context.getPackageName(), e);
        }
    }

    /** The stored registration id, or "" when none is stored. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /** Records the request; nothing answers it, since there is no push service. */
    public static void register(Context context, String... senderIds) {
        Log.i(TAG, "register requested for senders " + java.util.Arrays.toString(senderIds));
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(KEY_REG_ID, regId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
