/*
 * Shows a six-page tutorial in a ViewPager, where each page is a TutorialFragment built with its
 * page index. Skip, back and next are text views. The back and next listeners get the pager and
 * both buttons, and skip gets this activity.
 */
package com.landevo.loonar.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landevo.loonar.R;
import com.landevo.loonar.fragments.TutorialFragment;

import app.listeners.TutorialCloseClickListener;
import app.listeners.TutorialBackClickListener;
import app.listeners.TutorialNextClickListener;

public class TutorialActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_tutorial);
        ViewPager pager = findViewById(R.id.tutorial_pager);
        PagerAdapter pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Opens on the first page.
        pager.setCurrentItem(0);
        pager.setClickable(false);
        TextView skip = findViewById(R.id.tutorial_button_skip);
        TextView back = findViewById(R.id.tutorial_button_back);
        TextView next = findViewById(R.id.tutorial_button_next);
        skip.setOnClickListener(new TutorialCloseClickListener(this));
        back.setOnClickListener(new TutorialBackClickListener(pager, back, next));
        next.setOnClickListener(new TutorialNextClickListener(this, pager, back, next));
    }

    /**
     * FragmentStatePagerAdapter creates pages on demand and may destroy pages far from the current
     * one while saving their state. So getItem can be called again for the same position.
     */
    public static class TutorialPagerAdapter extends FragmentStatePagerAdapter {
        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new Fragment();
            if (position == 0) {
                fragment = new TutorialFragment(0);
            } else if (position == 1) {
                fragment = new TutorialFragment(1);
            } else if (position == 2) {
                fragment = new TutorialFragment(2);
            } else if (position == 3) {
                fragment = new TutorialFragment(3);
            } else if (position == 4) {
                fragment = new TutorialFragment(4);
            } else if (position == 5) {
                fragment = new TutorialFragment(5);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay in step with the branches in getItem. Raising it without a matching branch
            // would show blank pages.
            return 6;
        }
    }
}
