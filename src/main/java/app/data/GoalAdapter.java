/*
 * Shows a list of GoalItem records as swipeable cards in a RecyclerView. Items arrive through
 * ListAdapter's submitList and are compared with DIFF_CALLBACK. onCreateViewHolder inflates a card
 * and onBindViewHolder fills it from one item, turning the packed dateId, the repeat rules, the
 * icon id and the stored times into display text. Each GoalViewHolder installs click listeners
 * that look up the item at the clicked position and pass it to the adapter's GoalClickListener
 * fields. One ViewBinderHelper, shared by all rows, keeps at most one card swiped open, and the
 * constructor's context supplies every resource, locale and clock setting used while binding.
 */
package app.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.landevo.loonar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.common.CommonCalls;

public class GoalAdapter extends ListAdapter<GoalItem, GoalAdapter.GoalViewHolder> {

    /**
     * areItemsTheSame matches items by rowId alone. areContentsTheSame compares every other field
     * except notificationTimeOffset, so a change to that field alone still leaves it returning true.
     */
    public static final DiffUtil.ItemCallback<GoalItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<GoalItem>() {

        public boolean areContentsTheSame(GoalItem goalItem, GoalItem goalItem2) {
            return goalItem.dateId == goalItem2.dateId && goalItem.title.equals(goalItem2.title) && goalItem.description.equals(goalItem2.description) && goalItem.allDay == goalItem2.allDay && goalItem.isTracked == goalItem2.isTracked && goalItem.isForever == goalItem2.isForever && goalItem.foreverCreateCount == goalItem2.foreverCreateCount && goalItem.startTime.equals(goalItem2.startTime) && goalItem.endTime.equals(goalItem2.endTime) && goalItem.type == goalItem2.type && goalItem.sendNotification == goalItem2.sendNotification && goalItem.repeatability == goalItem2.repeatability && goalItem.iconId.equals(goalItem2.iconId) && goalItem.daysItRepeats.equals(goalItem2.daysItRepeats) && goalItem.repeatsUntil.equals(goalItem2.repeatsUntil) && goalItem.totalChecked == goalItem2.totalChecked && goalItem.totalGoalCount == goalItem2.totalGoalCount && goalItem.onceEveryUnit == goalItem2.onceEveryUnit && goalItem.onceEveryCount == goalItem2.onceEveryCount && goalItem.level == goalItem2.level;
        }


        public boolean areItemsTheSame(GoalItem goalItem, GoalItem goalItem2) {
            return goalItem.rowId == goalItem2.rowId;
        }
    };
    /**
     * Shared by every row. bind() keys each row by its rowId, so the library can restore a row's
     * open or closed state when a recycled holder shows that item again.
     */
    public final ViewBinderHelper swipeHelper = new ViewBinderHelper();
    /**
     * Both start null. DeleteClickListener reads onDeleteClickListener at click time, so the
     * callback can be set or replaced after rows already exist.
     */
    public GoalClickListener onDeleteClickListener, onItemClickListener;
    /**
     * Source of the resources, the configuration locale, the 12/24-hour setting and the drawables
     * used in every bind.
     */
    public Context context;
    public LifecycleOwner lifecycleOwner;

