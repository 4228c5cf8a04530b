/*
 * On a click, closes the given dialog and then opens PremiumActivity from SecondActivity.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.landevo.loonar.activities.PremiumActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class PremiumUpgradeClickListener implements View.OnClickListener
{
	public final SecondActivity activity;
	public final AlertDialog dialog;

	public final void onClick(final View view)
	{
		Activity activity = this.activity;
		AlertDialog dialog = this.dialog;
		// The dialog is dismissed first so that it is no longer showing over SecondActivity when
		// the user comes back from the premium screen.
		dialog.dismiss();
		activity.startActivity(new Intent(activity, PremiumActivity.class));
	}

	public PremiumUpgradeClickListener(final SecondActivity activity, final AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
}
