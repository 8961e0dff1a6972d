// Stand-in for the Facebook SDK's AppEventsLogger (no app id): events go nowhere.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setUserData(String email, String firstName, String lastName, String phone, String dateOfBirth,
                                   String gender, String city, String state, String zip, String country) {}

    public void logEvent(String eventName, Bundle parameters) {}

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {}

    public void flush() {}
}