    public GoalAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        // With open-only-one set, opening one row's swipe layout closes any other row that is
        // open.
        swipeHelper.setOpenOnlyOne(true);
    }

    @Override
    public GoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout's own layout params are applied.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.goal_manager_item, parent, false);
        return new GoalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GoalViewHolder holder, int position) {
        // getItem reads from the list most recently handed to submitList.
        final GoalItem goalItem = getItem(position);
        // Both formatters are built on each bind with the configuration locale: "h:mm aa" gives
        // 12-hour text with a marker and "HH:mm" gives 24-hour text.
        final SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa",
                context.getResources().getConfiguration().locale);
        final SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm",
                context.getResources().getConfiguration().locale);
        Calendar cal = Calendar.getInstance();
        String dateString;
        String tempIconId;
        String tempTotalChecked, tempTotalGoalCount;

        // Keying by rowId rather than by position keeps the swipe state with the item when rows
        // move or are removed.
        swipeHelper.bind(holder.swipeLayout, Integer.toString(goalItem.rowId));

        // type picks one of five border drawables and a matching progress colour. Any other value
        // changes neither view, so the holder keeps what it had.
        final byte type = goalItem.type;
        if (type == 0) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_green);
            holder.progressBar.setProgressBarColor(Color.parseColor("#3e9421"));
        } else if (type == 1) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_red);
            holder.progressBar.setProgressBarColor(Color.parseColor("#dd3c31"));
        } else if (type == 2) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_orange);
            holder.progressBar.setProgressBarColor(Color.parseColor("#ff9600"));
        } else if (type == 3) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_blue);
            holder.progressBar.setProgressBarColor(Color.parseColor("#3367d6"));
        } else if (type == 4) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_salmon);
            holder.progressBar.setProgressBarColor(Color.parseColor("#9c515a"));
        }

        // dateId packs the year, the month plus 11 and the day plus 10
        int datesYear = goalItem.dateId / 10000;
        // Example: trailing digits 1525 give month 15 - 11 = 4 and day 25 - 10 = 15. Calendar
        // months count from 0, so index 4 is the fifth month.
        int datesMonth = (goalItem.dateId / 100) % 100 - 11;
        int datesDay = goalItem.dateId % 100 - 10;
        // Only year, month and day are replaced, so cal keeps the current time of day. The same
        // cal is later handed to CommonCalls.getDayLabel.
        cal.set(datesYear, datesMonth, datesDay);
        // The day is read back from cal rather than taken from datesDay, so under the lenient
        // default Calendar a day past the month's end rolls into the next month.
        dateString = cal.get(Calendar.DAY_OF_MONTH) + " " +
                cal.getDisplayName(Calendar.MONTH, Calendar.SHORT,
                        Locale.getDefault()) + " " + datesYear;

        // An empty title shows a placeholder string instead of a blank line.
        if (goalItem.title.isEmpty()) {
            holder.title.setText(R.string.empty_title);
        } else {
            holder.title.setText(goalItem.title);
        }

        holder.description.setText(goalItem.description);
        holder.startDateText.setText(dateString);
        // Forever goals show the forever label. Other goals show repeatsUntil exactly as stored,
        // without date formatting.
        if (goalItem.isForever) {
            holder.endDateText.setText(R.string.layout_forever);
        } else {
            holder.endDateText.setText(goalItem.repeatsUntil);
        }
        // Formatting "%d" with the configuration locale lets the count use that locale's digits.
        // totalGoalCount below is formatted the same way.
        tempTotalChecked = String.format(context.getResources().getConfiguration().locale,
                "%d", goalItem.totalChecked);
        holder.totalCheckedText.setText(tempTotalChecked);
        tempTotalGoalCount = String.format(context.getResources().getConfiguration().locale,
                "%d", goalItem.totalGoalCount);
        holder.totalCountText.setText(tempTotalGoalCount);
        // The max is set before any progress. The reset to 0 keeps a rebound holder from showing
        // the earlier item's value before the animation runs to totalChecked over 1000 ms.
        holder.progressBar.setProgressMax(goalItem.totalGoalCount);
        holder.progressBar.setProgress(0);
        holder.progressBar.setProgressWithAnimation(goalItem.totalChecked, 1000L);

        // repeatability 2, 3 and 4 map to fixed strings, 5 builds a weekday list and 6 shows
        // daysItRepeats as stored. No other value sets repeatsText here.
        if (goalItem.repeatability == 2) {
            holder.repeatsText.setText(R.string.twice_a_month);
        }
        if (goalItem.repeatability == 3) {
            holder.repeatsText.setText(R.string.once_a_month);
        }
        if (goalItem.repeatability == 4) {
            holder.repeatsText.setText(R.string.once_a_year);
        }
        if (goalItem.repeatability == 5) {
            // daysItRepeats holds one character per selected weekday: '1' to '6' ask getDayLabel
            // for that index and any other character asks for 7. Example: "135" yields three
            // labels joined by ", " and ended with a full stop. Exactly seven characters shows the
            // every-day string, and a longer string sets nothing.
            if (goalItem.daysItRepeats.length() < 7) {
                char[] splitArray = goalItem.daysItRepeats.toCharArray();
                StringBuilder sb = new StringBuilder();
                for (char c : splitArray) {
                    if (c == '1') {
                        sb.append(CommonCalls.getDayLabel(cal, 7, 1, 7, 1));
                    } else if (c == '2') {
                        sb.append(CommonCalls.getDayLabel(cal, 7, 2, 7, 1));
                    } else if (c == '3') {
                        sb.append(CommonCalls.getDayLabel(cal, 7, 3, 7, 1));
                    } else if (c == '4') {
                        sb.append(CommonCalls.getDayLabel(cal, 7, 4, 7, 1));
                    } else if (c == '5') {
                        sb.append(CommonCalls.getDayLabel(cal, 7, 5, 7, 1));
                    } else if (c == '6') {
                        sb.append(CommonCalls.getDayLabel(cal, 7, 6, 7, 1));
                    } else {
                        sb.append(CommonCalls.getDayLabel(cal, 7, 7, 7, 1));
                    }
                    sb.append(", ");
                }
                // The two deletes drop the trailing ", " left after the last label before the full
                // stop is added. This needs at least one label to have been appended.
                sb.deleteCharAt(sb.length() - 1);
                sb.deleteCharAt(sb.length() - 1);
                sb.append(".");
                holder.repeatsText.setText(sb.toString());
            } else if (goalItem.daysItRepeats.length() == 7) {
                holder.repeatsText.setText(R.string.every_day);
            }
        }
        if (goalItem.repeatability == 6) {
            holder.repeatsText.setText(goalItem.daysItRepeats);
        }

        // The letters "a" to "l" each pick one drawable. Any other id leaves the holder's earlier
        // icon in place.
        tempIconId = goalItem.iconId;
        Drawable drawable;
        switch (tempIconId) {
            case "a":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_arrow_down);
                holder.icon.setImageDrawable(drawable);
                break;
            case "b":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_heart_fill);
                holder.icon.setImageDrawable(drawable);
                break;
            case "c":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_laptop);
                holder.icon.setImageDrawable(drawable);
                break;
            case "d":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_human);
                holder.icon.setImageDrawable(drawable);
                break;
            case "e":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_blue_heart_outline);
                holder.icon.setImageDrawable(drawable);
                break;
            case "f":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_blue_star_outline);
                holder.icon.setImageDrawable(drawable);
                break;
            case "g":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_hashtag);
                holder.icon.setImageDrawable(drawable);
                break;
            case "h":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_heart_outline);
                holder.icon.setImageDrawable(drawable);
                break;
            case "i":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_idea);
                holder.icon.setImageDrawable(drawable);
                break;
            case "j":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_crowd);
                holder.icon.setImageDrawable(drawable);
                break;
            case "k":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_smile);
                holder.icon.setImageDrawable(drawable);
                break;
            case "l":
                drawable = AppCompatResources.getDrawable(context, R.drawable.dayicon_icons_8_happy);
                holder.icon.setImageDrawable(drawable);
                break;
        }

        // The notification icon is set in both branches, so a recycled holder never keeps another
        // item's icon.
        if (goalItem.sendNotification) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_notification);
            holder.notifyIcon.setImageDrawable(drawable);
        } else {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_notification_off);
            holder.notifyIcon.setImageDrawable(drawable);
        }

        // Tracked goals show the progress circle, the checkbox and the level row and hide the two
        // spacer margins. Untracked goals swap all six, so both branches must keep setting the
        // same views.
        if (goalItem.isTracked) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_tracked);
            holder.trackedIcon.setImageDrawable(drawable);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressCircleLayout.setVisibility(View.VISIBLE);
            holder.checkboxHolder.setVisibility(View.VISIBLE);
            holder.titleMargin.setVisibility(View.GONE);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.repeatsMargin.setVisibility(View.GONE);
        } else {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_untracked);
            holder.trackedIcon.setImageDrawable(drawable);
            holder.progressBar.setVisibility(View.GONE);
            holder.progressCircleLayout.setVisibility(View.GONE);
            holder.checkboxHolder.setVisibility(View.GONE);
            holder.titleMargin.setVisibility(View.VISIBLE);
            holder.levelLayout.setVisibility(View.GONE);
            holder.repeatsMargin.setVisibility(View.VISIBLE);
        }

        // Set the item start and end time appropriately
        if (goalItem.allDay && DateFormat.is24HourFormat(context)) {
            // All-day items show two string resources in place of times, with separate pairs for
            // 24-hour and 12-hour devices.
            holder.startTime.setText(R.string.all_a);
            holder.endTime.setText(R.string.day_a);
        } else if (goalItem.allDay && !DateFormat.is24HourFormat(context)) {
            holder.startTime.setText(R.string.all_b);
            holder.endTime.setText(R.string.day_b);
        } else {
            // Stored times either contain AM or PM in "h:mm aa" form or are "HH:mm". Each is shown
            // as stored when it already matches the device's 12/24-hour setting and is reformatted
            // otherwise.
            // A time that does not parse is shown as stored.
            Date date = null;
            // Example on a 12-hour device: "14:05" has no marker, so it parses with sdf24 and
            // shows as "2:05 PM" in an English locale. The marker test looks for the literal text
            // AM or PM only.
            if (!DateFormat.is24HourFormat(context)) {
                if (goalItem.startTime.contains("PM") || goalItem.startTime.contains("AM")) {
                    holder.startTime.setText(goalItem.startTime);
                } else {
                    try {
                        date = sdf24.parse(goalItem.startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.startTime.setText(date == null ? goalItem.startTime : sdf.format(date));
                }
            } else {
                if (goalItem.startTime.contains("PM") || goalItem.startTime.contains("AM")) {
                    try {
                        date = sdf.parse(goalItem.startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.startTime.setText(date == null ? goalItem.startTime : sdf24.format(date));
                } else {
                    holder.startTime.setText(goalItem.startTime);
                }
            }
            // Reset so that a failed end-time parse falls back to the stored end time instead of
            // formatting the start time's date.
            date = null;
            if (!DateFormat.is24HourFormat(context)) {
                if (goalItem.endTime.contains("PM") || goalItem.endTime.contains("AM")) {
                    holder.endTime.setText(goalItem.endTime);
                } else {
                    try {
                        date = sdf24.parse(goalItem.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.endTime.setText(date == null ? goalItem.endTime : sdf.format(date));
                }
            } else {
                if (goalItem.endTime.contains("PM") || goalItem.endTime.contains("AM")) {
                    try {
                        date = sdf.parse(goalItem.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.endTime.setText(date == null ? goalItem.endTime : sdf24.format(date));
                } else {
                    holder.endTime.setText(goalItem.endTime);
                }
            }
        }

        // The level value and its label appear only for forever goals. They sit inside the level
        // row, which tracking controls separately.
        if (!goalItem.isForever) {
            holder.levelText.setVisibility(View.GONE);
            holder.levelLabel.setVisibility(View.GONE);
        } else {
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelLabel.setVisibility(View.VISIBLE);
        }

        // tempTotalChecked is reused for the level text and formatted the same way. The text is
        // set even when the view is hidden.
        tempTotalChecked = String.format(context.getResources().getConfiguration().locale,
                "%d", goalItem.level);
        holder.levelText.setText(tempTotalChecked);

    }

    /**
     * An inner class, so each holder reaches its adapter. The constructor is private, so only the
     * enclosing adapter's onCreateViewHolder builds one.
     */
    public class GoalViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description, startTime, endTime, startDateText, endDateText, totalCheckedText,
        totalCountText, levelText, levelLabel, repeatsText;
        public ImageView icon, notifyIcon, trackedIcon;
        public LinearLayout topBorder, titleMargin, levelLayout, repeatsMargin, holderParent;
        public LinearLayout progressCircleLayout;
        public CircularProgressBar progressBar;
        public RelativeLayout checkboxHolder;
        public ImageView deleteButton;
        public SwipeRevealLayout swipeLayout;
        // the owning adapter, read by the click listeners
        final GoalAdapter adapter = GoalAdapter.this;

        /**
         * Every view is looked up once per holder, so binds do not search the tree. Both click
         * listeners receive this holder and read its position only when clicked, so they stay
         * correct after items move.
         */
        private GoalViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.gm_title);
            description = itemView.findViewById(R.id.gm_description);
            startTime = itemView.findViewById(R.id.gm_start_time);
            endTime = itemView.findViewById(R.id.gm_end_time);
            topBorder = itemView.findViewById(R.id.gm_top_border);
            progressCircleLayout = itemView.findViewById(R.id.layout_progress_circle);
            checkboxHolder = itemView.findViewById(R.id.checkbox_holder_layout);
            levelLayout = itemView.findViewById(R.id.gm_layout_level);
            titleMargin = itemView.findViewById(R.id.gm_title_margin);
            repeatsMargin = itemView.findViewById(R.id.gm_repeats_margin);
            holderParent = itemView.findViewById(R.id.gm_holder_parent);
            icon = itemView.findViewById(R.id.gm_icon);
            repeatsText = itemView.findViewById(R.id.gm_repeats);
            startDateText = itemView.findViewById(R.id.gm_start_date);
            endDateText = itemView.findViewById(R.id.gm_end_date);
            notifyIcon = itemView.findViewById(R.id.gm_notify);
            trackedIcon = itemView.findViewById(R.id.gm_tracked);
            deleteButton = itemView.findViewById(R.id.gm_imagebutton_delete_goal);
            totalCheckedText = itemView.findViewById(R.id.gm_total_checked);
            totalCountText = itemView.findViewById(R.id.gm_total_count);
            progressBar = itemView.findViewById(R.id.gm_progress_bar);
            levelText = itemView.findViewById(R.id.gm_level);
            levelLabel = itemView.findViewById(R.id.gm_level_text);
            swipeLayout = itemView.findViewById(R.id.swipelayout_goal);
            holderParent.setOnClickListener(new ItemClickHandler(this));
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        }
    }

    /**
     * The callback type for both click fields. It receives the GoalItem found at the clicked
     * position in the current list.
     */
    public interface GoalClickListener {
        void onAction(GoalItem goalItem);
    }
}
