/*
 * Runnable that dismisses the EventScheduler's alertDialog on API 21 or later and its
 * progressDialog below that, so only the dialog matching the version is touched.
 */
package app.calendar;

import android.os.Build;

public final class DialogDismissRunnable implements Runnable {
    public final EventScheduler owner;

    @Override
    public final void run() {
        EventScheduler owner = this.owner;
        if (Build.VERSION.SDK_INT >= 21) owner.alertDialog.dismiss();
        else owner.progressDialog.dismiss();
    }

    public DialogDismissRunnable(EventScheduler owner) {
        this.owner = owner;
    }

}
