package com.example.notification;

import android.content.Context;
import android.content.Intent;

/**
 * Sends text to the UI through a broadcast rather than a direct call.
 */
public final class CommonUtilities {

    /**
     * Register receiver name to be used to receive intents from the GCM
     * service.
     */
    public static final String DISPLAY_MESSAGE_ACTION = "com.gcm.DISPLAY_MESSAGE";

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";  // SENDER_ID = "Project Number"

    /**
     * Tag used on log messages.
     */
    static final String TAG = "AndroidHive GCM";

    /**
     * Extra key for the text carried by the DISPLAY_MESSAGE_ACTION broadcast; receivers must read
     * this same key.
     */
    public static final String EXTRA_MESSAGE = "message";


    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Only receivers registered for DISPLAY_MESSAGE_ACTION get the message; with none
        // registered it is dropped.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
