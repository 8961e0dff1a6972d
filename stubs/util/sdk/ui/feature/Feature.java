// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): features a licence enables.
package util.sdk.ui.feature;

public enum Feature {
    SECURE_INPUT
}
