/*
 * Holds one BackupActivity in a final field that is set once, at construction.
 */
package app.listeners;

import com.landevo.loonar.activities.BackupActivity;

public final class BackupActivityHolder {
    public final BackupActivity activity;

    public BackupActivityHolder(BackupActivity activity) {
        this.activity = activity;
    }
}
