/*
 * Opens the icon picker for a note. It shows a dialog of twelve radio buttons and pre-checks the
 * one matching the letter tag "a" to "l" currently on the activity's iconPicker. Each button gets
 * its own listener holding that button's drawable and the dialog. Buttons five to twelve are
 * greyed when "showSmallEvents" is 0. On devices before Lollipop, every button shows its drawable
 * as its radio mark.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteIconPickerOpener implements View.OnClickListener {
    public final NoteDetailActivity activity;

    public NoteIconPickerOpener(NoteDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Show the icon picker dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View viewInflated = activity.getLayoutInflater().inflate(R.layout.icon_picker, null);
        builder.setView(viewInflated);

        RadioGroup radioGroup = viewInflated.findViewById(R.id.radiogroup_icons);
        // The dialog is created and shown before the buttons are looked up. It is passed to every
        // listener so that a pick can close it.
        final AlertDialog dialog;
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        // Check the radio button of the current icon
        if(activity.iconPicker.getTag().equals("a")) {
            radioGroup.check(R.id.radio_icon_circle);
        }
        if(activity.iconPicker.getTag().equals("b")) {
            radioGroup.check(R.id.radio_icon_triangle);
        }
        if(activity.iconPicker.getTag().equals("c")) {
            radioGroup.check(R.id.radio_icon_square);
        }
        if(activity.iconPicker.getTag().equals("d")) {
            radioGroup.check(R.id.radio_icon_rhombus);
        }
        if(activity.iconPicker.getTag().equals("e")) {
            radioGroup.check(R.id.radio_icon_heart);
        }
        if(activity.iconPicker.getTag().equals("f")) {
            radioGroup.check(R.id.radio_icon_star);
        }
        if(activity.iconPicker.getTag().equals("g")) {
            radioGroup.check(R.id.radio_icon_crescent);
        }
        if(activity.iconPicker.getTag().equals("h")) {
            radioGroup.check(R.id.radio_icon_clover);
        }
        if(activity.iconPicker.getTag().equals("i")) {
            radioGroup.check(R.id.radio_icon_dumbbell);
        }
        if(activity.iconPicker.getTag().equals("j")) {
            radioGroup.check(R.id.radio_icon_chatbubble);
        }
        if(activity.iconPicker.getTag().equals("k")) {
            radioGroup.check(R.id.radio_icon_thoughtbubble);
        }
        if(activity.iconPicker.getTag().equals("l")) {
            radioGroup.check(R.id.radio_icon_play);
        }
        RadioButton radioButton1 = viewInflated.findViewById(R.id.radio_icon_circle);
        // Each drawable is loaded from the application context through AppCompatResources. It is
        // handed to one listener and, on older devices, reused as that button's image further
        // down.
        final Drawable colorDrawable1 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.circle_mintslide);
        // Every button gets its own listener class with the same activity, drawable and dialog
        // arguments. The triangle's NoteIconSelectListener writes tag "b", matching the mapping
        // above. A listener for any other icon has to write its own letter for the pre-check to
        // find it on the next open.
        radioButton1.setOnClickListener(new NoteCircleIconListener(activity, colorDrawable1, dialog));

        RadioButton radioButton2 = viewInflated.findViewById(R.id.radio_icon_triangle);
        final Drawable colorDrawable2 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.bluegreen_triangle);
        // Only the triangle button gets its drawable set here, on every API level. The other
        // buttons get theirs only in the pre-Lollipop block at the end, which sets the triangle's
        // drawable again.
        radioButton2.setButtonDrawable(colorDrawable2);
        radioButton2.setOnClickListener(new NoteIconSelectListener(activity, colorDrawable2, dialog));

        RadioButton radioButton3 = viewInflated.findViewById(R.id.radio_icon_square);
        final Drawable colorDrawable3 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.goldrush_square);
        radioButton3.setOnClickListener(new IconSelectListener(activity, colorDrawable3, dialog));

        RadioButton radioButton4 = viewInflated.findViewById(R.id.radio_icon_rhombus);
        final Drawable colorDrawable4 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.green_rhombus);
        radioButton4.setOnClickListener(new NoteDrawableListener(activity, colorDrawable4, dialog));

        RadioButton radioButton5 = viewInflated.findViewById(R.id.radio_icon_heart);
        final Drawable colorDrawable5 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_heart_outline);
        radioButton5.setOnClickListener(new NoteIconSmallEventListener(activity, colorDrawable5, dialog));

        RadioButton radioButton6 = viewInflated.findViewById(R.id.radio_icon_star);
        final Drawable colorDrawable6 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_star_outline);
        radioButton6.setOnClickListener(new NoteDetailIconListener(activity, colorDrawable6, dialog));

        RadioButton radioButton7 = viewInflated.findViewById(R.id.radio_icon_crescent);
        final Drawable colorDrawable7 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.red_crescent);
        radioButton7.setOnClickListener(new NoteCrescentIconListener(activity, colorDrawable7, dialog));

        RadioButton radioButton8 = viewInflated.findViewById(R.id.radio_icon_clover);
        final Drawable colorDrawable8 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.green_clover);
        radioButton8.setOnClickListener(new NoteIconClickListener(activity, colorDrawable8, dialog));

        RadioButton radioButton9 = viewInflated.findViewById(R.id.radio_icon_dumbbell);
        final Drawable colorDrawable9 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.orange_dumbbell);
        radioButton9.setOnClickListener(new NoteDumbbellIconListener(activity, colorDrawable9, dialog));

        RadioButton radioButton10 = viewInflated.findViewById(R.id.radio_icon_chatbubble);
        final Drawable colorDrawable10 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.black_chatbubble);
        radioButton10.setOnClickListener(new NoteIconAltClickListener(activity, colorDrawable10, dialog));

        RadioButton radioButton11 = viewInflated.findViewById(R.id.radio_icon_thoughtbubble);
        final Drawable colorDrawable11 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.blue_thoughtbubble);
        radioButton11.setOnClickListener(new EventIconPickListener(activity, colorDrawable11, dialog));

        RadioButton radioButton12 = viewInflated.findViewById(R.id.radio_icon_play);
        final Drawable colorDrawable12 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.media_play);
        radioButton12.setOnClickListener(new SmallEventsIconClickListener(activity, colorDrawable12, dialog));

        // A showSmallEvents value of 0, or a missing key, greys the text of buttons five to twelve
        // (heart through play) with TEXT2. On Lollipop and later their radio marks are tinted the
        // same colour. Only colours change; the buttons keep their click listeners.
        if (SecondActivity.prefs.getInt("showSmallEvents", 0) == 0) {
            // The ColorStateList has one state, state_enabled, paired with one colour, so every
            // enabled button takes TEXT2 as its tint.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled
            };

            int[] colors = new int[] {
                    activity.getResources().getColor(R.color.TEXT2)
            };

            ColorStateList myList = new ColorStateList(states, colors);
            radioButton5.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            radioButton6.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            radioButton7.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            radioButton8.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            radioButton9.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            radioButton10.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            radioButton11.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            radioButton12.setTextColor(activity.getResources().getColor(R.color.TEXT2));
            // setButtonTintList exists only from API 21, which is why the version check is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                radioButton5.setButtonTintList(myList);
                radioButton6.setButtonTintList(myList);
                radioButton7.setButtonTintList(myList);
                radioButton8.setButtonTintList(myList);
                radioButton9.setButtonTintList(myList);
                radioButton10.setButtonTintList(myList);
                radioButton11.setButtonTintList(myList);
                radioButton12.setButtonTintList(myList);
            }
        }
        // Before Lollipop, each of the twelve buttons uses its icon drawable as the radio mark.
        // From Lollipop on, only the triangle does, through the earlier call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            radioButton1.setButtonDrawable(colorDrawable1);
            radioButton2.setButtonDrawable(colorDrawable2);
            radioButton3.setButtonDrawable(colorDrawable3);
            radioButton4.setButtonDrawable(colorDrawable4);
            radioButton5.setButtonDrawable(colorDrawable5);
            radioButton6.setButtonDrawable(colorDrawable6);
            radioButton7.setButtonDrawable(colorDrawable7);
            radioButton8.setButtonDrawable(colorDrawable8);
            radioButton9.setButtonDrawable(colorDrawable9);
            radioButton10.setButtonDrawable(colorDrawable10);
            radioButton11.setButtonDrawable(colorDrawable11);
            radioButton12.setButtonDrawable(colorDrawable12);
        }
    }
}
