/*
 * Opens the app's Google Play store listing when a network is available and then finishes, or else
 * shows a no-connection alert whose OK button finishes. No layout is set, so only the window
 * background shows behind the dialog.
 */
package com.dorraro.socialapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

public class RateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		getWindow().getDecorView()
				.setBackgroundColor(Color.parseColor("#74B9CC"));

		Boolean isInternetPresent = Utility.isInternetAvailable(this);

		if (isInternetPresent) {
			Intent intend = new Intent(android.content.Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ "com.dorraro.socialapps"));

			RateActivity.this.startActivity(intend);

			// Finishing right after launching the store keeps this screen off the back stack.
			finish();
		} else {
			// internet connection not found
			showAlertDialog(RateActivity.this, "No Internet Connection",
					"You don't have internet connection.");
		}
	}

	// Function to display simple Alert Dialog
	public void showAlertDialog(Context context, String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// OK closes this activity along with the dialog.
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();

					}
				});

		// Showing Alert Message
		alertDialog.show();
	}
}
