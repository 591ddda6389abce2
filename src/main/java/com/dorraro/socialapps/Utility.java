/*
 * Static helpers for a network check and for applying the saved theme. The theme number is read
 * from private preferences, with a default of 1. It selects one of seven background drawables and
 * one of seven button tint colours. Values outside 1 to 7 leave the views unchanged. layoutchange
 * and buttonChange each read the preference themselves, so a screen that calls both reads it
 * twice.
 */
package com.dorraro.socialapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

public class Utility {

	/**
	 * True only when there is an active network that reports both connected and available; no
	 * active network yields null and so false.
	 */
	public static boolean isInternetAvailable(Context context) {
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
		return (networkinfo != null) && (networkinfo.isConnected())
				&& (networkinfo.isAvailable());
	}

	public static int getPrefData(Context c) {
		SharedPreferences sp = c.getSharedPreferences(c.getString(R.string.app_name),Context.MODE_PRIVATE);
		// Falls back to theme 1 when nothing has been saved yet.
		return sp.getInt("theme", 1);
	}

	public static void layoutchange(Context c, View view) {

		int theme = getPrefData(c);
		// Example: a saved value of 3 sets pattern_3 as the background, while 0 or 8 keeps the
		// current background.
		if (theme == 1) {
			view.setBackgroundResource(R.drawable.pattern_1);
		} else if (theme == 2) {
			view.setBackgroundResource(R.drawable.pattern_2);
		} else if (theme == 3) {
			view.setBackgroundResource(R.drawable.pattern_3);
		} else if (theme == 4) {
			view.setBackgroundResource(R.drawable.pattern_4);
		} else if (theme == 5) {
			view.setBackgroundResource(R.drawable.pattern_5);
		} else if (theme == 6) {
			view.setBackgroundResource(R.drawable.pattern_6);
		} else if (theme == 7) {
			view.setBackgroundResource(R.drawable.pattern_7);
		}
		

	}

	/**
	 * Tints all four images with the same theme colour, e.g. theme 2 gives each one theme_btn2.
	 */
	public static void buttonChange(Context c, ImageView iv1, ImageView iv2,
			ImageView iv3, ImageView iv4) {
				int theme = getPrefData(c);
				if (theme == 1) {
					// setColorFilter(int) tints in SRC_ATOP mode, so each image keeps its shape
					// but takes the theme colour.
					iv1.setColorFilter(c.getResources().getColor(R.color.theme_btn1));
					iv2.setColorFilter(c.getResources().getColor(R.color.theme_btn1));
					iv3.setColorFilter(c.getResources().getColor(R.color.theme_btn1));
					iv4.setColorFilter(c.getResources().getColor(R.color.theme_btn1));
				} else if (theme == 2) {
					iv1.setColorFilter(c.getResources().getColor(R.color.theme_btn2));
					iv2.setColorFilter(c.getResources().getColor(R.color.theme_btn2));
					iv3.setColorFilter(c.getResources().getColor(R.color.theme_btn2));
					iv4.setColorFilter(c.getResources().getColor(R.color.theme_btn2));
				} else if (theme == 3) {
					iv1.setColorFilter(c.getResources().getColor(R.color.theme_btn3));
					iv2.setColorFilter(c.getResources().getColor(R.color.theme_btn3));
					iv3.setColorFilter(c.getResources().getColor(R.color.theme_btn3));
					iv4.setColorFilter(c.getResources().getColor(R.color.theme_btn3));
				} else if (theme == 4) {
					iv1.setColorFilter(c.getResources().getColor(R.color.theme_btn4));
					iv2.setColorFilter(c.getResources().getColor(R.color.theme_btn4));
					iv3.setColorFilter(c.getResources().getColor(R.color.theme_btn4));
					iv4.setColorFilter(c.getResources().getColor(R.color.theme_btn4));
				} else if (theme == 5) {
					iv1.setColorFilter(c.getResources().getColor(R.color.theme_btn5));
					iv2.setColorFilter(c.getResources().getColor(R.color.theme_btn5));
					iv3.setColorFilter(c.getResources().getColor(R.color.theme_btn5));
					iv4.setColorFilter(c.getResources().getColor(R.color.theme_btn5));
				} else if (theme == 6) {
					iv1.setColorFilter(c.getResources().getColor(R.color.theme_btn6));
					iv2.setColorFilter(c.getResources().getColor(R.color.theme_btn6));
					iv3.setColorFilter(c.getResources().getColor(R.color.theme_btn6));
					iv4.setColorFilter(c.getResources().getColor(R.color.theme_btn6));
				}  else if (theme == 7) {
					iv1.setColorFilter(c.getResources().getColor(R.color.theme_btn7));
					iv2.setColorFilter(c.getResources().getColor(R.color.theme_btn7));
					iv3.setColorFilter(c.getResources().getColor(R.color.theme_btn7));
					iv4.setColorFilter(c.getResources().getColor(R.color.theme_btn7));
				} 

	}

}
