/*
 * Declares an empty final handle type with no fields or methods.
 */
package util.provisioning;

public final class ProvisioningHandle {}
