/*
 * Shows day goals in a RecyclerView whose rows swipe to reveal a delete button. ListAdapter uses
 * DIFF_CALLBACK to compare submitted lists, matching rows by dayGoalId and redrawing when any
 * other field changes. Each ViewHolder wires its note area and its delete button to click listener
 * classes that receive the holder and, through its adapter field, reach this adapter's public
 * listeners. The ViewBinderHelper keys each row's swipe state by dayGoalId, so a recycled view
 * takes on the state of the item now bound to it.
 */
package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.landevo.loonar.R;

public class DayGoalAdapter extends ListAdapter<DayGoal, DayGoalAdapter.ViewHolder> {

    //************************************************************************
    // Fields
    //************************************************************************

    public final ViewBinderHelper swipeBinder;
    /**
     * Stored from the constructor for the code that handles row events.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Public hook for taps on a row's note area.
     */
    public ItemListener noteListener;
    /**
     * Public hook for taps on a row's delete button.
     */
    public ItemListener deleteListener;

    public static final DiffUtil.ItemCallback<DayGoal> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<DayGoal>() {
                @Override
                public boolean areContentsTheSame(DayGoal oldItem, DayGoal newItem) {
                    // Compares every field except dayGoalId; the String fields must be non-null,
                    // as annotated in DayGoal, or equals throws.
                    return oldItem.dateId == newItem.dateId &&
                            oldItem.mood == newItem.mood &&
                            oldItem.categoryCode.equals(newItem.categoryCode) &&
                            oldItem.dayNote.equals(newItem.dayNote);
                }

                @Override
                public boolean areItemsTheSame(DayGoal oldItem, DayGoal newItem) {
                    // Row identity is the database id alone, so an edited goal with the same id is
                    // redrawn in place rather than removed and added.
                    return oldItem.dayGoalId == newItem.dayGoalId;
                }
            };

    //************************************************************************
    // Constructor
    //************************************************************************

    public DayGoalAdapter(Context ctxt, LifecycleOwner lifecycleOwner) {
        super(DIFF_CALLBACK);
        swipeBinder = new ViewBinderHelper();
        this.lifecycleOwner = lifecycleOwner;
        // Opening one row's swipe closes any other open row.
        swipeBinder.setOpenOnlyOne(true);
    }

    //************************************************************************
    // Methods
    //************************************************************************

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DayGoal dayGoal = getItem(position);
        // Keying by the goal id makes each row's open or closed state follow the item, not the
        // recycled view.
        swipeBinder.bind(holder.swipeLayout, Integer.toString(dayGoal.dayGoalId));
        // dateId is encoded as year * 10000 + (month + 10) * 100 + (day + 10)
        int year = dayGoal.dateId / 10000;
        // Example: dateId 11520 gives year 1, month 15 - 10 = 5 and day 20 - 10 = 10, shown as
        // "10-5-1".
        int month = (dayGoal.dateId / 100 % 100) - 10;
        int dayOfMonth = (dayGoal.dateId % 100) - 10;
        holder.dateView.setText(dayOfMonth + "-" + month + "-" + year);
        holder.noteView.setText(dayGoal.dayNote);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.daygoal_note_item, parent, false);
        return new ViewHolder(itemView);
    }

    public interface ItemListener {
        void onItemClick(DayGoal dayGoal);
    }

    //************************************************************************
    // Inner Classes
    //************************************************************************

    public class ViewHolder extends RecyclerView.ViewHolder {

        //********************************************************************
        // Members
        //********************************************************************

        public TextView dateView;
        public TextView noteView;
        public LinearLayout noteHolder;
        /**
         * Shown when the row is swiped open.
         */
        public ImageButton deleteButton;
        public SwipeRevealLayout swipeLayout;
        // the owning adapter, read by the click listeners
        final DayGoalAdapter adapter = DayGoalAdapter.this;

        //********************************************************************
        // Constructor
        //********************************************************************

        public ViewHolder(View itemView) {
            super(itemView);

            // Find views
            dateView = itemView.findViewById(R.id.dgi_date);
            noteView = itemView.findViewById(R.id.dgi_note);
            swipeLayout = itemView.findViewById(R.id.swipelayout_daynote);
            noteHolder = itemView.findViewById(R.id.dgi_note_holder);
            deleteButton = itemView.findViewById(R.id.dgi_imagebutton_delete_goal);

            // Apply listeners
            noteHolder.setOnClickListener(new ItemSecondaryClickListener(this));
            // Both listeners get this holder so they can read its position and adapter when
            // tapped.
            deleteButton.setOnClickListener(new ItemClickListener(this));
        }

    }
}
