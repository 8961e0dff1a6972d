// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): alignments of the pad's label and logo.
package util.sdk.ui.layout;

public final class Alignment {
    public static final int START = 0;
    public static final int CENTER = 1;
    public static final int END = 2;

    private Alignment() {
    }
}
