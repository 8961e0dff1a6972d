// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): no vendor licence can be had here, so it enables no feature and reports the
// environment as compromised (the licence check stays in force).
package util.sdk.ui.license;

import util.sdk.ui.feature.Feature;

public final class LicenseManager {
    private static final LicenseManager INSTANCE = new LicenseManager();

    private LicenseManager() {
    }

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    public boolean isFeatureEnabled(Feature feature) {
        return false;
    }

    public static SecurityStatus getSecurityStatus() {
        return new SecurityStatus();
    }

    public static final class SecurityStatus {
        public boolean isCompromised() {
            return true;
        }
    }
}
