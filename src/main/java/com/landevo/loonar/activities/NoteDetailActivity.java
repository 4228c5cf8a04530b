/*
 * Drives the screen that creates or edits a scheduled goal or event. onCreate binds the form's
 * views and fills default values. When the launching intent carries an EXTRA_ID extra, onCreate
 * also loads the existing item's values into the form. The controls' behaviour is handed to
 * listener objects from app.listeners, each given this activity. The save menu item reads the
 * widgets back and turns color, repeat mode, weekdays, units and notification offset into the same
 * small numeric codes and digit strings that onCreate decodes, then returns them with RESULT_OK.
 * onTimeSet fills a start time and an end time one hour later, touches outside a text field hide
 * the keyboard, and back asks for confirmation before discarding.
 */
package com.landevo.loonar.activities;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.landevo.loonar.R;

import app.listeners.DatePickerClickListener;
import app.listeners.NumberPickerVisibilityListener;
import app.listeners.NoteIconPickerOpener;
import app.listeners.NotificationTimeClickListener;
import app.listeners.NoteDetailCancelListener;
import app.listeners.NoteDetailRepeatListener;
import app.listeners.NoteDetailRangeListener;
import app.listeners.NoteDetailTimePickerClickListener;
import app.listeners.NoteDetailDiscardListener;
import app.listeners.NoteVisibilityCheckListener;
import app.listeners.UpgradeDialogClickListener;
import app.listeners.NoteRepeatCheckedListener;
import app.listeners.DialogDismissListener;
import app.listeners.NoteEndTimePickerClickListener;

import app.util.TimeFormatUtils;

import java.util.Calendar;
import java.util.Locale;

