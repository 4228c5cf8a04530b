/*
 * Shows one day's note entries in a RecyclerView, diffing updates by rowId and by the displayed
 * fields. onCreateViewHolder inflates a compact or full row layout depending on a preference, and
 * NoteViewHolder wires the row and delete-button listeners once per view. onBindViewHolder then
 * fills the view for the current entry: swipe state keyed by rowId, checkbox, border color by
 * type, notification, tracking and forever icons, title, and start and end times converted to the
 * device's 12- or 24-hour setting. Checkbox changes go to a GoalCheckedListener, and level and
 * goalCompleted are state read by LevelToastRunnable.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteAdapter extends ListAdapter<NoteItem, NoteAdapter.NoteViewHolder> {
    /**
     * Remembers each row's open or closed swipe state by the rowId string passed to bind, so a
     * recycled view shows the state of the entry it now holds.
     */
    public final ViewBinderHelper swipeHelper;


    /**
     * Supplies resources, the 12/24-hour setting and system services, both here and in the check
     * and uncheck runnables.
     */
    public Context context;
    /**
     * The runnables post their LiveData observations to this activity's UI thread.
     */
    public Activity activity;
    public LifecycleOwner lifecycleOwner;
    public static final DiffUtil.ItemCallback<NoteItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<NoteItem>() {
        // Same item when the row ids match
        @Override
        public boolean areItemsTheSame(NoteItem oldItem, NoteItem newItem) {
            return oldItem.rowId == newItem.rowId;
        }

        // Same contents when every shown field matches
        @Override
        public boolean areContentsTheSame(NoteItem oldItem, NoteItem newItem) {
            // Calls equals on the old item's object fields, so those fields must be non-null. A
            // change only to a field not listed here counts as unchanged and does not rebind the
            // row.
            return oldItem.dateId == newItem.dateId &&
                    oldItem.goalId == newItem.goalId &&
                    oldItem.title.equals(newItem.title) &&
                    oldItem.description.equals(newItem.description) &&
                    (oldItem.startTime.equals(newItem.startTime)) &&
                    (oldItem.endTime.equals(newItem.endTime)) &&
                    oldItem.allDay == newItem.allDay &&
                    oldItem.type == newItem.type &&
                    oldItem.isChecked == newItem.isChecked &&
                    (oldItem.sendNotification == newItem.sendNotification) &&
                    oldItem.tracked == newItem.tracked &&
                    oldItem.forever == newItem.forever &&
                    (oldItem.repeatability == newItem.repeatability) &&
                    (oldItem.daysItRepeats.equals(newItem.daysItRepeats)) &&
                    oldItem.repeatsUntil.equals(newItem.repeatsUntil) &&
                    oldItem.iconId.equals(newItem.iconId);
        }
    };
    /**
     * Twenty-four ascending values, from 1 up to 9999.
     */
    public int[] dayIntervals = {1, 3, 7, 15, 30, 45, 60, 90, 120, 150, 200, 250, 365, 545, 730, 910,
            1095, 1460, 1825, 2555, 3650, 5475, 7300, 9999};

    /**
     * Type of both clickListener and deleteListener; the callback receives a row's NoteItem.
     */
    public interface ItemClickListener {
        void onEntryClick(NoteItem entry);
    }

    /**
     * Read by LevelToastRunnable: true adds the goal-completed toast.
     */
    public boolean goalCompleted;
    /**
     * Read by LevelToastRunnable: -1, the starting value, suppresses the level toast, and any
     * other value is shown as the level number.
     */
    public int level = -1;
    public ItemClickListener clickListener;
    public ItemClickListener deleteListener;

    public NoteAdapter(Context context, Activity activity, LifecycleOwner lifecycleowner) {
        super(DIFF_CALLBACK);
        this.swipeHelper = new ViewBinderHelper();
        // With this set, opening one row's swipe layout closes any other open one.
        swipeHelper.setOpenOnlyOne(true);
        this.context = context;
        this.activity = activity;
        this.lifecycleOwner = lifecycleowner;
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, final int position) {
        final NoteItem currentItem = getItem(position);

        // Both formatters are built on each bind with the configuration locale. formatNow gives
        // 12-hour text with a marker and format24 gives 24-hour text; for example, "14:05" parsed
        // by format24 is shown by formatNow as "2:05 PM" in an English locale.
        SimpleDateFormat formatNow = new SimpleDateFormat("h:mm aa", context.getResources().getConfiguration().locale);
        SimpleDateFormat format24 = new SimpleDateFormat("HH:mm", context.getResources().getConfiguration().locale);

        swipeHelper.bind(holder.swipeLayout, Integer.toString(currentItem.rowId));

        // Stays null when a parse fails, which makes the time views fall back to the stored text.
        Date date = null;
        // The listener is removed before setChecked because a recycled view still carries the
        // previous entry's GoalCheckedListener. Without this, restoring the stored state would
        // fire that listener for the wrong entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (currentItem.isChecked) {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        // Types 0 to 4 choose the border color; any other value sets no background here.
        if (currentItem.type == 0) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_green);
        } else if (currentItem.type == 1) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_red);
        } else if (currentItem.type == 2) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_orange);
        } else if (currentItem.type == 3) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_blue);
        } else if (currentItem.type == 4) {
            holder.topBorder.setBackgroundResource(R.drawable.round_corners_salmon);
        }

        // Each icon is set in both branches, so a recycled view never keeps the previous entry's
        // icon.
        if (currentItem.sendNotification) {
            Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_notification);
            holder.notifyIcon.setImageDrawable(icon);
        }
        else {
            Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_notification_off);
            holder.notifyIcon.setImageDrawable(icon);
        }
        if (currentItem.tracked) {
            Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_tracked);
            holder.trackIcon.setImageDrawable(icon);
        }
        else {
            Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_untracked);
            holder.trackIcon.setImageDrawable(icon);
        }
        // GONE rather than INVISIBLE, so a row that is not forever gives up the icon's space.
        if (currentItem.forever) {
            holder.foreverIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.foreverIcon.setVisibility(View.GONE);
        }

        // Attached only after the checkbox shows the stored state, and bound to this holder and
        // entry.
        holder.checkBox.setOnCheckedChangeListener(new GoalCheckedListener(this, holder, currentItem));

        // An empty title shows a placeholder string resource instead of a blank line.
        if (currentItem.title.isEmpty()) {
            holder.titleView.setText(R.string.empty_title);
        }
        else {
            holder.titleView.setText(currentItem.title);
        }

        holder.descriptionView.setText(currentItem.description);

        // All-day entries replace both time views with a pair of string resources chosen by the
        // 24-hour setting; the stored times are not shown.
        if (currentItem.allDay && DateFormat.is24HourFormat(context)) {
            holder.startTimeView.setText(R.string.all_a);
            holder.endTimeView.setText(R.string.day_a);
        }
        else if (currentItem.allDay && !DateFormat.is24HourFormat(context)) {
            holder.startTimeView.setText(R.string.all_b);
            holder.endTimeView.setText(R.string.day_b);
        }
        else {
            if (!DateFormat.is24HourFormat(context)) {
                // Stored times may be in either format, and an "AM" or "PM" marker identifies
                // 12-hour text. Text already in the display's format is shown as stored; otherwise
                // it is reparsed and reformatted.
                // Text that does not parse is shown as stored.
                if (currentItem.startTime.contains("PM") || currentItem.startTime.contains("AM")) {
                    holder.startTimeView.setText(currentItem.startTime);
                }
                else {
                    try {
                        date = format24.parse(currentItem.startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.startTimeView.setText(date == null ? currentItem.startTime : formatNow.format(date));
                }
            }
            else {
                // In 24-hour display, text with a marker is parsed by formatNow and shown through
                // format24, so "2:05 PM" becomes "14:05"; text without a marker is shown as
                // stored.
                if (currentItem.startTime.contains("PM") || currentItem.startTime.contains("AM")) {
                    try {
                        date = formatNow.parse(currentItem.startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.startTimeView.setText(date == null ? currentItem.startTime : format24.format(date));
                }
                else {
                    holder.startTimeView.setText(currentItem.startTime);
                }
            }


            // The end time follows the same conversion rules as the start time.
            // date is cleared first, so an end time that does not parse never shows the start time.
            date = null;
            if (!DateFormat.is24HourFormat(context)) {
                if (currentItem.endTime.contains("PM") || currentItem.endTime.contains("AM")) {
                    holder.endTimeView.setText(currentItem.endTime);
                }
                else {
                    try {
                        date = format24.parse(currentItem.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.endTimeView.setText(date == null ? currentItem.endTime : formatNow.format(date));
                }
            }
            else {
                if (currentItem.endTime.contains("PM") || currentItem.endTime.contains("AM")) {
                    try {
                        date = formatNow.parse(currentItem.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.endTimeView.setText(date == null ? currentItem.endTime : format24.format(date));
                }
                else {
                    holder.endTimeView.setText(currentItem.endTime);
                }
            }
        }
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The preference is read only when a view is created, so a change applies to newly
        // inflated rows while existing views keep their layout. Both layouts must contain every id
        // NoteViewHolder looks up, because the listener setup uses the results without null
        // checks.
        View itemView = SecondActivity.prefs.getBoolean("makeEventsCompact", false) ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_compact, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item, parent, false);
        return new NoteViewHolder(itemView);
    }

    /**
     * An inner class, so each holder reaches its adapter through NoteAdapter.this.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topBorder;
        public TextView titleView;
        public TextView descriptionView;
        public TextView startTimeView;
        public TextView endTimeView;
        public CheckBox checkBox;
        public LinearLayout holderParent;
        public ImageButton deleteButton;
        public ImageView notifyIcon;
        public ImageView trackIcon;
        public ImageView foreverIcon;
        public SwipeRevealLayout swipeLayout;
        // the owning adapter, read by the click listeners
        final NoteAdapter adapter = NoteAdapter.this;
        public NoteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_title);
            descriptionView = itemView.findViewById(R.id.text_description);
            startTimeView = itemView.findViewById(R.id.text_start_time);
            endTimeView = itemView.findViewById(R.id.text_end_time);
            checkBox = itemView.findViewById(R.id.checkbox_note);
            topBorder = itemView.findViewById(R.id.item_top_border);
            notifyIcon = itemView.findViewById(R.id.view_note_notify);
            trackIcon = itemView.findViewById(R.id.view_note_track);
            foreverIcon = itemView.findViewById(R.id.view_note_forever);
            swipeLayout = itemView.findViewById(R.id.swipelayout_note);
            deleteButton = itemView.findViewById(R.id.imagebutton_delete_note);


            holderParent = itemView.findViewById(R.id.item_holder_parent);


            // Listeners are set once when the holder is created, not on each bind, and are given
            // the holder itself, so they stay attached across every entry later bound to this
            // view.
            holderParent.setOnClickListener(new NoteRowClickListener(this));
            deleteButton.setOnClickListener(new NoteDeleteClickListener(this));
        }
    }

}
