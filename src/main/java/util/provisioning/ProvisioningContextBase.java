package util.provisioning;

/** Base of provisioning contexts: opens the provisioning of a named token. */
public abstract class ProvisioningContextBase {
    protected final int mode;

    protected ProvisioningContextBase(int mode) {
        this.mode = mode;
    }

    public abstract ProvisioningFactory2 open(String name);
}
