/*
 * Stand-in for the GCM client library's base service (a push service that can't be had here):
 * it hands each intent that GCM delivers to the callback for its action.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);
    protected abstract void onUnregistered(Context context, String registrationId);
    protected abstract void onError(Context context, String errorId);
    protected abstract void onMessage(Context context, Intent intent);

    /** Public so that what GCM would deliver can be handed in directly. */
    @Override
    public void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (RECEIVE.equals(intent.getAction())) {
            onMessage(context, intent);
        } else if (REGISTRATION.equals(intent.getAction())) {
            // Here every error goes straight to onError; the library's service first retries
            // SERVICE_NOT_AVAILABLE with backoff.
            if (intent.getStringExtra("error") != null)
                onError(context, intent.getStringExtra("error"));
            else if (intent.getStringExtra("unregistered") != null)
                onUnregistered(context, intent.getStringExtra("unregistered"));
            else
                onRegistered(context, intent.getStringExtra("registration_id"));
        }
    }
}
