// Stand-in for Huawei Mobile Services' availability check (not served): HMS is never present here.
package com.huawei.hms.api;

import android.content.Context;

public final class HuaweiMobileServicesUtil {
    private static final int SERVICE_MISSING = 1;

    private HuaweiMobileServicesUtil() {}

    public static int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
