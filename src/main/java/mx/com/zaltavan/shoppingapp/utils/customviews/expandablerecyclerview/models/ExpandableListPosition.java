package mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models;

/**
 * A row of the flat list: a group row (type GROUP) or a child row (type CHILD) of groupPos.
 */
public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int groupPos;
    public final int childPos;
    public final int flatListPos;

    public ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }
}
