/*
 * Shows one goal for editing. onCreate fills the form from the launching intent's extras.
 * onOptionsItemSelected packs the edited values, the untouched incoming ones and OLD_ copies into
 * a result intent and finishes. onBackPressed shows a discard confirmation instead of closing. The
 * notification time view and icon view hold the user's choice as a one-letter tag: onCreate sets
 * it from the extras, and the save path maps it back to a number or id. onTimeSet writes the start
 * time and an end time one hour later, in 12- or 24-hour text by device setting, and touches
 * outside a focused EditText hide the soft keyboard.
 */
package com.landevo.loonar.activities;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.landevo.loonar.R;

import app.listeners.GoalDetailDiscardListener;
import app.listeners.GoalReminderPickerListener;
import app.listeners.TimePickerOpenListener;
import app.listeners.GoalIconPickerClickListener;
import app.listeners.TimePickerClickListener;
import app.listeners.GoalDetailDismissClickListener;
import app.util.TimeFormatUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Implements OnTimeSetListener so a TimePickerDialog can report the chosen time straight to
 * onTimeSet, which rewrites both time views.
 */
public class GoalDetailActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The form views are bound in onCreate and are null before it; the save path in
     * onOptionsItemSelected reads their state at that moment.
     */
    public EditText titleEdit;
    public EditText descriptionEdit;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView notifyTimeView;
    public TextView repeatsView;
    public TextView repeatsUntilView;
    public SwitchCompat allDaySwitch;
    public SwitchCompat notifySwitch;
    public ImageView iconView;
    public RadioButton greenRadio;
    public RadioButton redRadio;
    public RadioButton orangeRadio;
    public RadioButton blueRadio;
    public RadioButton purpleRadio;

    /**
     * Runs before any child view sees the touch, and every path ends by forwarding the event to
     * super, so hiding the keyboard never swallows the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Obtener el view con el foco actual
        View v = getCurrentFocus();
        // Only finger-up and move events with a focused view are checked, and EditTexts whose
        // class name starts with android.webkit. are left alone.
        if(v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE))
            if(v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")){
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the focused view's parent coordinates as rawX
                // plus left minus the view's screen x. Example: a view with left 16 drawn at
                // screen x 16, touched at rawX 400, gives x 400, which is past a right edge of
                // 300, so the keyboard is hidden.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];
                // The bounds test is inclusive, so a touch exactly on an edge counts as inside and
                // the keyboard stays open.
                if(x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                    if(getWindow() != null && getWindow().getDecorView() != null)
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        return super.dispatchTouchEvent(ev);
    }

    /**@ Implementation of {Activity#onBackPressed()}.
     * Asks the user to confirm discarding the changes. **/
    @Override
    public void onBackPressed(){
        // super.onBackPressed is never called here, so the back key only opens this dialog and the
        // activity itself stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(GoalDetailActivity.this);
        View customLayout = View.inflate(GoalDetailActivity.this, R.layout.delete_confirmation_one_event, null);
        Button yesButton = customLayout.findViewById(R.id.event_delete_yes);
        Button noButton = customLayout.findViewById(R.id.event_delete_no);
        TextView question = customLayout.findViewById(R.id.event_delete_question);
        builder.setView(customLayout);
        // Below SDK 21 the dialog buttons are colored gray by hand
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            noButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            yesButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        }
        question.setText(getString(R.string.are_you_sure_you_want_to_discard));
        final AlertDialog alertDialog = builder.create();
        // Cancelable, so the back key dismisses the dialog and leaves the form as it is.
        alertDialog.setCancelable(true);
        alertDialog.show();
        // The listeners are attached after show and act on the same button views the dialog
        // displays. The no listener receives the dialog, and the yes listener receives this
        // activity.
        noButton.setOnClickListener(new GoalDetailDismissClickListener(alertDialog));
        yesButton.setOnClickListener(new GoalDetailDiscardListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or each lookup returns
        // null.
        setContentView(R.layout.goal_item_details);

        // Getting references to all of our views and radio buttons
        setTitle("Edit Goal");
        titleEdit = findViewById(R.id.g_edit_text_title);
        descriptionEdit = findViewById(R.id.g_edit_text_description);
        startTimeView = findViewById(R.id.g_start_time_picker);
        endTimeView = findViewById(R.id.g_end_time_picker);
        notifyTimeView = findViewById(R.id.g_textview_notification_time);
        repeatsView = findViewById(R.id.g_textview_repeats);
        repeatsUntilView = findViewById(R.id.g_textview_until);
        notifySwitch = findViewById(R.id.g_switch_notification);
        allDaySwitch = findViewById(R.id.g_switch_all_day);
        greenRadio = findViewById(R.id.g_radio_button_green);
        redRadio = findViewById(R.id.g_radio_button_red);
        orangeRadio = findViewById(R.id.g_radio_button_orange);
        blueRadio = findViewById(R.id.g_radio_button_blue);
        purpleRadio = findViewById(R.id.g_radio_button_purple);
        // Below SDK 21 the drawables of our 5 radio buttons are set by hand
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            Drawable greenDrawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_green);
            Drawable redDrawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_red);
            Drawable orangeDrawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_orange);
            Drawable blueDrawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_blue);
            Drawable purpleDrawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_purple);
            greenRadio.setButtonDrawable(greenDrawable);
            redRadio.setButtonDrawable(redDrawable);
            orangeRadio.setButtonDrawable(orangeDrawable);
            blueRadio.setButtonDrawable(blueDrawable);
            purpleRadio.setButtonDrawable(purpleDrawable);
        }

        // Initializing the icon-picker
        iconView = findViewById(R.id.g_icon_picker);
        // A placeholder tag; the switch on ICON_ID further down replaces it with the tag that
        // matches the drawable it shows.
        iconView.setTag("a");
        iconView.setOnClickListener(new GoalIconPickerClickListener(this));
        // View for notification time
        notifyTimeView.setTag("a");
        // This tag is likewise replaced by the NOTIFY_TIME mapping later in onCreate, and the save
        // path reads whatever tag the view holds then.
        notifyTimeView.setOnClickListener(new GoalReminderPickerListener(this));

        // Fetching all data and setting up all the values
        titleEdit.setText(getIntent().getStringExtra("com.motivationtest.reciclerview2.EXTRA_TITLE"));
        descriptionEdit.setText(getIntent().getStringExtra("com.motivationtest.reciclerview2.EXTRA_DESCRIPTION"));
        // The start and end texts pass through TimeFormatUtils.toTwentyFourHour here and again on
        // save, so the shown and the returned values take the same route.
        startTimeView.setText(TimeFormatUtils.toTwentyFourHour(getIntent().getStringExtra("com.motivationtest.reciclerview2.START_TIME"), this));
        endTimeView.setText(TimeFormatUtils.toTwentyFourHour(getIntent().getStringExtra("com.motivationtest.reciclerview2.END_TIME"), this));
        // Missing extras fall back to all-day on and notification off.
        allDaySwitch.setChecked(getIntent().getBooleanExtra("com.motivationtest.reciclerview2.ALL_DAY", true));
        notifySwitch.setChecked(getIntent().getBooleanExtra("com.motivationtest.reciclerview2.NOTIFY", false));

        //Setting up the radio button
        byte type = getIntent().getByteExtra("com.motivationtest.reciclerview2.TYPE", (byte) -1);
        System.out.println("TYPE: "+type);
        // TYPE values 0 to 4 check green, red, orange, blue or purple. The default -1, or any
        // other value, leaves all five unchecked, which the save path turns back into -1.
        if(type == 0)
            greenRadio.setChecked(true);
        else if(type == 1)
            redRadio.setChecked(true);
        else if(type == 2)
            orangeRadio.setChecked(true);
        else if(type == 3)
            blueRadio.setChecked(true);
        else if(type == 4)
            purpleRadio.setChecked(true);

        // Setting up the repeats-views
        byte repeats = getIntent().getByteExtra("com.motivationtest.reciclerview2.REPEATABILITY", (byte) 0);
        // REPEATABILITY 1 to 4 picks a fixed phrase and 5 lists weekdays from DAYS. Any other
        // value, including the default 0, shows the DAYS extra as raw text.
        if(repeats == 1)
            repeatsView.setText(R.string.only_once);
        else if(repeats == 2)
            repeatsView.setText(R.string.twice_a_month);
        else if(repeats == 3)
            repeatsView.setText(R.string.once_a_month);
        else if(repeats == 4)
            repeatsView.setText(R.string.once_a_year);
        else if(repeats == 5){
            // One calendar is reused for each day, and only DAY_OF_WEEK is changed before reading
            // its name.
            Calendar calendar = Calendar.getInstance();
            StringBuilder stringBuilder = new StringBuilder();
            // Fewer than 7 selected days are listed by their short names
            if(getIntent().getStringExtra("com.motivationtest.reciclerview2.DAYS").length() < 7){
                for(char c : getIntent().getStringExtra("com.motivationtest.reciclerview2.DAYS").toCharArray()){
                    // Digits 1 to 6 stand for Sunday through Friday, and any other character falls
                    // through to Saturday. Names come from the default locale in short form.
                    if(c == '1'){
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                        stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    } else if(c == '2'){
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    } else if(c == '3'){
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                        stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    } else if(c == '4'){
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                        stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    } else if(c == '5'){
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                        stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    } else if(c == '6'){
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                        stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    } else {
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        stringBuilder.append(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    }
                    stringBuilder.append(", ");
                }
                // Drops the trailing comma and space and ends the list with a period. Example:
                // DAYS "246" builds "Mon, Wed, Fri, " and becomes "Mon, Wed, Fri." in an English
                // locale.
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                stringBuilder.append(".");
                repeatsView.setText(stringBuilder.toString());
            } else
                repeatsView.setText(R.string.every_day);
        } else
            repeatsView.setText(getIntent().getStringExtra("com.motivationtest.reciclerview2.DAYS"));
        // REPEATS_UNTIL is shown as given, with no formatting.
        repeatsUntilView.setText(getIntent().getStringExtra("com.motivationtest.reciclerview2.REPEATS_UNTIL"));

        // Setting up the reminder (notification) time
        short time = getIntent().getShortExtra("com.motivationtest.reciclerview2.NOTIFY_TIME", (short) 0);
        // Maps the stored offset in minutes to a phrase and a one-letter tag: 0 gives a, -10 gives
        // b, -20 gives c, -30 gives d and -60 gives e. Any other value, such as -120 or -45, shows
        // the two-hours phrase with tag f, and saving then writes -120.
        if(time == 0){
            notifyTimeView.setText(R.string.same_time_as_event);
            notifyTimeView.setTag("a");
        } else if(time == -10){
            notifyTimeView.setText(R.string.ten_minutes_before);
            notifyTimeView.setTag("b");
        }  else if(time == -20){
            notifyTimeView.setText(R.string.twenty_minutes_before);
            notifyTimeView.setTag("c");
        }  else if(time == -30){
            notifyTimeView.setText(R.string.thirty_minutes_before);
            notifyTimeView.setTag("d");
        }  else if(time == -60){
            notifyTimeView.setText(R.string.one_hour_before);
            notifyTimeView.setTag("e");
        }  else {
            notifyTimeView.setText(R.string.two_hours_before);
            notifyTimeView.setTag("f");
        }

        // Setting up the right icon on our icon-picker ImageView
        String iconId = getIntent().getStringExtra("com.motivationtest.reciclerview2.ICON_ID");
        Drawable background;
        // The string switch needs the ICON_ID extra to be present, because a missing extra yields
        // null and switching on null throws NullPointerException. Letters a to k each pick their
        // outline icon and keep the same letter as the tag.
        switch(iconId){
            case "a": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_circle_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("a");
                break;
            }
            case "b": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_triangle_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("b");
                break;

            }
            case "c": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_square_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("c");
                break;
            }
            case "d": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_rhombus_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("d");
                break;
            }
            case "e": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_heart_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("e");
                break;
            }
            case "f": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_star_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("f");
                break;
            }
            case "g": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_crescent_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("g");
                break;
            }
            case "h": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_clover_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("h");
                break;
            }
            case "i": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_dumbbell_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("i");
                break;
            }
            case "j": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_chatbubble_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("j");
                break;
            }
            case "k": {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_thoughtbubble_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("k");
                break;
            }

            // Any id outside a to k shows the forward icon and is tagged l, so saving returns l in
            // place of the incoming value.
            default: {
                background = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_forward_outline);
                iconView.setImageDrawable(background);
                iconView.setTag("l");
            }
        }

        // The start and end views get different listener classes, and both receive this activity.
        startTimeView.setOnClickListener(new TimePickerClickListener(this));
        endTimeView.setOnClickListener(new TimePickerOpenListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflates the menu that holds the save_note item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.add_note_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only save_note is handled here; other items go to super at the end.
        if(item.getItemId() == R.id.save_note){
            // The title and description are taken exactly as typed, with no trimming and no check
            // for empty text.
            final String newTitle = titleEdit.getText().toString();
            final String newDescription = descriptionEdit.getText().toString();
            final String newStartTime = startTimeView.getText().toString();
            final String newEndTime = endTimeView.getText().toString();
            final boolean newAllDay = allDaySwitch.isChecked();
            Intent data = new Intent();
            // The ids and the counters below are copied unchanged from the launching intent, each
            // with its own fallback when absent.
            data.putExtra("com.motivationtest.reciclerview2.EXTRA_ID", getIntent().getIntExtra("com.motivationtest.reciclerview2.EXTRA_ID", 0));
            data.putExtra("com.motivationtest.reciclerview2.DATE_ID", getIntent().getIntExtra("com.motivationtest.reciclerview2.DATE_ID", 0));
            data.putExtra("com.motivationtest.reciclerview2.EXTRA_TITLE", newTitle);
            data.putExtra("com.motivationtest.reciclerview2.EXTRA_DESCRIPTION", newDescription);
            data.putExtra("com.motivationtest.reciclerview2.ALL_DAY", newAllDay);
            data.putExtra("com.motivationtest.reciclerview2.TRACK", getIntent().getBooleanExtra("com.motivationtest.reciclerview2.TRACK", false));
            data.putExtra("com.motivationtest.reciclerview2.FOREVER", getIntent().getBooleanExtra("com.motivationtest.reciclerview2.FOREVER", false));
            data.putExtra("com.motivationtest.reciclerview2.FOREVER_GOAL_COUNT", getIntent().getIntExtra("com.motivationtest.reciclerview2.FOREVER_GOAL_COUNT", 0));
            // Start and end are read back from the views, which onTimeSet may have rewritten since
            // onCreate.
            data.putExtra("com.motivationtest.reciclerview2.START_TIME", TimeFormatUtils.toTwentyFourHour(newStartTime, this));
            data.putExtra("com.motivationtest.reciclerview2.END_TIME", TimeFormatUtils.toTwentyFourHour(newEndTime, this));

            // The OLD_ extras carry the values exactly as they arrived, next to the edited ones
            // under the plain keys.
            data.putExtra("com.motivationtest.reciclerview2.OLD_EXTRA_TITLE", getIntent().getStringExtra("com.motivationtest.reciclerview2.EXTRA_TITLE"));
            data.putExtra("com.motivationtest.reciclerview2.OLD_EXTRA_DESCRIPTION", getIntent().getStringExtra("com.motivationtest.reciclerview2.EXTRA_DESCRIPTION"));
            data.putExtra("com.motivationtest.reciclerview2.OLD_ALL_DAY", getIntent().getBooleanExtra("com.motivationtest.reciclerview2.ALL_DAY", false));
            data.putExtra("com.motivationtest.reciclerview2.OLD_START_TIME", getIntent().getStringExtra("com.motivationtest.reciclerview2.START_TIME"));
            data.putExtra("com.motivationtest.reciclerview2.OLD_END_TIME", getIntent().getStringExtra("com.motivationtest.reciclerview2.END_TIME"));
            data.putExtra("com.motivationtest.reciclerview2.OLD_TYPE", getIntent().getByteExtra("com.motivationtest.reciclerview2.TYPE", (byte) -1));
            data.putExtra("com.motivationtest.reciclerview2.OLD_NOTIFY", getIntent().getBooleanExtra("com.motivationtest.reciclerview2.NOTIFY", false));
            data.putExtra("com.motivationtest.reciclerview2.OLD_NOTIFY_TIME", getIntent().getShortExtra("com.motivationtest.reciclerview2.NOTIFY_TIME", (short) 0));
            data.putExtra("com.motivationtest.reciclerview2.OLD_ICON_ID", getIntent().getStringExtra("com.motivationtest.reciclerview2.ICON_ID"));
            byte type;
            // The first checked button wins, in green, red, orange, blue, purple order. If none is
            // checked the result is -1, the same value onCreate treats as no colour.
            if(greenRadio.isChecked())
                type = 0;
            else if(redRadio.isChecked())
                type = 1;
            else if(orangeRadio.isChecked())
                type = 2;
            else if(blueRadio.isChecked())
                type = 3;
            else if(purpleRadio.isChecked())
                type = 4;
            else
                type = -1;
            // TYPE goes in as a byte and NOTIFY_TIME as a short, which matches the getByteExtra
            // and getShortExtra reads in onCreate.
            data.putExtra("com.motivationtest.reciclerview2.TYPE", type);
            data.putExtra("com.motivationtest.reciclerview2.NOTIFY", notifySwitch.isChecked());

            // Reminder offset in minutes, taken from the tag of the notification time view
            short notifyTime = 0;
            // The checks are independent, and later ones override earlier ones. Any tag other than
            // a first gives -1, then b to f replace it with their offset. Tag a stays 0 and an
            // unknown tag stays -1.
            if(!notifyTimeView.getTag().equals("a"))
                notifyTime = -1;
            if(notifyTimeView.getTag().equals("b"))
                notifyTime = -10;
            if(notifyTimeView.getTag().equals("c"))
                notifyTime = -20;
            if(notifyTimeView.getTag().equals("d"))
                notifyTime = -30;
            if(notifyTimeView.getTag().equals("e"))
                notifyTime = -60;
            if(notifyTimeView.getTag().equals("f"))
                notifyTime = -120;
            data.putExtra("com.motivationtest.reciclerview2.NOTIFY_TIME", notifyTime);
            // The repeat settings are passed through from the incoming intent, because this screen
            // only displays them.
            data.putExtra("com.motivationtest.reciclerview2.REPEATABILITY", getIntent().getByteExtra("com.motivationtest.reciclerview2.REPEATABILITY", (byte) -1));
            // The icon id is read from the view's tag, not from the incoming extra.
            data.putExtra("com.motivationtest.reciclerview2.ICON_ID", iconView.getTag().toString());
            data.putExtra("com.motivationtest.reciclerview2.DAYS", getIntent().getStringExtra("com.motivationtest.reciclerview2.DAYS"));
            data.putExtra("com.motivationtest.reciclerview2.REPEATS_UNTIL", getIntent().getStringExtra("com.motivationtest.reciclerview2.REPEATS_UNTIL"));
            data.putExtra("com.motivationtest.reciclerview2.TOTAL_CHECKED", getIntent().getIntExtra("com.motivationtest.reciclerview2.TOTAL_CHECKED", -1));
            data.putExtra("com.motivationtest.reciclerview2.TOTAL_COUNT", getIntent().getIntExtra("com.motivationtest.reciclerview2.TOTAL_COUNT", -1));
            data.putExtra("com.motivationtest.reciclerview2.ONCE_EVERY_UNIT", getIntent().getIntExtra("com.motivationtest.reciclerview2.ONCE_EVERY_UNIT", -1));
            data.putExtra("com.motivationtest.reciclerview2.ONCE_EVERY_COUNT", getIntent().getIntExtra("com.motivationtest.reciclerview2.ONCE_EVERY_COUNT", -1));
            data.putExtra("com.motivationtest.reciclerview2.LEVEL", getIntent().getIntExtra("com.motivationtest.reciclerview2.LEVEL", -1));

            // The caller receives RESULT_OK with the packed extras, then finish closes the screen,
            // and returning true marks the item as handled.
            setResult(RESULT_OK, data);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**@ Implementation of {TimePickerDialog$OnTimeSetListener#onTimeSet()}.*/
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute){
        // The calendar starts from the current moment and only hour and minute are set, so the end
        // time one hour ahead can roll into the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        //The formatted 'Start time'
        String minutePrefix = "";
        String hourPrefix = "";
        // minutePrefix pads the minute for both the start and end text. Adding 60 minutes leaves the
        // minute unchanged, so one check serves both.
        if(minute < 10)
            minutePrefix = "0";
        // hourPrefix is used only by the 24-hour start text, so 9:05 becomes 09:05.
        if(hourOfDay < 10)
            hourPrefix = "0";
        // In 12-hour mode the hour is converted for display, while AM_PM is read from the
        // calendar, which still holds the picked 24-hour time. Examples: 13:05 gives 1:05 PM, 0:30
        // gives 12:30 AM, and 12:00 stays 12 and is PM.
        if(!DateFormat.is24HourFormat(getApplicationContext())){
            if(hourOfDay > 12)
                hourOfDay -= 12;
            else if(hourOfDay == 0)
                hourOfDay = 12;
            if(calendar.get(Calendar.AM_PM) == Calendar.AM)
                startTimeView.setText(hourOfDay + ":" + minutePrefix + minute + " " + "AM");
            else
                startTimeView.setText(hourOfDay + ":" + minutePrefix + minute + " " + "PM");
        } else
            startTimeView.setText(hourPrefix + hourOfDay + ":" + minutePrefix + minute);

        //Adds '60 minutes' to the time the user original picked, to
        //set the time for 'End time'
        calendar.add(Calendar.MINUTE, 60);

        //The formatted 'End time'
        if(calendar.get(Calendar.MINUTE) < 10)
            minutePrefix = "0";
        // Reset because the start hour's padding does not fit the end hour. For example, 9:15 plus
        // one hour is 10:15, and a kept 0 would print 010:15.
        hourPrefix = "";
        // HOUR runs from 0 to 11, so 0 is shown as 12. Example: a 23:30 start gives an end of
        // 12:30 AM in 12-hour mode and 00:30 in 24-hour mode.
        int endHour = calendar.get(Calendar.HOUR);
        if(calendar.get(Calendar.HOUR) == 0)
            endHour = 12;
        String amPm;
        if(!DateFormat.is24HourFormat(getApplicationContext())){
            if(calendar.get(Calendar.AM_PM) == Calendar.AM)
                amPm = "AM";
            else {
                amPm = "PM";
            }
            endTimeView.setText(endHour + ":" + minutePrefix + calendar.get(Calendar.MINUTE) + " " + amPm);
        } else {
            // The 24-hour end text pads HOUR_OF_DAY on its own, apart from the start's padding.
            if(calendar.get(Calendar.HOUR_OF_DAY) < 10)
                hourPrefix = "0";
            endTimeView.setText(hourPrefix + calendar.get(Calendar.HOUR_OF_DAY) + ":" + minutePrefix + calendar.get(Calendar.MINUTE));
        }
    }
}
