package util.sdk.internal.service;

import java.util.HashMap;
import java.util.Map;

/** Service factories of the SDK's modules, by module mode. */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    private final Map<Integer, ServiceFactory> factories = new HashMap<>();

    private ServiceRegistry() {
    }

    public synchronized void register(int mode, ServiceFactory factory) {
        factories.put(mode, factory);
    }
}
