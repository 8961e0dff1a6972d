/*
 * Logs one event with its Bundle of parameters to Firebase Analytics for the given context.
 */
package com.talmetec.liverpoolanalytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class LogicGoogleAnalytics {

    FirebaseAnalytics mFirebaseAnalytics;
    String event;
    Bundle bundle;
    Context ctx;

    public LogicGoogleAnalytics(String event, Bundle bundle, Context ctx){
        this.event = event;
        this.bundle = bundle;
        this.ctx = ctx;
    }

    public void init(){
        try{
            // Fetches the Firebase instance on every call; any exception is logged rather than
            // passed to the caller.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
            mFirebaseAnalytics.logEvent(event, bundle);
        }catch (Exception e){
            Log.e("Error(LGA26)::: ",e.getMessage());
        }
    }
}
