// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): marks code that handles the PIN.
package util.sdk.ui.annotation;

public @interface Sensitive {
}
