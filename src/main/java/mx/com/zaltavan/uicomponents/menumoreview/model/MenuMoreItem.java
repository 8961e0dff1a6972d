package mx.com.zaltavan.uicomponents.menumoreview.model;

import android.graphics.drawable.Drawable;

/**
 * One option of a MenuMoreView: its text, an optional icon and whether a separator follows it.
 */
public class MenuMoreItem {

    private final String name;
    private final Drawable drawable;
    private final boolean showSeparator;

    public MenuMoreItem(String name, Drawable drawable, boolean showSeparator) {
        this.name = name;
        this.drawable = drawable;
        this.showSeparator = showSeparator;
    }

    public MenuMoreItem(String name) {
        this(name, null, false);
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }
}
