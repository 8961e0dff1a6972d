// Stand-in for the Melvalor personalization SDK (not served): entry point; it is never started, so it hands out no screen.
package com.melvalor.android;

import android.app.Activity;

public class Melvalor {
    private static final Melvalor INSTANCE = new Melvalor();

    public static Melvalor getInstance() { return INSTANCE; }

    public Screen getScreenForActivity(Activity activity) { return null; }

    public void setUserId(String userId) {}

    public void setUserAttribute(String name, String value) {}
}
