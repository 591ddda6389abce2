package com.dorraro.socialapps;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on Robolectric, its host here: launches the launcher activity as Android would
 * and prints what its screen shows. Run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dorraro.socialapps");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.tvTitle)).getText());
		ListView list = (ListView) activity.findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("  " + ((TextView) list.getAdapter().getView(i, null, list)).getText());
		}
	}
}
