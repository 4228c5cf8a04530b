// Stand-in for ViewBinderHelper (com.chauthai.swipereveallayout:swipe-reveal-layout, not served):
// keeps the open/closed state of each SwipeRevealLayout by the id a RecyclerView row binds it
// with, so a recycled row shows its own state, and with setOpenOnlyOne(true) opening one row
// closes the others.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout swipeLayout, final String id) {
        // A recycled layout drops the id it was bound with before.
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.dragStateChangeListener = null;
        if (openIds.contains(id)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.dragStateChangeListener = new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public void onOpenChanged(boolean open) {
                if (!open) {
                    openIds.remove(id);
                    return;
                }
                if (openOnlyOne) {
                    for (String other : new HashSet<>(openIds)) {
                        closeLayout(other);
                    }
                }
                openIds.add(id);
            }
        };
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }
}
