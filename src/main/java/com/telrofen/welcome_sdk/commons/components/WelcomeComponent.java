/*
 * Declares the parent-level services that a dependent component can read, such as databases, HTTP
 * clients, detectors, an event stream, the Application and SharedPreferences.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.markers.detection.SelfieFaceDetector;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.RemoteEvent;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

public interface WelcomeComponent {
    /**
     * DaggerWelcomeComponent's providers call this method and getApplication, and treat a null
     * return as an error.
     */
    public DelayedOnboardingDatabase getDelayedOnboardingDatabase();
    public WelcomeDatabase getWelcomeDatabase();
    public Retrofit getRetrofit();
    public RecogManager getRecogManager();
    public Retrofit getApiRetrofit();
    public SelfieFaceDetector getCommonsComponent();
    public BarcodeDetector getBarcodeDetector();
    public PublishSubject<RemoteEvent> getResultSubject();
    public Application getApplication();

    SharedPreferences getSharedPreferences();
}
