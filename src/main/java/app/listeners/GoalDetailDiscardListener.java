/*
 * Discard button handler: it sends the click through the activity's back-press dispatcher, so
 * discarding acts exactly like a back press, including any callbacks registered there.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class GoalDetailDiscardListener implements View.OnClickListener {
    private final GoalDetailActivity goalDetailActivity;

    public GoalDetailDiscardListener(GoalDetailActivity goalDetailActivity) {
        this.goalDetailActivity = goalDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.goalDetailActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
