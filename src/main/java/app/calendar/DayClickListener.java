/*
 * Opens SecondActivity for a tapped day cell. The cell's view id is looked up in dayIdMap, and the
 * day-id string found there goes into a Bundle under "id", sent as the "bundle" extra.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class DayClickListener implements View.OnClickListener {
    public final View anchorView;
    public final SparseArray dayIdMap;
    public final Context context;

    @Override
    public final void onClick(View view) {
        View anchorView = this.anchorView;
        SparseArray dayIdMap = this.dayIdMap;
        Context context = this.context;
        int selectedID = view.getId();

        Intent intent = new Intent(anchorView.getContext(), SecondActivity.class);
        Bundle bundle = new Bundle();
        // SparseArray.get returns null for an unknown id, so a cell that was never filled passes a
        // null "id".
        String dayId = (String) dayIdMap.get(selectedID);
        bundle.putString("id", dayId);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public DayClickListener(View anchorView, SparseArray dayIdMap, Context context) {
        this.anchorView = anchorView;
        this.dayIdMap = dayIdMap;
        this.context = context;
    }

}
