package mx.com.zaltavan.shoppingapp.notifications.view;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the open/closed state of recycled SwipeRevealLayout rows by id; with openOnlyOne, opening one closes the others.
 */
public class ViewBinderHelper {

    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateListener = null;
        if (openIds.contains(id)) layout.open(false); else layout.close(false);
        layout.stateListener = new SwipeRevealLayout.StateListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout changed, boolean opened) {
                if (!opened) {
                    openIds.remove(id);
                    return;
                }
                if (openOnlyOne) {
                    for (String other : new HashSet<>(openIds)) {
                        if (!other.equals(id)) closeLayout(other);
                    }
                }
                openIds.add(id);
            }
        };
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.close(true);
    }
}
