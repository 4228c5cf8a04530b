package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class ImageChoiceClickListener implements View.OnClickListener
{
	public final GoalDetailActivity activity;
	public final Drawable drawable;
	public final AlertDialog dialog;

	public final void onClick(final View view)
	{
		GoalDetailActivity activity = this.activity;
		// Every choice made through this listener sets the same tag, "f", whatever drawable it
		// shows.
		activity.iconView.setImageDrawable(this.drawable);
		// Set the tag of the ImageView so that the program knows which one is selected
		activity.iconView.setTag("f");
		// The chooser closes only after the icon and tag are applied.
		dialog.dismiss();
	}

	// Sets the ImageView in GoalDetailActivity to the chosen icon
	// Also changes the tag of the ImageView to know which icon is used
	public ImageChoiceClickListener(final GoalDetailActivity activity, final Drawable drawable, final AlertDialog dialog)
	{
		this.activity = activity;
		this.drawable = drawable;
		this.dialog = dialog;
	}
}
