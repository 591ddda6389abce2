/*
 * Shows one message at a time from a list passed in by the launching Intent, starting at a given
 * position. The user steps through the list with two arrow images or horizontal flings, and the
 * index wraps around at both ends. Flings are turned into clicks on the arrow images, so both
 * paths share one routine for stepping, replaying the text animation and counting steps. After
 * every tenth step a new interstitial ad is requested and shown as soon as it loads. Copy and
 * share act on the message at the current position, and Utility applies the stored theme before
 * any listener is attached.
 */
package com.dorraro.socialapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SingleView extends Activity {

	/**
	 * Replaced in onCreate by the "finalstatues" extra, which must hold more than position entries
	 * or the first get throws.
	 */
	ArrayList<String> messageList = new ArrayList<String>();
	/**
	 * Fling limits in pixels, checked in onFling: more than 250 of vertical drift cancels the
	 * fling, while more than 120 of horizontal travel at over 150 px/s counts as a swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;

	private static final int SWIPE_MAX_OFF_PATH = 250;

	private static final int SWIPE_THRESHOLD_VELOCITY = 150;

	Typeface face = null;

	private GestureDetector gestureDetector;

	View.OnTouchListener gestureListener;

	ImageView fb = null;

	InterstitialAd interstitialAds = null;

	WebView webview;

	Animation fadeOut;

	Animation fadeIn;

	ImageView left = null;

	int lt = 0;

	/**
	 * Index of the message on screen; the arrow handlers move it and share reads it.
	 */
	int position = 0;

	ImageView right = null;

	ImageView copy = null;

	int rt = 0;

	ImageView share = null;

	String cat_title = null;

	ImageView sms = null;

	SecretTextView tv = null;

	/**
	 * Steps taken since the last ad request; both arrow handlers reset it to 0 when it reaches 10.
	 */
	int count = 0;

	private InterstitialAd mInterstitialAd;

	LinearLayout linearbase;

	TextView txttitlemainwebpage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_status_view);
		tv = (SecretTextView) findViewById(R.id.textView11);
		tv.setDuration(800);
		tv.setIsVisible(true);
		tv.show();

		txttitlemainwebpage = (TextView) findViewById(R.id.txttitlemainwebpage);

		Intent i = getIntent();
		messageList = i.getStringArrayListExtra("finalstatues");
		// Bundle.getInt returns 0 for a missing key, so without "position" the first message is
		// shown.
		position = i.getExtras().getInt("position");
		cat_title = i.getStringExtra("cat_title");
		linearbase = (LinearLayout) findViewById(R.id.linearbase);
		// Without a category title, the title view keeps its layout text.
		if (cat_title != null) {
			txttitlemainwebpage.setText(cat_title);
		}
		// Set four either side of the position, e.g. position 10 gives lt 6 and rt 14.
		lt = position - 4;
		rt = position + 4;
		tv.setText(messageList.get(position));
		left = (ImageView) findViewById(R.id.al);
		right = (ImageView) findViewById(R.id.ar);
		share = (ImageView) findViewById(R.id.ib_share);
		copy = (ImageView) findViewById(R.id.copy);

		// Reads the saved theme number twice, once for the background and once to tint the four
		// buttons.
		Utility.layoutchange(this, linearbase);
		Utility.buttonChange(this, left, right, share, copy);

		copy.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Before Honeycomb only the text-based ClipboardManager exists, and newer releases
				// take a ClipData; the SuppressLint covers the newer branch.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(tv.getText());
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText("Copied Text", tv.getText()
									.toString());
					clipboard.setPrimaryClip(clip);
				}
				Toast.makeText(SingleView.this, "Message copied",
						Toast.LENGTH_SHORT).show();
			}
		});

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forward wrap: at the last index position becomes -1 so the increment lands on 0,
				// e.g. size 5, position 4 → -1 → 0, and rt becomes 3.
				if (position == messageList.size() - 1) {
					position = -1;
					rt = position + 4;
				}

				position++;
				tv.setText(messageList.get(position));
				tv.setDuration(800);
				tv.setIsVisible(true);
				tv.show();
				count++;
				if (count == 10) {
					count = 0;
					// Each tenth step builds a fresh request and installs a new listener, so the
					// ad shows as soon as this load completes.
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
							.addTestDevice(getString(R.string.my_test_device_id));
					adRequestBuilder
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
					mInterstitialAd.loadAd(adRequestBuilder.build());
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdLoaded() {
							mInterstitialAd.show();
						}

						public void onAdClosed() {

						}
					});
				}

			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Backward wrap: at 0 position becomes the size so the decrement gives the last
				// index, e.g. size 5 → 5 → 4, and lt becomes 1.
				if (position == 0) {
					position = messageList.size();
					lt = messageList.size() - 4;
				}

				position--;

				tv.setText(messageList.get(position));
				tv.setDuration(800);
				tv.setIsVisible(true);
				tv.show();
				count++;
				if (count == 10) {
					count = 0;
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
							.addTestDevice(getString(R.string.my_test_device_id));
					adRequestBuilder
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
					mInterstitialAd.loadAd(adRequestBuilder.build());
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdLoaded() {
							mInterstitialAd.show();
						}

						public void onAdClosed() {

						}
					});
				}

			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					// Shares the list entry at position, framed by newlines; any exception from
					// building or starting the chooser is dropped.
					share.putExtra(Intent.EXTRA_TEXT,
							"\n" + SingleView.this.messageList.get(position)
									+ "\n");

					startActivity(Intent.createChooser(share, "Choose one"));
				} catch (Exception e) {
				}
			}

		});

		// The background and the text both feed touches to one detector, so a fling over either
		// one steps the message.
		gestureDetector = new GestureDetector(this, new MyGestureDetector());

		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}

		};

		linearbase.setOnTouchListener(gestureListener);
		tv.setOnTouchListener(gestureListener);

		// Assigned after the arrow listeners, which only read it when clicked, by which time it is
		// set; this first ad shows as soon as it loads.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
				.addTestDevice(getString(R.string.my_test_device_id));
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		mInterstitialAd.loadAd(adRequestBuilder.build());
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				SingleView.this.mInterstitialAd.show();
			}

			public void onAdClosed() {

			}
		});
	}

	/**
	 * Keeps navigation inside the WebView by loading each requested URL itself and returning true.
	 */
	public class myWebClient extends WebViewClient {
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			return true;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Swipes reuse the arrow click handlers, so wrapping and ad counting behave the same as a tap.
	 */
	private void SwipeLeft() {
		left.performClick();

	}

	private void SwipeRight() {
		right.performClick();

	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Example: x going from 400 to 200 with 30 px of vertical drift and speed 500 steps
			// forward through SwipeLeft. Any exception, such as a null start event, is swallowed,
			// and the method returns false even after a swipe.
			try {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SwipeLeft();
				}

				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SwipeRight();
				}

			} catch (Exception e) {

			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true claims the gesture at touch-down, so the detector keeps tracking and
			// can report onFling.
			return true;
		}

	}

}
