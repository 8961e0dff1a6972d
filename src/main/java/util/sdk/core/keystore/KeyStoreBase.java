package util.sdk.core.keystore;

/** The key store a provisioning context keeps its keys in. */
public abstract class KeyStoreBase {
}
