/*
 * Opens the detail screen for a tapped list entry. Every field of the NoteItem is copied into an
 * Intent extra, and NoteDetailActivity is started for a result from SecondActivity.
 */
package app.listeners;

import android.content.Intent;

import app.data.NoteAdapter;
import app.data.NoteItem;
import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class EventOpenListener implements NoteAdapter.ItemClickListener {
    public final SecondActivity activity;

    public EventOpenListener(final SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEntryClick(final NoteItem noteItem) {
        SecondActivity secondActivity = this.activity;
        Intent intent = new Intent(secondActivity, NoteDetailActivity.class);
        // All extra keys share one prefix, and the detail screen has to read exactly these keys,
        // so renaming one here breaks the hand-off of that field.
        intent.putExtra("com.motivationtest.reciclerview.EXTRA_ID", noteItem.rowId);
        intent.putExtra("com.motivationtest.reciclerview.GOAL_ID", noteItem.goalId);
        intent.putExtra("com.motivationtest.reciclerview.EXTRA_TITLE", noteItem.title);
        intent.putExtra("com.motivationtest.reciclerview.EXTRA_DESCRIPTION", noteItem.description);
        intent.putExtra("com.motivationtest.reciclerview.ALL_DAY", noteItem.allDay);
        intent.putExtra("com.motivationtest.reciclerview.START_TIME", noteItem.startTime);
        intent.putExtra("com.motivationtest.reciclerview.END_TIME", noteItem.endTime);
        intent.putExtra("com.motivationtest.reciclerview.TYPE", noteItem.type);
        intent.putExtra("com.motivationtest.reciclerview.COMPLETED", noteItem.isChecked);
        intent.putExtra("com.motivationtest.reciclerview.NOTIFY", noteItem.sendNotification);
        intent.putExtra("com.motivationtest.reciclerview.NOTIFY_TIME", noteItem.notificationTimeOffset);
        intent.putExtra("com.motivationtest.reciclerview.TRACK", noteItem.tracked);
        intent.putExtra("com.motivationtest.reciclerview.REPEATABILITY", noteItem.repeatability);
        intent.putExtra("com.motivationtest.reciclerview.FOREVER", noteItem.forever);
        intent.putExtra("com.motivationtest.reciclerview.ICON_ID", noteItem.iconId);
        intent.putExtra("com.motivationtest.reciclerview.DAYS", noteItem.daysItRepeats);
        intent.putExtra("com.motivationtest.reciclerview.REPEATS_UNTIL", noteItem.repeatsUntil);
        // Request code 2 is returned to SecondActivity's onActivityResult together with whatever
        // result the detail screen sets when it finishes.
        secondActivity.startActivityForResult(intent, 2);
    }
}
