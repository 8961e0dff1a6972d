// Stand-in for Fast Android Networking (not served): the app only initializes it and cancels its requests; there are none.
package com.androidnetworking;

import android.content.Context;

public final class AndroidNetworking {
    private AndroidNetworking() {}

    public static void initialize(Context context) {}

    public static void forceCancelAll() {}
}
