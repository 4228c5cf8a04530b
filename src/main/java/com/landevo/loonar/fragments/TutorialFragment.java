/*
 * Fragment that shows one of six tutorial pages, picking the layout from a page index that is
 * stored both in a field and in the fragment arguments.
 */
package com.landevo.loonar.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.landevo.loonar.R;

public class TutorialFragment extends Fragment {
    public int pageIndex;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment; the page
     * index then comes from the restored arguments.
     */
    public TutorialFragment() {
    }


        /**
         * The page index is kept in the arguments too, which survive a rebuild. Without them
         * the no-argument constructor leaves it 0, which
         * shows page one.
         */
        public TutorialFragment(int pageIndex){
        this.pageIndex=pageIndex;
        Bundle arguments = new Bundle();
        arguments.putInt("pageIndex", pageIndex);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments take precedence over the field, so a recreated fragment still gets its
        // page.
        if (getArguments() != null) pageIndex = getArguments().getInt("pageIndex");
        switch (pageIndex){
            case 0:
                return inflater.inflate(R.layout.fragment_tutorial_one,container,false);
            case 1:
                return inflater.inflate(R.layout.fragment_tutorial_two,container,false);
            case 2:
                return inflater.inflate(R.layout.fragment_tutorial_three,container,false);
            case 3:
                return inflater.inflate(R.layout.fragment_tutorial_four,container,false);
            case 4:
                return inflater.inflate(R.layout.fragment_tutorial_five,container,false);
            case 5:
                return inflater.inflate(R.layout.fragment_tutorial_six,container,false);
        }
        // Any index outside 0 to 5, such as 6 or -1, falls back to page one.
        return inflater.inflate(R.layout.fragment_tutorial_one,container,false);
    }

}
