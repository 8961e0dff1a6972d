// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): where the pad's label sits.
package util.widget.keypad.common;

public enum LabelAlignmentType {
    ABOVE, INLINE;

    public static LabelAlignmentType getDefault() {
        return ABOVE;
    }

    public static LabelAlignmentType getInlineDefault() {
        return INLINE;
    }
}
