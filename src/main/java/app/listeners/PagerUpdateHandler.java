package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.landevo.loonar.activities.MainActivity;

import java.util.List;

/**
 * Has no state, so one shared INSTANCE serves every caller.
 */
public final class PagerUpdateHandler implements d.a.a.a.h {
    public static final PagerUpdateHandler INSTANCE = new PagerUpdateHandler();

    @Override
    public final void f(d.a.a.a.g result, List skuDetails) {
        ViewPager pager = MainActivity.pager;
    }
}
