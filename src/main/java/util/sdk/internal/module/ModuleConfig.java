package util.sdk.internal.module;

/** Configuration a module is registered with in the SDK's runtime. */
public class ModuleConfig {
    /** How the module runs; its ordinal keys the module's service factory. */
    public enum Mode { DEFAULT }

    private final Mode mode;

    public ModuleConfig(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
