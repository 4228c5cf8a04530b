package com.landevo.loonar.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import app.data.DayGoalAdapter;
import app.data.NoteRepository;
import app.listeners.DayNoteDeleteListener;
import app.listeners.DayNoteEditListener;
import app.listeners.DayNotesNavigationListener;

/**
 * An activity that displays a list of day notes.
 */
public class DayNotesActivity extends AppCompatActivity implements com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener {

    public static final int NO_SELECTION = 0;

    /** Member variable to hold a reference to the DrawerLayout on this screen */
    public DrawerLayout drawerLayout;

    /**
     * onCreate method to inflate the Rview furthermore adding the necessary listeners
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daynotes);

        // Notes added to the day, with delete and edit hooks supplied by this activity.
        final RecyclerView recyclerView = findViewById(R.id.reciclerv_daygoal_notes);
        recyclerView.getItemAnimator().setChangeDuration(0);
        final DayGoalAdapter adapter = new DayGoalAdapter(this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);

        // This manager is never attached to recyclerView. It is only read when building the
        // divider below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);

        DividerItemDecoration like_divider = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());

        // afegim el divider
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_gray);
        like_divider.setDrawable(divider);

        recyclerView.addItemDecoration(like_divider);

        // Both listeners are set on the adapter before any notes reach it.
        adapter.deleteListener = new DayNoteDeleteListener(this, adapter);
        // Each list emitted by observeAllGoals replaces the adapter's contents through submitList.
        NoteRepository.dao.observeAllGoals().observe(this, adapter::submitList);

        adapter.noteListener = new DayNoteEditListener(this);

        drawerLayout = findViewById(R.id.drawer_daynotes);

        // Defining and setting the listener for the nvaigation drawer.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Marks this screen as the current entry in the drawer.
        navigationView.setCheckedItem(R.id.nav_note_browser);

        // Getting a reference to the "three lined button" in the left corner of the activity.
        ImageButton toolbarNavigationButton = findViewById(R.id.menu_daynotes);

        // if tapped, open the navigation drawer
        toolbarNavigationButton.setOnClickListener(new DayNotesNavigationListener(this, navigationView));

    }

    /**
     * Method overriden method that redirects the user when an option in the navigation drawer
     * is clicked. It also closes the navigation drawer so that the new activity can be shown.
     * @param menuItem the menu item that has been clicked
     * @return true if the menu item is succesfully handled
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handling the new menu click
        switch(menuItem.getItemId()) {
            // Every other entry starts its screen and finishes this one, so the notes screen does
            // not stay on the back stack. nav_main only finishes it.
            case R.id.nav_main:
                finish();
                break;
            case R.id.nav_goal_stats:
                startActivity(new Intent(DayNotesActivity.this, GoalStatisticsActivity.class));
                finish();
                break;
            case R.id.nav_goal_manager:
                startActivity(new Intent(DayNotesActivity.this, GoalManagerActivity.class));
                finish();
                break;
            case R.id.nav_mood_stats:
                startActivity(new Intent(DayNotesActivity.this, MoodStatisticsActivity.class));
                finish();
                break;
            case R.id.nav_howto:
                startActivity(new Intent(DayNotesActivity.this, TutorialActivity.class));
                finish();
                break;
            case R.id.nav_settings:
                startActivity(new Intent(DayNotesActivity.this, SettingsActivity.class));
                finish();
                break;
            case R.id.nav_store:
                startActivity(new Intent(DayNotesActivity.this, PremiumActivity.class));
                finish();
                break;
            case R.id.nav_second:
                startActivity(new Intent(DayNotesActivity.this, SecondActivity.class));
                finish();
                break;
        }

        // Closing the drawer
        drawerLayout.closeDrawer(Gravity.START, false);

        return true;
    }

    /**
     * Method to handle the case where the navigation drawer is open and the user preses the
     * back button so the navigation drawer gets closed.
     */
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. The screen itself is left only when the
        // drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START, true);
        else
            super.onBackPressed();
    }
}
