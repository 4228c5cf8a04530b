/*
 * Closes the tutorial screen on click by finishing TutorialActivity, which returns the user to the
 * activity beneath it in the task.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.TutorialActivity;

public final class TutorialCloseClickListener implements View.OnClickListener {
    private final TutorialActivity tutorialActivity;

    public TutorialCloseClickListener(TutorialActivity tutorialActivity) {
        this.tutorialActivity = tutorialActivity;
    }

    @Override
    public final void onClick(View view) {
        tutorialActivity.finish();
    }
}
