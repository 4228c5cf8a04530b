/*
 * Moves a tutorial pager forward one page per click and keeps the back and next buttons matched to
 * the page shown. The pager's current item is the only state it reads, and the activity is closed
 * from the last page.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.TutorialActivity;

/**
 * Next-button handler for a six-page tutorial, pages 0 to 5.
 */
public final class TutorialNextClickListener implements View.OnClickListener {
    /**
     * Only used to finish the tutorial once page 5 is showing.
     */
    public final TutorialActivity activity;
    public final ViewPager pager;
    public final TextView prevButton;
    /**
     * Relabelled to finish on the step to page 5; TutorialBackClickListener restores the next
     * label when leaving page 5.
     */
    public final TextView nextButton;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        ViewPager pager = this.pager;
        TextView prevButton = this.prevButton;
        TextView nextButton = this.nextButton;

        // Leaving page 0 shows the back button. Reaching page 5 relabels the next button to
        // finish, and the next click closes the activity. Other indices do nothing.
        switch (pager.getCurrentItem()) {
            case 0:
                // The true argument makes the pager scroll smoothly to the page instead of
                // jumping.
                pager.setCurrentItem(1, true);
                prevButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                pager.setCurrentItem(2, true);
                break;
            case 2:
                pager.setCurrentItem(3, true);
                break;
            case 3:
                pager.setCurrentItem(4, true);
                break;
            case 4:
                pager.setCurrentItem(5, true);
                nextButton.setText(R.string.finish);
                break;
            case 5:
                activity.finish();
                break;
        }
    }

    /**
     * Argument order matters: the first TextView becomes the back button and the second the next
     * button.
     */
    public TutorialNextClickListener(TutorialActivity tutorialActivity, ViewPager viewPager, TextView textView, TextView textView2) {
        this.activity = tutorialActivity;
        this.pager = viewPager;
        this.prevButton = textView;
        this.nextButton = textView2;
    }
}
