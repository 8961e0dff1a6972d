// Stand-in for the SDK's native integrity runtime (not in this build): its checks fail closed.
package util.sdk.internal.runtime;

import util.secure.ResultHandler;

/** Module configurations registered with the SDK's runtime, and the handler of tamper results. */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager instance() {
        return INSTANCE;
    }

    /** The configuration registered under {@code name}; the activated SDK registers them, so none is here. */
    public Object get(String name) {
        return null;
    }

    public Object getListener() {
        return new ResultHandler();
    }
}
