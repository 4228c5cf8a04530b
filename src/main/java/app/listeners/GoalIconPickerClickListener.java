/*
 * Opens a radio-button icon picker for a goal. It first checks the radio that matches the
 * single-letter tag on the activity's iconView. It then gives every radio its own listener, built
 * from the activity, the matching blue outline drawable and the dialog, so that picking an icon
 * can update the goal and close the picker. Eight of the twelve icons are hidden while the
 * showSmallEvents preference is 0, and before Lollipop the drawables are also set as the radios'
 * button images.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;
import com.landevo.loonar.activities.MainActivity;

public final class GoalIconPickerClickListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public GoalIconPickerClickListener(GoalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final GoalDetailActivity activity = this.activity;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the dialog supplies the container; the lint warning
        // about that is suppressed.
        @SuppressLint("InflateParams") View dialogView = View.inflate(activity, R.layout.icon_picker, null);
        dialogBuilder.setView(dialogView);
        // Checking a radio in this group only marks the current icon; the icon actually changes in
        // the per-radio click listeners.
        RadioGroup icon_radio = dialogView.findViewById(R.id.radiogroup_icons);

        // The dialog is created and shown before the radio state and listeners are set, and every
        // listener receives this same dialog so it can dismiss it.
        AlertDialog alert = dialogBuilder.create();
        alert.setCancelable(true);
        alert.show();

        // Tags a to l map in order to circle, triangle, square, rhombus, heart, star, crescent,
        // clover, dumbbell, chat bubble, thought bubble and play, so tag d checks the rhombus
        // radio. Each test stands alone, a tag outside that set leaves nothing checked, and
        // getTag() must not return null because equals is called on its result.
        if (activity.iconView.getTag().equals("a")) {
            icon_radio.check(R.id.radio_icon_circle);
        }
        if (activity.iconView.getTag().equals("b")) {
            icon_radio.check(R.id.radio_icon_triangle);
        }
        if (activity.iconView.getTag().equals("c")) {
            icon_radio.check(R.id.radio_icon_square);
        }
        if (activity.iconView.getTag().equals("d")) {
            icon_radio.check(R.id.radio_icon_rhombus);
        }
        if (activity.iconView.getTag().equals("e")) {
            icon_radio.check(R.id.radio_icon_heart);
        }
        if (activity.iconView.getTag().equals("f")) {
            icon_radio.check(R.id.radio_icon_star);
        }
        if (activity.iconView.getTag().equals("g")) {
            icon_radio.check(R.id.radio_icon_crescent);
        }
        if (activity.iconView.getTag().equals("h")) {
            icon_radio.check(R.id.radio_icon_clover);
        }
        if (activity.iconView.getTag().equals("i")) {
            icon_radio.check(R.id.radio_icon_dumbbell);
        }
        if (activity.iconView.getTag().equals("j")) {
            icon_radio.check(R.id.radio_icon_chatbubble);
        }
        if (activity.iconView.getTag().equals("k")) {
            icon_radio.check(R.id.radio_icon_thoughtbubble);
        }
        if (activity.iconView.getTag().equals("l")) {
            icon_radio.check(R.id.radio_icon_play);
        }
        // Each radio is paired with the drawable its listener will show when it is picked, and the
        // same drawable objects are reused below as button images on older devices.
        final RadioButton radio_icon1 = dialogView.findViewById(R.id.radio_icon_circle);
        // Drawables are loaded through AppCompatResources from the application context, which also
        // resolves vector drawables on older API levels.
        @SuppressWarnings("deprecation") final Drawable drawable1 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_circle_outline);
        radio_icon1.setOnClickListener(new GoalIconCircleListener(activity, drawable1, alert));
        final RadioButton radio_icon2 = dialogView.findViewById(R.id.radio_icon_triangle);
        @SuppressWarnings("deprecation") final Drawable drawable2 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_triangle_outline);
        radio_icon2.setOnClickListener(new GoalIconTriangleListener(activity, drawable2, alert));
        final RadioButton radio_icon3 = dialogView.findViewById(R.id.radio_icon_square);
        @SuppressWarnings("deprecation") final Drawable drawable3 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_square_outline);
        radio_icon3.setOnClickListener(new GoalIconSquareListener(activity, drawable3, alert));
        final RadioButton radio_icon4 = dialogView.findViewById(R.id.radio_icon_rhombus);
        final Drawable drawable4 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_rhombus_outline);
        radio_icon4.setOnClickListener(new GoalIconRhombusListener(activity, drawable4, alert));
        final RadioButton radio_icon8 = dialogView.findViewById(R.id.radio_icon_heart);
        @SuppressWarnings("deprecation") final Drawable drawable8 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_heart_outline);
        radio_icon8.setOnClickListener(new GoalIconHeartListener(activity, drawable8, alert));
        final RadioButton radio_icon9 = dialogView.findViewById(R.id.radio_icon_star);
        @SuppressWarnings("deprecation") final Drawable drawable9 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_star_outline);
        // The star and crescent radios use ImageChoiceClickListener and IconSelectedListener, but
        // receive the same activity, drawable and dialog arguments as the others.
        radio_icon9.setOnClickListener(new ImageChoiceClickListener(activity, drawable9, alert));
        final RadioButton radio_icon10 = dialogView.findViewById(R.id.radio_icon_crescent);
        final Drawable drawable10 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_crescent_outline);
        radio_icon10.setOnClickListener(new IconSelectedListener(activity, drawable10, alert));
        final RadioButton radio_icon11 = dialogView.findViewById(R.id.radio_icon_clover);
        final Drawable drawable11 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_clover_outline);
        radio_icon11.setOnClickListener(new GoalIconCloverListener(activity, drawable11, alert));
        final RadioButton radio_icon12 = dialogView.findViewById(R.id.radio_icon_dumbbell);
        final Drawable drawable12 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_dumbbell_outline);
        radio_icon12.setOnClickListener(new GoalDumbbellIconListener(activity, drawable12, alert));
        final RadioButton radio_icon13 = dialogView.findViewById(R.id.radio_icon_chatbubble);
        final Drawable drawable13 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_chatbubble_outline);
        radio_icon13.setOnClickListener(new GoalIconChatBubbleListener(activity, drawable13, alert));
        final RadioButton radio_icon14 = dialogView.findViewById(R.id.radio_icon_thoughtbubble);
        final Drawable drawable14 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_thoughtbubble_outline);
        radio_icon14.setOnClickListener(new GoalIconThoughtBubbleListener(activity, drawable14, alert));
        final RadioButton radio_icon15 = dialogView.findViewById(R.id.radio_icon_play);
        final Drawable drawable15 = AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.dayicon_blue_forward_outline);
        radio_icon15.setOnClickListener(new GoalIconPlayListener(activity, drawable15, alert));

        // showSmallEvents is read from MainActivity.prefs with a default of 0; at 0 only circle,
        // triangle, square and rhombus stay visible, and any other value leaves all twelve shown.
        final int small_gui = MainActivity.prefs.getInt("showSmallEvents", 0);
        if (small_gui == 0) {
            radio_icon8.setVisibility(View.GONE);
            radio_icon9.setVisibility(View.GONE);
            radio_icon10.setVisibility(View.GONE);
            radio_icon11.setVisibility(View.GONE);
            radio_icon12.setVisibility(View.GONE);
            radio_icon13.setVisibility(View.GONE);
            radio_icon14.setVisibility(View.GONE);
            radio_icon15.setVisibility(View.GONE);
        }
        // Below API 21 each radio's button image is set directly from its drawable, including the
        // radios hidden above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            radio_icon1.setButtonDrawable(drawable1);
            radio_icon2.setButtonDrawable(drawable2);
            radio_icon3.setButtonDrawable(drawable3);
            radio_icon4.setButtonDrawable(drawable4);
            radio_icon8.setButtonDrawable(drawable8);
            radio_icon9.setButtonDrawable(drawable9);
            radio_icon10.setButtonDrawable(drawable10);
            radio_icon11.setButtonDrawable(drawable11);
            radio_icon12.setButtonDrawable(drawable12);
            radio_icon13.setButtonDrawable(drawable13);
            radio_icon14.setButtonDrawable(drawable14);
            radio_icon15.setButtonDrawable(drawable15);
        }
    }
}
