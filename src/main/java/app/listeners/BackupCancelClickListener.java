package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.view.View;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.receivers.BackupScheduler;

import java.lang.ref.WeakReference;

import support.AlarmUtils;

public final class BackupCancelClickListener implements View.OnClickListener {
    private final BackupActivity backupActivity;

    public BackupCancelClickListener(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public final void onClick(View view) {
        // The cancel only matches an alarm created with request code 0, the BackupScheduler
        // receiver and the BACKUP_SCHEDULER action.
        BackupActivity backupActivity = this.backupActivity;
        ((AlarmManager) backupActivity.getSystemService("alarm"))
            .cancel(PendingIntent.getBroadcast(backupActivity, 0,
                AlarmUtils.newBroadcastIntent(backupActivity, BackupScheduler.class, "com.example.motivationtest.BACKUP_SCHEDULER"), 0));
        d.e.a.b.j.g<Void> task = backupActivity.signInClient.c();
        BackupDisabledListener listener = new BackupDisabledListener(backupActivity);
        d.e.a.b.j.c0 taskImpl = (d.e.a.b.j.c0) task;
        d.e.a.b.j.r stopOp = new d.e.a.b.j.r<>(d.e.a.b.j.i.a, listener);
        taskImpl.b.b(stopOp);
        // Tie the listener to the activity lifecycle so it is dropped when the activity stops
        d.e.a.b.d.m.l.h fragment = LifecycleCallback.c(backupActivity);
        // Reuses the fragment already stored under this tag, so repeated clicks share one list
        // instead of adding fragments.
        d.e.a.b.j.c0.a stopFragment = fragment.e("TaskOnStopCallback", d.e.a.b.j.c0.a.class);
        if (stopFragment == null) {
            stopFragment = new d.e.a.b.j.c0.a(fragment);
        }
        // The list is guarded by its own monitor. The weak reference keeps the list from holding
        // the listener alive.
        synchronized (stopFragment.l) {
            stopFragment.l.add(new WeakReference(stopOp));
        }
        taskImpl.q();
    }
}
