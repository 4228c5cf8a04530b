/*
 * Moves the tutorial pager back one page, with animation, when the current page is 1 to 5. It also
 * updates a button at each end of that range.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.landevo.loonar.R;

public final class TutorialBackClickListener implements View.OnClickListener {
    private final ViewPager pager;
    private final TextView prevButton;
    private final TextView nextButton;

    public TutorialBackClickListener(ViewPager pager, TextView prevButton, TextView nextButton) {
        this.pager = pager;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }

    @Override
    public final void onClick(View view) {
        ViewPager pager = this.pager;
        TextView prevButton = this.prevButton;
        TextView nextButton = this.nextButton;
        switch (pager.getCurrentItem()) {
            // Landing on page 0 hides the back button, since no earlier page exists.
            case 1: {
                pager.setCurrentItem(0, true);
                prevButton.setVisibility(View.GONE);
                return;
            }
            case 2: {
                pager.setCurrentItem(1, true);
                return;
            }
            case 3: {
                pager.setCurrentItem(2, true);
                return;
            }
            case 4: {
                pager.setCurrentItem(3, true);
                return;
            }
            // Leaving page 5 sets the next button's text back to R.string.next, replacing any
            // other label it had there.
            case 5: {
                pager.setCurrentItem(4, true);
                nextButton.setText(R.string.next);
                return;
            }
            // Page 0 or any index above 5 leaves the pager and buttons unchanged.
            default: {
                return;
            }
        }
    }
}
