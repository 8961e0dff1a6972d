package util.sdk.core.common;

/** SDK-wide state consulted before provisioning; while it is enabled, provisioning refuses. */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile boolean enabled;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
