/*
 * Records the choice as taken, opens the link fetched by ContentManager, then closes the dialog.
 */
package com.valdelia.myfirstwords3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// promotion dialog, main image: takes the offer and opens its link
public class MenuMainListener implements View.OnClickListener {
	MainActivity activity;

	public MenuMainListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Stored first, because with choice type 1 ContentManager won't build the dialog again
		// until the code changes.
		activity.setChoiceType(1);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ContentManager.link)));
		activity.menuDialog.dismiss();
	}
}
