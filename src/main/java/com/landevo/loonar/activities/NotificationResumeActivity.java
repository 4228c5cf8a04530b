/*
 * Decides where to go from the static flags MainActivity.isVisible and SecondActivity.isActive,
 * then always finishes itself. If neither flag is set, it starts MainActivity and then
 * SecondActivity. If only MainActivity is visible, it starts SecondActivity. If SecondActivity is
 * active, it only finishes.
 */
package com.landevo.loonar.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landevo.loonar.R;

import app.common.CommonCalls;

import java.util.Calendar;

public class NotificationResumeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notify_resume);

        if(!MainActivity.isVisible && !SecondActivity.isActive){

            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            startActivity(mainActivityIntent);

            launchSecondActivity();
            finish();
        }else if(MainActivity.isVisible && !SecondActivity.isActive){

            launchSecondActivity();
            finish();
        }else{

            finish();
        }
    }

    /**
     * Opens SecondActivity for the current day, passing the day id as a string under "id" inside a
     * Bundle stored as the "bundle" extra.
     */
    public final void launchSecondActivity(){

        Intent secondActivityIntent = new Intent(this, SecondActivity.class);

        Calendar calendar = Calendar.getInstance();
        // Id of the current day, built from day of month, year and month
        int dayId = CommonCalls.dateIdFromField(calendar, Calendar.DAY_OF_MONTH, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11);

        Bundle bundle = new Bundle();
        bundle.putString("id", Integer.toString(dayId));
        secondActivityIntent.putExtra("bundle", bundle);

        startActivity(secondActivityIntent);
    }
}