public class NoteDetailActivity extends AppCompatActivity
        implements TimePickerDialog.OnTimeSetListener {

    public static final int REQUEST_CODE = 0;
    /**
     * Holds the same value as Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_FLAG = RESULT_CANCELED;

    /**
     * Views are bound in onCreate and stay null until setContentView and the findViewById calls
     * there have run. They are public, so any code given the activity, as the listeners created in
     * onCreate are, can reach them.
     */
    public EditText titleInput;
    public EditText descriptionInput;
    public TextView datePicker;
    public TextView startTimePicker;
    public TextView endTimePicker;
    public TextView notificationTimeText;
    public TextView repeatsText;
    public TextView untilText;
    public LinearLayout daysOfWeekLayout;
    public LinearLayout durationRadioGroup;
    public LinearLayout onceEveryLayout;
    public LinearLayout durationPickerLayout;
    public LinearLayout howOftenLayout;
    public LinearLayout howOftenRadioLayout;
    public LinearLayout repeatsLayout;
    public LinearLayout foreverLayout;
    public LinearLayout untilLayout;
    public LinearLayout notificationTimeLayout;
    public LinearLayout trackingLayout;
    public RadioGroup repeatabilityGroup;
    public RadioGroup onceEveryGroup;
    public RadioGroup howLongGroup;
    public NumberPicker howLongPicker;
    public NumberPicker everyCountPicker;
    public CheckBox mondayCheckBox;
    public CheckBox tuesdayCheckBox;
    public CheckBox wednesdayCheckBox;
    public CheckBox thursdayCheckBox;
    public CheckBox fridayCheckBox;
    public CheckBox saturdayCheckBox;
    public CheckBox sundayCheckBox;
    public RadioButton greenRadio;
    public RadioButton redRadio;
    public RadioButton orangeRadio;
    public RadioButton blueRadio;
    public RadioButton purpleRadio;
    public RadioButton onlyOnceRadio;
    public RadioButton twiceAMonthRadio;
    public RadioButton onceAMonthRadio;
    public RadioButton onceAYearRadio;
    public RadioButton certainDaysOfWeekRadio;
    public RadioButton onceEveryRadio;
    public RadioButton daysOnceEveryRadio;
    public RadioButton weeksOnceEveryRadio;
    public RadioButton monthsOnceEveryRadio;
    public RadioButton yearsOnceEveryRadio;
    public RadioButton daysHowLongRadio;
    public RadioButton weeksHowLongRadio;
    public RadioButton monthsHowLongRadio;
    public RadioButton yearsHowLongRadio;
    public RadioButton timesHowLongRadio;
    public SwitchCompat allDaySwitch;
    public SwitchCompat notificationSwitch;
    public SwitchCompat trackingSwitch;
    public SwitchCompat foreverSwitch;
    public ImageView iconPicker;
    public LinearLayout dateLayout;
    public LinearLayout numberPickerWrapper;
    /**
     * Copied from the static SecondActivity.dateId once, when this activity object is constructed.
     * Saving sends this copy back as DATE_ID, while the edit branch of onCreate reads the static
     * field directly to build its date label.
     */
    public int dateId = SecondActivity.dateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("DETAIL CALLED");

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup would return
        // null.
        setContentView(R.layout.add_item_details);
        // Window.setNavigationBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.DARKGRAY));
        titleInput = findViewById(R.id.edit_text_title);
        descriptionInput = findViewById(R.id.edit_text_description);
        datePicker = findViewById(R.id.edit_date_picker);
        startTimePicker = findViewById(R.id.start_time_picker);
        endTimePicker = findViewById(R.id.end_time_picker);
        notificationTimeText = findViewById(R.id.textview_notification_time);
        repeatsText = findViewById(R.id.textview_repeats);
        untilText = findViewById(R.id.textview_until);
        allDaySwitch = findViewById(R.id.switch_all_day);
        notificationSwitch = findViewById(R.id.switch_notification);
        trackingSwitch = findViewById(R.id.switch_tracking);
        foreverSwitch = findViewById(R.id.switch_forever);
        dateLayout = findViewById(R.id.layout_date);
        LinearLayout startTimeLayout = findViewById(R.id.layout_start_time);
        LinearLayout endTimeLayout = findViewById(R.id.layout_end_time);
        LinearLayout notificationLayout = findViewById(R.id.layout_notification);
        daysOfWeekLayout = findViewById(R.id.layout_days_of_week);
        howOftenLayout = findViewById(R.id.layout_how_often);
        howOftenRadioLayout = findViewById(R.id.layout_how_often_radio);
        repeatsLayout = findViewById(R.id.layout_repeats);
        foreverLayout = findViewById(R.id.layout_forever);
        untilLayout = findViewById(R.id.layout_until);
        numberPickerWrapper = findViewById(R.id.layout_number_picker_wrapper);
        greenRadio = findViewById(R.id.radio_button_green);
        redRadio = findViewById(R.id.radio_button_red);
        orangeRadio = findViewById(R.id.radio_button_orange);
        blueRadio = findViewById(R.id.radio_button_blue);
        purpleRadio = findViewById(R.id.radio_button_purple);
        onlyOnceRadio = findViewById(R.id.radio_only_once);
        twiceAMonthRadio = findViewById(R.id.radio_twice_a_month);
        onceAMonthRadio = findViewById(R.id.radio_once_a_month);
        onceAYearRadio = findViewById(R.id.radio_once_a_year);
        certainDaysOfWeekRadio = findViewById(R.id.radio_certain_days_of_week);
        onceEveryRadio = findViewById(R.id.radio_once_every);
        daysOnceEveryRadio = findViewById(R.id.radio_days_once_every);
        weeksOnceEveryRadio = findViewById(R.id.radio_weeks_once_every);
        monthsOnceEveryRadio = findViewById(R.id.radio_months_once_every);
        yearsOnceEveryRadio = findViewById(R.id.radio_years_once_every);
        daysHowLongRadio = findViewById(R.id.radio_days_how_long);
        weeksHowLongRadio = findViewById(R.id.radio_weeks_how_long);
        monthsHowLongRadio = findViewById(R.id.radio_months_how_long);
        yearsHowLongRadio = findViewById(R.id.radio_years_how_long);
        timesHowLongRadio = findViewById(R.id.radio_times_how_long);
        mondayCheckBox = findViewById(R.id.checkbox_monday);
        tuesdayCheckBox = findViewById(R.id.checkbox_tuesday);
        wednesdayCheckBox = findViewById(R.id.checkbox_wednesday);
        thursdayCheckBox = findViewById(R.id.checkbox_thursday);
        fridayCheckBox = findViewById(R.id.checkbox_friday);
        saturdayCheckBox = findViewById(R.id.checkbox_saturday);
        sundayCheckBox = findViewById(R.id.checkbox_sunday);
        // Below Lollipop the radio and checkbox indicators are replaced from code with selector
        // drawables loaded through AppCompatResources. One drawable instance is shared by all the
        // gray radios and another by all seven weekday boxes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable selectorGreen = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_green);
            Drawable selectorRed = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_red);
            Drawable selectorOrange = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_orange);
            Drawable selectorBlue = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_blue);
            Drawable selectorPurple = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_purple);
            Drawable selectorTextGray = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.selector_text_gray);
            Drawable selectorTextGray2 = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.checkbox_selector2);

            greenRadio.setButtonDrawable(selectorGreen);
            redRadio.setButtonDrawable(selectorRed);
            orangeRadio.setButtonDrawable(selectorOrange);
            blueRadio.setButtonDrawable(selectorBlue);
            purpleRadio.setButtonDrawable(selectorPurple);
            onlyOnceRadio.setButtonDrawable(selectorTextGray);
            twiceAMonthRadio.setButtonDrawable(selectorTextGray);
            onceAMonthRadio.setButtonDrawable(selectorTextGray);
            onceAYearRadio.setButtonDrawable(selectorTextGray);
            certainDaysOfWeekRadio.setButtonDrawable(selectorTextGray);
            onceEveryRadio.setButtonDrawable(selectorTextGray);
            daysOnceEveryRadio.setButtonDrawable(selectorTextGray);
            weeksOnceEveryRadio.setButtonDrawable(selectorTextGray);
            monthsOnceEveryRadio.setButtonDrawable(selectorTextGray);
            yearsOnceEveryRadio.setButtonDrawable(selectorTextGray);
            daysHowLongRadio.setButtonDrawable(selectorTextGray);
            weeksHowLongRadio.setButtonDrawable(selectorTextGray);
            monthsHowLongRadio.setButtonDrawable(selectorTextGray);
            yearsHowLongRadio.setButtonDrawable(selectorTextGray);
            timesHowLongRadio.setButtonDrawable(selectorTextGray);
            mondayCheckBox.setButtonDrawable(selectorTextGray2);
            tuesdayCheckBox.setButtonDrawable(selectorTextGray2);
            wednesdayCheckBox.setButtonDrawable(selectorTextGray2);
            thursdayCheckBox.setButtonDrawable(selectorTextGray2);
            fridayCheckBox.setButtonDrawable(selectorTextGray2);
            saturdayCheckBox.setButtonDrawable(selectorTextGray2);
            sundayCheckBox.setButtonDrawable(selectorTextGray2);
        }
        howLongPicker = findViewById(R.id.number_picker_count);
        everyCountPicker = findViewById(R.id.number_picker_every_count);
        durationPickerLayout = findViewById(R.id.layout_number_picker);
        durationRadioGroup = findViewById(R.id.layout_for_how_long);
        onceEveryLayout = findViewById(R.id.layout_once_every);
        trackingLayout = findViewById(R.id.layout_tracking);
        notificationTimeLayout = findViewById(R.id.layout_notification_time);
        iconPicker = findViewById(R.id.icon_picker);
        // The tag holds the selected icon's letter code, which save reads back as ICON_ID. "a" is
        // the code the edit branch maps to the circle outline drawable.
        iconPicker.setTag("a");
        // New items start with tracking on and the tracking, repeat-summary and until rows hidden.
        // Only the edit branch below makes the summary rows visible again.
        trackingSwitch.setChecked(true);
        trackingLayout.setVisibility(View.GONE);
        repeatsLayout.setVisibility(View.GONE);
        untilLayout.setVisibility(View.GONE);
        // Open icon picker
        iconPicker.setOnClickListener(new NoteIconPickerOpener(this));
        // The forever switch's listener is attached before the edit branch calls setChecked on it,
        // so restoring FOREVER there fires this listener whenever the value changes.
        foreverSwitch.setOnCheckedChangeListener(new NumberPickerVisibilityListener(this));
        howLongPicker.setWrapSelectorWheel(true);
        everyCountPicker.setWrapSelectorWheel(true);
        // The "once every" interval is limited to 1..99. The wrap flag only matters within that
        // range. howLongPicker's range is not set here.
        everyCountPicker.setMinValue(1);
        everyCountPicker.setMaxValue(99);
        // Notification defaults to on at the event time. Tag "a" is the code that save turns into
        // an offset of 0 minutes.
        notificationSwitch.setChecked(true);
        notificationSwitch.setOnCheckedChangeListener(new NoteVisibilityCheckListener(this));
        notificationTimeText.setTag("a");
        notificationTimeText.setOnClickListener(new NotificationTimeClickListener(this));
        // Green and only-once are checked before the repeatability group gets its listener a few
        // lines down, so these defaults do not fire NoteDetailRepeatListener. All repeat
        // sub-sections start hidden.
        greenRadio.setChecked(true);
        onlyOnceRadio.setChecked(true);
        daysOfWeekLayout.setVisibility(View.GONE);
        onceEveryLayout.setVisibility(View.GONE);
        durationPickerLayout.setVisibility(View.GONE);
        durationRadioGroup.setVisibility(View.GONE);
        foreverLayout.setVisibility(View.GONE);
        // The radio group listeners are attached only now: after the defaults, but before the edit
        // branch restores saved choices, so the restored choices do reach them.
        repeatabilityGroup = findViewById(R.id.radiogroup_repeatability);
        repeatabilityGroup.setOnCheckedChangeListener(new NoteDetailRepeatListener(this));
        onceEveryGroup = findViewById(R.id.radiogroup_once_every);
        onceEveryGroup.setOnCheckedChangeListener(new NoteRepeatCheckedListener(this));
        howLongGroup = findViewById(R.id.radiogroup_how_long);
        howLongGroup.setOnCheckedChangeListener(new NoteDetailRangeListener(this));
        // The default start is the current time plus 15 minutes and the default end is one hour
        // after that. Calendar carries any rollover, so 23:50 gives a start of 00:05 and an end of
        // 01:05. Each time is assembled as hour:minute with TimeFormatUtils.twoDigits and then
        // passed to formatTimeForLocale for display.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 15);
        String tempTime = TimeFormatUtils.twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + TimeFormatUtils.twoDigits(calendar.get(Calendar.MINUTE));
        String currentTime = TimeFormatUtils.formatTimeForLocale(tempTime, this);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        tempTime = TimeFormatUtils.twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + TimeFormatUtils.twoDigits(calendar.get(Calendar.MINUTE));
        String oneHourLaterTime = TimeFormatUtils.formatTimeForLocale(tempTime, this);
        startTimePicker.setText(currentTime);
        endTimePicker.setText(oneHourLaterTime);
        // The up arrow is drawn as a close icon, and presses on it reach the default branch of
        // onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setElevation(0.0F);

        // Intent is to Edit
        Intent intent = getIntent();
        // An EXTRA_ID extra marks edit mode. Every saved field is read from extras under the same
        // key prefix, and missing boolean or numeric extras fall back to the defaults given in
        // each call.
        if (intent.hasExtra("com.motivationtest.reciclerview.EXTRA_ID")) {
            setTitle("Edit Event");
            // The year is dateId divided by 10000. The next two digits minus 11 are used as the
            // Calendar month index, and the last two digits minus 10 as the day. For dateId
            // 20251325: the year is 2025, 13 - 11 = 2 is Calendar.MARCH, and 25 - 10 = 15 is the
            // day.
            int year = SecondActivity.dateId / 10000;
            int month = SecondActivity.dateId / 100 % 100 - 11;
            int day = SecondActivity.dateId % 100 - 10;
            Calendar monthCal = Calendar.getInstance();
            // Day 1, then the month, are set only to get the month's short localized name, so a
            // shorter month does not roll into the next one. The other
            // fields of the current date stay as they are.
            monthCal.set(Calendar.DAY_OF_MONTH, 1);
            monthCal.set(Calendar.MONTH, month);
            // The label reads day, short month name in the configuration locale, and year, e.g.
            // "15 Mar 2025" in English.
            String dateText = day + " " + monthCal.getDisplayName(Calendar.MONTH, Calendar.SHORT,
                    getResources().getConfiguration().locale) + " " + year;
            datePicker.setText(dateText);
            trackingSwitch.setChecked(intent.getBooleanExtra("com.motivationtest.reciclerview.TRACK", false));
            titleInput.setText(intent.getStringExtra("com.motivationtest.reciclerview.EXTRA_TITLE"));
            descriptionInput.setText(intent.getStringExtra("com.motivationtest.reciclerview.EXTRA_DESCRIPTION"));
            startTimePicker.setText(TimeFormatUtils.formatTimeForLocale(intent.getStringExtra("com.motivationtest.reciclerview.START_TIME"), this));
            endTimePicker.setText(TimeFormatUtils.formatTimeForLocale(intent.getStringExtra("com.motivationtest.reciclerview.END_TIME"), this));
            // Setting these switches fires any change listener already attached.
            // notificationSwitch and foreverSwitch got theirs above, so restoring NOTIFY or
            // FOREVER can change section visibility before the layout reset at the end of this
            // branch.
            allDaySwitch.setChecked(intent.getBooleanExtra("com.motivationtest.reciclerview.ALL_DAY", true));
            notificationSwitch.setChecked(intent.getBooleanExtra("com.motivationtest.reciclerview.NOTIFY", true));
            foreverSwitch.setChecked(intent.getBooleanExtra("com.motivationtest.reciclerview.FOREVER", false));
            // TYPE codes 0 to 4 pick green, red, orange, blue and purple, the same codes that save
            // writes. Any other value, including the -1 default, leaves the green default checked.
            byte type = intent.getByteExtra("com.motivationtest.reciclerview.TYPE", (byte) -1);
            if (type == 0) {
                greenRadio.setChecked(true);
            } else if (type == 1) {
                redRadio.setChecked(true);
            } else if (type == 2) {
                orangeRadio.setChecked(true);
            } else if (type == 3) {
                blueRadio.setChecked(true);
            } else if (type == 4) {
                purpleRadio.setChecked(true);
            }
            // REPEATABILITY codes 1 to 5 check the matching radio and fill the summary text. Every
            // other value falls to the last branch, which shows the DAYS extra verbatim as the
            // summary. That includes the 0 default and the 6 that save writes for once-every.
            byte repeatability = intent.getByteExtra("com.motivationtest.reciclerview.REPEATABILITY", (byte) 0);
            if (repeatability == 1) {
                onlyOnceRadio.setChecked(true);
                repeatsText.setText(R.string.only_once);
            } else if (repeatability == 2) {
                twiceAMonthRadio.setChecked(true);
                repeatsText.setText(R.string.twice_a_month);
            } else if (repeatability == 3) {
                onceAMonthRadio.setChecked(true);
                repeatsText.setText(R.string.once_a_month);
            } else if (repeatability == 4) {
                onceAYearRadio.setChecked(true);
                repeatsText.setText(R.string.once_a_year);
            } else if (repeatability == 5) {
                certainDaysOfWeekRadio.setChecked(true);
                {
                    Calendar dayCalendar = Calendar.getInstance();
                    StringBuilder dayOfWeekInWordForRepeats = new StringBuilder();
                    // DAYS holds one digit per checked weekday, 1 for Sunday through 7 for
                    // Saturday, the string save builds. Seven or more characters are shown as
                    // every day and skip the per-day listing.
                    if (intent.getStringExtra("com.motivationtest.reciclerview.DAYS").length() < 7) {
                        char[] dayDigits = intent.getStringExtra("com.motivationtest.reciclerview.DAYS").toCharArray();
                        // Each digit checks its weekday box and appends the localized short day
                        // name plus ", ". A digit other than 1 to 6 is treated as Saturday.
                        for (char dayDigit : dayDigits) {
                            if (dayDigit == '1') {
                                // Only the day's display name is read from this calendar, so which
                                // week it lands in does not matter.
                                dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                                dayOfWeekInWordForRepeats.append(dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                sundayCheckBox.setChecked(true);
                            } else if (dayDigit == '2') {
                                dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                                dayOfWeekInWordForRepeats.append(dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                mondayCheckBox.setChecked(true);
                            } else if (dayDigit == '3') {
                                dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                                dayOfWeekInWordForRepeats.append(dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                tuesdayCheckBox.setChecked(true);
                            } else if (dayDigit == '4') {
                                dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                                dayOfWeekInWordForRepeats.append(dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                wednesdayCheckBox.setChecked(true);
                            } else if (dayDigit == '5') {
                                dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                                dayOfWeekInWordForRepeats.append(dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                thursdayCheckBox.setChecked(true);
                            } else if (dayDigit == '6') {
                                dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                                dayOfWeekInWordForRepeats.append(dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                fridayCheckBox.setChecked(true);
                            } else {
                                dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                                dayOfWeekInWordForRepeats.append(dayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                saturdayCheckBox.setChecked(true);
                            }
                            dayOfWeekInWordForRepeats.append(", ");
                        }
                        // The two deletions strip the trailing ", " and a period closes the list,
                        // so "26" yields "Mon, Fri." in English.
                        dayOfWeekInWordForRepeats.deleteCharAt(dayOfWeekInWordForRepeats.length() - 1);
                        dayOfWeekInWordForRepeats.deleteCharAt(dayOfWeekInWordForRepeats.length() - 1);
                        dayOfWeekInWordForRepeats.append(".");
                        repeatsText.setText(dayOfWeekInWordForRepeats.toString());
                    } else {
                        repeatsText.setText(R.string.every_day);
                    }
                }
            } else {
                onceEveryRadio.setChecked(true);
                repeatsText.setText(intent.getStringExtra("com.motivationtest.reciclerview.DAYS"));
            }
            // Forever replaces the stored end date in the summary. Otherwise REPEATS_UNTIL is
            // shown exactly as it was passed in.
            if (foreverSwitch.isChecked()) {
                untilText.setText(R.string.layout_forever);
            } else {
                untilText.setText(intent.getStringExtra("com.motivationtest.reciclerview.REPEATS_UNTIL"));
            }
            // NOTIFY_TIME is an offset in minutes, mapped to the letter tag that save reverses. 0
            // maps to "a", -10 to "b", -20 to "c", -30 to "d" and -60 to "e". Any other value maps
            // to "f", labelled two hours before.
            short notifyTime = intent.getShortExtra("com.motivationtest.reciclerview.NOTIFY_TIME", (short) 0);
            if (notifyTime == 0) {
                notificationTimeText.setText(R.string.same_time_as_event);
                notificationTimeText.setTag("a");
            } else if (notifyTime == -10) {
                notificationTimeText.setText(R.string.ten_minutes_before);
                notificationTimeText.setTag("b");
            } else if (notifyTime == -20) {

                notificationTimeText.setText(R.string.twenty_minutes_before);
                notificationTimeText.setTag("c");
            } else if (notifyTime == -30) {
                notificationTimeText.setText(R.string.thirty_minutes_before);
                notificationTimeText.setTag("d");
            } else if (notifyTime == -60) {
                notificationTimeText.setText(R.string.one_hour_before);
                notificationTimeText.setTag("e");
            } else {
                notificationTimeText.setText(R.string.two_hours_before);
                notificationTimeText.setTag("f");
            }
            // Letters "a" through "k" each select one outline drawable and keep that letter as the
            // picker's tag. Any other letter falls to the default, which shows the forward icon
            // and sets the tag to "l".
            String iconId = intent.getStringExtra("com.motivationtest.reciclerview.ICON_ID");
            // Drawables of the selectable icons
            switch (iconId) {
                case "a": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_circle_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("a");
                    break;
                }
                case "b": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_triangle_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("b");
                    break;
                }
                case "c": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_square_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("c");
                    break;
                }
                case "d": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_rhombus_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("d");
                    break;
                }
                case "e": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_heart_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("e");
                    break;
                }
                case "f": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_star_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("f");
                    break;
                }
                case "g": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_crescent_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("g");
                    break;
                }
                case "h": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_clover_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("h");
                    break;
                }
                case "i": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_dumbbell_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("i");
                    break;
                }
                case "j": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_chatbubble_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("j");
                    break;
                }
                case "k": {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_thoughtbubble_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("k");
                    break;
                }
                default: {
                    Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.dayicon_blue_forward_outline);
                    iconPicker.setImageDrawable(drawable);
                    iconPicker.setTag("l");
                    break;
                }
            }
            // This block runs after all the setChecked calls above, whose listeners may have
            // toggled sections. Because of that order, edit mode ends with the repeat and until
            // summaries showing and the how-often, duration, once-every, tracking and forever rows
            // hidden.
            howOftenLayout.setVisibility(View.GONE);
            howOftenRadioLayout.setVisibility(View.GONE);
            onceEveryLayout.setVisibility(View.GONE);
            trackingLayout.setVisibility(View.GONE);
            durationRadioGroup.setVisibility(View.GONE);
            durationPickerLayout.setVisibility(View.GONE);
            repeatsLayout.setVisibility(View.VISIBLE);
            untilLayout.setVisibility(View.VISIBLE);
            foreverLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            setTitle("Schedule Goal/Event");
        }
        // The date and time rows get their click listeners in both create and edit mode, after the
        // texts have been filled.
        datePicker.setOnClickListener(new DatePickerClickListener(this));
        startTimePicker.setOnClickListener(new NoteDetailTimePickerClickListener(this));
        endTimePicker.setOnClickListener(new NoteEndTimePickerClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose save_note item onOptionsItemSelected handles.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.add_note_menu, menu);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Hides the soft keyboard when a finger lifts or moves outside the focused EditText. The
        // event is still passed to super at the end, so views receive it as usual.
        View v = getCurrentFocus();
        // Focused views whose class lies in the android.webkit package are left out of this
        // handling.
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the same coordinate space as the view's left,
            // top, right and bottom. With the view at screen x 300 and left 20, a touch at raw x
            // 100 gives 100 + 20 - 300 = -180, which is left of 20 and so outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                // The decor view supplies the window token that hideSoftInputFromWindow needs.
                if (getWindow() != null && getWindow().getDecorView() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item turns the form into a result intent. Any other item, including the up
        // arrow, goes to the superclass.
        switch (item.getItemId()) {
            case R.id.save_note:
                String title = titleInput.getText().toString();
                String description = descriptionInput.getText().toString();
                String startTime = startTimePicker.getText().toString();
                String endTime = endTimePicker.getText().toString();
                boolean allDay = allDaySwitch.isChecked();
                boolean notify = notificationSwitch.isChecked();
                boolean track = trackingSwitch.isChecked();
                // Color codes 0 to 4 are the ones the edit branch decodes from TYPE. -1 remains
                // only when no color radio is checked.
                int colorType;
                if (greenRadio.isChecked()) {
                    colorType = 0;
                } else if (redRadio.isChecked()) {
                    colorType = 1;
                } else if (orangeRadio.isChecked()) {
                    colorType = 2;
                } else if (blueRadio.isChecked()) {
                    colorType = 3;
                } else if (purpleRadio.isChecked()) {
                    colorType = 4;
                } else {
                    colorType = -1;
                }
                int repeatability;
                // Repeat codes 1 to 6 mirror the REPEATABILITY decoding in onCreate. An only-once
                // item is saved with tracking off whatever the switch shows.
                if (onlyOnceRadio.isChecked()) {
                    repeatability = 1;
                    track = false;
                } else if (twiceAMonthRadio.isChecked()) {
                    repeatability = 2;
                } else if (onceAMonthRadio.isChecked()) {
                    repeatability = 3;
                } else if (onceAYearRadio.isChecked()) {
                    repeatability = 4;
                } else if (certainDaysOfWeekRadio.isChecked()) {
                    repeatability = 5;
                } else if (onceEveryRadio.isChecked()) {
                    repeatability = 6;
                } else {
                    repeatability = -1;
                }
                // The icon code is the tag letter, set to "a" in onCreate or by the edit branch.
                String ICON_ID = iconPicker.getTag().toString();
                // Checked weekdays become a digit string in fixed Sunday-to-Saturday order, 1 to
                // 7. Monday plus Friday gives "26" whatever order the boxes were ticked in.
                String daysAsString = "";
                if (sundayCheckBox.isChecked()) {
                    daysAsString = "1";
                }
                if (mondayCheckBox.isChecked()) {
                    daysAsString = daysAsString + "2";
                }
                if (tuesdayCheckBox.isChecked()) {
                    daysAsString = daysAsString + "3";
                }
                if (wednesdayCheckBox.isChecked()) {
                    daysAsString = daysAsString + "4";
                }
                if (thursdayCheckBox.isChecked()) {
                    daysAsString = daysAsString + "5";
                }
                if (fridayCheckBox.isChecked()) {
                    daysAsString = daysAsString + "6";
                }
                if (saturdayCheckBox.isChecked()) {
                    daysAsString = daysAsString + "7";
                }
                // The how-long count is read whatever repeat mode is chosen. The unit codes are
                // days 0, weeks 1, months 2, years 3 and times 4, and the unit stays -1 when no
                // how-long radio is checked.
                int count = howLongPicker.getValue();
                int unit = -1;
                if (daysHowLongRadio.isChecked()) {
                    unit = 0;
                }
                if (weeksHowLongRadio.isChecked()) {
                    unit = 1;
                }
                if (monthsHowLongRadio.isChecked()) {
                    unit = 2;
                }
                if (yearsHowLongRadio.isChecked()) {
                    unit = 3;
                }
                if (timesHowLongRadio.isChecked()) {
                    unit = 4;
                }

                // The once-every count comes from the picker limited to 1 to 99. Its unit uses
                // days 0, weeks 1, months 2 and years 3, or -1 when none is checked.
                int countOnceEvery = everyCountPicker.getValue();
                int unitOnceEvery = -1;
                if (daysOnceEveryRadio.isChecked()) {
                    unitOnceEvery = 0;
                }
                if (weeksOnceEveryRadio.isChecked()) {
                    unitOnceEvery = 1;
                }
                if (monthsOnceEveryRadio.isChecked()) {
                    unitOnceEvery = 2;
                }
                if (yearsOnceEveryRadio.isChecked()) {
                    unitOnceEvery = 3;
                }

                // Certain-days mode with no box checked shows a toast and returns true without
                // setting a result, so the form stays open for correction.
                if (repeatability == 5 & daysAsString.length() == 0) {
                    Toast.makeText(this, "Please check at least one of the days", Toast.LENGTH_SHORT).show();
                } else {
                    boolean untilForever = foreverSwitch.isChecked();
                    // The tag letter set by onCreate or by the notification time picker is turned
                    // back into a minute offset. A tag outside "a" to "f" leaves -1.
                    int notifyTime = -1;
                    if (notificationTimeText.getTag().equals("a")) {
                        notifyTime = 0;
                    }
                    if (notificationTimeText.getTag().equals("b")) {
                        notifyTime = -10;
                    }
                    if (notificationTimeText.getTag().equals("c")) {
                        notifyTime = -20;
                    }
                    if (notificationTimeText.getTag().equals("d")) {
                        notifyTime = -30;
                    }
                    if (notificationTimeText.getTag().equals("e")) {
                        notifyTime = -60;
                    }
                    if (notificationTimeText.getTag().equals("f")) {
                        notifyTime = -120;
                    }

                    // Values are written under the same keys that onCreate reads in edit mode.
                    Intent data = new Intent();
                    daysAsString = daysAsString + "";
                    // GOAL_ID and COMPLETED are not edited on this screen. They are copied from
                    // the launching intent, defaulting to 0 and false.
                    data.putExtra("com.motivationtest.reciclerview.GOAL_ID", getIntent().getLongExtra("com.motivationtest.reciclerview.GOAL_ID", 0L));
                    data.putExtra("com.motivationtest.reciclerview.DATE_ID", dateId);
                    data.putExtra("com.motivationtest.reciclerview.EXTRA_TITLE", title);
                    data.putExtra("com.motivationtest.reciclerview.EXTRA_DESCRIPTION", description);
                    data.putExtra("com.motivationtest.reciclerview.ALL_DAY", allDay);
                    // The displayed start and end texts pass through formatTimeForLocale again
                    // before storing, just as onCreate passes the stored values through it when
                    // loading.
                    data.putExtra("com.motivationtest.reciclerview.START_TIME", TimeFormatUtils.formatTimeForLocale(startTime, this));
                    data.putExtra("com.motivationtest.reciclerview.END_TIME", TimeFormatUtils.formatTimeForLocale(endTime, this));
                    // The byte and short casts match the getByteExtra and getShortExtra reads in
                    // onCreate. A Bundle's typed getter returns the default when the value was
                    // stored as an int.
                    data.putExtra("com.motivationtest.reciclerview.TYPE", (byte) colorType);
                    data.putExtra("com.motivationtest.reciclerview.COMPLETED", getIntent().getBooleanExtra("com.motivationtest.reciclerview.COMPLETED", false));
                    data.putExtra("com.motivationtest.reciclerview.NOTIFY", notify);
                    data.putExtra("com.motivationtest.reciclerview.NOTIFY_TIME", (short) notifyTime);
                    data.putExtra("com.motivationtest.reciclerview.TRACK", track);
                    data.putExtra("com.motivationtest.reciclerview.REPEATABILITY", (byte) repeatability);
                    data.putExtra("com.motivationtest.reciclerview.FOREVER", untilForever);
                    data.putExtra("com.motivationtest.reciclerview.ICON_ID", ICON_ID);
                    // DAYS carries the new weekday digits only in certain-days mode. Otherwise the
                    // incoming DAYS value, which edit mode shows as the once-every summary, is
                    // passed through, or an empty string when there was none.
                    if (certainDaysOfWeekRadio.isChecked()) {
                        data.putExtra("com.motivationtest.reciclerview.DAYS", daysAsString);
                    } else {
                        if (getIntent().getStringExtra("com.motivationtest.reciclerview.DAYS") != null) {
                            data.putExtra("com.motivationtest.reciclerview.DAYS", getIntent().getStringExtra("com.motivationtest.reciclerview.DAYS"));
                        } else {
                            data.putExtra("com.motivationtest.reciclerview.DAYS", "");
                        }
                    }

                    // REPEATS_UNTIL is not edited here and is echoed from the launching intent.
                    data.putExtra("com.motivationtest.reciclerview.REPEATS_UNTIL", getIntent().getStringExtra("com.motivationtest.reciclerview.REPEATS_UNTIL"));
                    // COUNT is the how-long picker's value even when no how-long unit is checked,
                    // so UNIT -1 is what marks it as unset.
                    data.putExtra("com.motivationtest.reciclerview.COUNT", count);
                    data.putExtra("com.motivationtest.reciclerview.UNIT", unit);

                    data.putExtra("com.motivationtest.reciclerview.PICKER_COUNT_ONCE_EVERY", countOnceEvery);
                    data.putExtra("com.motivationtest.reciclerview.PICKER_UNIT_ONCE_EVERY", unitOnceEvery);
                    // EXTRA_ID goes into the result only when the launching intent carried an id
                    // other than -1.
                    int id = getIntent().getIntExtra("com.motivationtest.reciclerview.EXTRA_ID", -1);
                    if (id != -1) {
                        data.putExtra("com.motivationtest.reciclerview.EXTRA_ID", id);
                    }
                    // Returning RESULT_OK and finishing hands the data to the caller's
                    // onActivityResult.
                    setResult(RESULT_OK, data);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Writes the chosen time into the start field and resets the end field to one hour later,
        // in 12-hour or 24-hour form according to the device setting. The calendar keeps today's
        // date and takes only the chosen hour and minute, so adding 60 minutes can carry past
        // midnight: 23:30 ends at 00:30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        String minutePrefix = "";
        String hourPrefix = "";
        // Padding is worked out from the 24-hour values. In 12-hour form only the minute padding
        // is used, so 9:05 shows as "9:05 AM", while 24-hour form gives "09:05".
        if (minute < 10) {
            minutePrefix = "0";
        }
        if (hour < 10) {
            hourPrefix = "0";
        }
        if (!DateFormat.is24HourFormat(getApplicationContext())) {
            // Hours 13 to 23 drop by 12, so 13:07 shows as "1:07 PM". AM or PM is read from the
            // calendar, which still holds the 24-hour value.
            if (hour > 12) {
                hour -= 12;
            }
            // The midnight hour shows as 12, so 0:05 reads "12:05 AM".
            if (hour == 0) {
                hour = 12;
            }
            if (calendar.get(Calendar.AM_PM) == 0) {
                String time = hour + ":" + minutePrefix + minute + " ";
                startTimePicker.setText(time + "AM");
            } else {
                String time = hour + ":" + minutePrefix + minute + " ";
                startTimePicker.setText(time + "PM");
            }
        } else {
            startTimePicker.setText(new StringBuilder().append(hourPrefix).append(hour).append(":").append(minutePrefix).append(minute).toString());
        }
        String endMinutePrefix;
        // The end time is read back from the calendar after adding 60 minutes, so the minute stays
        // and the hour and AM/PM carry over: a start of 11:45 AM ends at 12:45 PM.
        calendar.add(Calendar.MINUTE, 60);
        endMinutePrefix = "";
        if (calendar.get(Calendar.MINUTE) < 10) {
            endMinutePrefix = "0";
        }
        calendar.get(Calendar.HOUR);
        calendar.get(Calendar.HOUR);
        if (!DateFormat.is24HourFormat(getApplicationContext())) {
            // Hour 0 on the 12-hour clock is shown as 12
            if (calendar.get(Calendar.AM_PM) == 0) {
                endTimePicker.setText((calendar.get(Calendar.HOUR) != 0 ? String.valueOf(calendar.get(Calendar.HOUR)) : "12") + ":" + endMinutePrefix + calendar.get(Calendar.MINUTE) + " " + "AM");
            } else {
                endTimePicker.setText((calendar.get(Calendar.HOUR) != 0 ? String.valueOf(calendar.get(Calendar.HOUR)) : "12") + ":" + endMinutePrefix + calendar.get(Calendar.MINUTE) + " " + "PM");
            }
        } else {
            // The 24-hour end text pads the hour by hand, so a start of 8:10 ends at "09:10".
            String endHourText = new StringBuilder("").append(calendar.get(Calendar.HOUR_OF_DAY)).toString();
            if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                endHourText = "0" + endHourText;
            }
            endTimePicker.setText(endHourText + ":" + endMinutePrefix + calendar.get(Calendar.MINUTE));
        }
    }


    @Override
    public void onBackPressed() {

        // Back never closes the screen directly. It shows a cancelable confirmation dialog whose
        // yes listener receives this activity, while the no listener receives only the dialog.
        // Below Lollipop both buttons get gray text set from code.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(NoteDetailActivity.this);
        View mView = View.inflate(this, R.layout.delete_confirmation_one_event, null);
        Button yesButton = mView.findViewById(R.id.event_delete_yes);
        Button noButton = mView.findViewById(R.id.event_delete_no);
        TextView questionTV = mView.findViewById(R.id.event_delete_question);
        mBuilder.setView(mView);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            noButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            yesButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        }
        questionTV.setText(getString(R.string.are_you_sure_you_want_to_discard));
        final AlertDialog dialog = mBuilder.create();
        dialog.setCancelable(true);
        // The buttons belong to the inflated view, so their listeners can still be attached right
        // after show.
        dialog.show();
        noButton.setOnClickListener(new NoteDetailCancelListener(dialog));
        yesButton.setOnClickListener(new NoteDetailDiscardListener(this));
    }

    public void showGetPremiumDialog() {
        // Shows a cancelable dialog with the icon-limit message. No is handled by
        // DialogDismissListener, and yes passes both this activity and the dialog to
        // UpgradeDialogClickListener.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(NoteDetailActivity.this);
        View mView = View.inflate(this, R.layout.get_premium, null);
        Button yesButton = mView.findViewById(R.id.premium_button_yes);
        Button noButton = mView.findViewById(R.id.premium_button_no);
        TextView questionTV = mView.findViewById(R.id.premium_text_goal_limit);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            noButton.setTextColor(ContextCompat.getColor(this, R.color.GRAY));
            yesButton.setTextColor(ContextCompat.getColor(this, R.color.GRAY));
        }
        questionTV.setText(R.string.you_have_reached_icon_limit);
        dialog.setCancelable(true);
        dialog.show();
        noButton.setOnClickListener(new DialogDismissListener(dialog));
        yesButton.setOnClickListener(new UpgradeDialogClickListener(this, dialog));
    }
}
