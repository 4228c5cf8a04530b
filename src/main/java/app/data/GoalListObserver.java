/*
 * A shared observer, reached through INSTANCE, that takes back one check from a tracker: for a
 * non-empty GoalItem list it decrements the first item's totalChecked and saves it on a new
 * thread.
 */
package app.data;

import androidx.lifecycle.Observer;

import java.util.List;

public final class GoalListObserver implements Observer {
    public static final GoalListObserver INSTANCE = new GoalListObserver();

    @Override
    public final void onChanged(Object value) {
        List test = (List)value;
        if (test.size() > 0) {
            GoalItem item = (GoalItem)test.get(0);

            item.totalChecked = (short)(item.totalChecked - 1);
            new Thread(new SaveUncheckedTrackerTask(item)).start();
        }

    }
}
