/*
 * Checks the six-page tutorial pager and the buttons that move through it. Next and back move one
 * page at a time. Back is hidden on the first page, and next reads Finish on the last page and
 * closes the screen there. Skip closes the screen after a page turn, and recreating the activity
 * keeps the page. Every page check first idles the main looper, then compares the pager position
 * and the page's title with TITLES at that index.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The six-page tutorial, opened from the drawer's "how to" item. */
public class TutorialActivityTest extends ScreenTestBase {

    /**
     * Expected titles indexed by pager position; there is one entry for each of the six pages.
     */
    private static final int[] TITLES = {R.string.tutorial_title_one, R.string.tutorial_title_two,
            R.string.tutorial_title_three, R.string.tutorial_title_four, R.string.tutorial_title_five,
            R.string.tutorial_title_six};

    @Test
    public void nextAndBackWalkTheSixPagesAndFinishClosesIt() {
        TutorialActivity tutorial = openFromDrawer();
        TextView back = tutorial.findViewById(R.id.tutorial_button_back);
        TextView next = tutorial.findViewById(R.id.tutorial_button_next);
        assertPage(tutorial, 0);
        assertEquals("Next", next.getText().toString());

        // Five clicks reach pages 1 to 5, and back stays visible on each of them.
        for (int page = 1; page <= 5; page++) {
            next.performClick();
            assertPage(tutorial, page);
            assertEquals(View.VISIBLE, back.getVisibility());
        }
        // On page 5, the last one, the next button reads Finish.
        assertEquals("Finish", next.getText().toString());

        // One step back from the last page restores the Next label.
        back.performClick();
        assertPage(tutorial, 4);
        assertEquals("Next", next.getText().toString());
        for (int page = 3; page >= 0; page--) {
            back.performClick();
            assertPage(tutorial, page);
        }
        // On page 0, back is GONE rather than just INVISIBLE.
        assertEquals(View.GONE, back.getVisibility());

        // Five clicks return to the last page without finishing; only the sixth click, on Finish,
        // finishes the activity.
        for (int page = 1; page <= 5; page++) next.performClick();
        assertFalse(tutorial.isFinishing());
        next.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipClosesItOnAnyPage() {
        TutorialActivity tutorial = openFromDrawer();
        ((TextView) tutorial.findViewById(R.id.tutorial_button_next)).performClick();

        // Skip is pressed after one page turn, so it is not tested only from the first page.
        tutorial.findViewById(R.id.tutorial_button_skip).performClick();

        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void turningTheDeviceKeepsThePageShown() {
        // A controller is kept so recreate can run the full destroy-and-create cycle, as on
        // rotation.
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class,
                new Intent(app, TutorialActivity.class)).setup();
        TextView next = controller.get().findViewById(R.id.tutorial_button_next);
        next.performClick();
        next.performClick();
        assertPage(controller.get(), 2);

        controller.recreate();

        assertPage(controller.get(), 2);
    }

    /**
     * Opens the tutorial the way a user does: the calendar's how-to drawer item starts it, and the
     * intent taken from the app's start queue builds the activity.
     */
    private TutorialActivity openFromDrawer() {
        MainActivity main = launchCalendar().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_howto, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, started).setup().get();
        // Idling lets the pager lay out its first page before the tests read it.
        idle();
        return tutorial;
    }

    /** The pager is on this page and the page shows its title. */
    private static void assertPage(TutorialActivity tutorial, int page) {
        idle();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_pager);
        assertEquals(page, pager.getCurrentItem());
        // The adapter is asked for the fragment at this position, and the first child of its root
        // view is taken as the page title.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        TextView title = (TextView) ((ViewGroup) shown.getView()).getChildAt(0);
        assertEquals(tutorial.getString(TITLES[page]), title.getText().toString());
    }
}
