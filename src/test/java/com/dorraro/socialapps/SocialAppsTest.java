/*
 * Drives the app's screens under Robolectric with synthetic clicks, touches, flings and clock
 * steps, and checks lists, intents, clipboard, toasts, dialogs and backgrounds. Each test starts
 * from the main screen built in the field initializer. It walks forward with next(), which reads
 * the intent the current activity just started and builds that activity from it. The touch helpers
 * build raw MotionEvents at fixed x positions. Their timings are chosen around the platform's
 * long-press and double-tap timeouts.
 */
package com.dorraro.socialapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialAppsTest {

	/**
	 * JUnit makes a fresh instance per test, so every test gets its own main screen already taken
	 * through create, start and resume by setup().
	 */
	ActivityController<MainCategory> main = Robolectric.buildActivity(MainCategory.class).setup();

	@Test
	public void browseListsEveryCategoryOnTheThemeBackground() {
		assertEquals("[Love, Friendship, Motivation, Funny, Life]", rows(main.get().listview).toString());
		assertBackground(R.drawable.pattern_1, main.get().lineartutmain);
	}

	@Test
	public void searchShowsTheFieldAndFiltersTheList() {
		main.get().ivSearch.performClick();
		assertEquals(View.GONE, main.get().tvTitle.getVisibility());
		assertEquals(View.VISIBLE, main.get().search_text.getVisibility());
		main.get().search_text.setText("FUN");
		assertEquals("[Funny]", rows(main.get().listview).toString());
		main.get().search_text.setText("");
		// Clearing the field must leave the last filtered list in place rather than bring back all
		// five categories.
		assertEquals("[Funny]", rows(main.get().listview).toString());
	}

	@Test
	public void searchWithNoMatchEmptiesTheListAndSaysSo() {
		// The text is set without tapping ivSearch first, so filtering must not depend on the
		// field being shown.
		main.get().search_text.setText("zzz");
		assertEquals(0, main.get().listview.getAdapter().getCount());
		assertEquals("No category found with this search.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOnCategoryOpensItsMessages() {
		// The keyboard that the search field brought up goes as the screen is left
		InputMethodManager imm = main.get().getSystemService(InputMethodManager.class);
		// The keyboard is raised here so that the assertion after the screen change can show it
		// was dismissed.
		imm.showSoftInput(main.get().search_text, 0);
		CategoryWiseStatus status = openCategory(1);
		assertEquals("Friendship", status.txttitlemainsecond.getText().toString());
		assertEquals(6, rows(status.listview).size());
		assertEquals("Friends are the family we pick ourselves.", rows(status.listview).get(0));
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void pagingStopsOnceAPageComesBackShort() {
		CategoryWiseStatus status = openCategory(0);
		// Love has 13 messages. After opening, start must already stand at 20, and a change of the
		// spinner's selection must move it to 30 once the looper has run.
		assertEquals(13, rows(status.listview).size());
		assertEquals(20, status.start);
		status.spinmessagelang.setSelection(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, status.start);
	}

	@Test
	public void doubleTapCopiesTheMessage() {
		ListView love = openCategory(0).listview;
		doubleTap(love, middleOf(love, 1));
		assertEquals("Every day with you is my new best day.", clipboard());
		assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
		// A double tap below the last row copies nothing
		ListView funny = openCategory(3).listview;
		// Funny has few enough rows that the bottom pixel of the list is empty space.
		doubleTap(funny, funny.getHeight() - 1);
		assertEquals("Every day with you is my new best day.", clipboard());
	}

	@Test
	public void longPressSharesTheMessage() {
		CategoryWiseStatus status = openCategory(0);
		long t = SystemClock.uptimeMillis();
		touch(status.listview, middleOf(status.listview, 2), MotionEvent.ACTION_DOWN, t, t);
		// No ACTION_UP is sent. Letting the long-press timeout plus 100 ms pass on the clock is
		// what fires the long press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		assertShared("My heart smiles when your name shows up.", status);
	}

	@Test
	public void singleTapOpensTheMessageFadingIn() {
		// A tap below the last row opens nothing
		CategoryWiseStatus funny = openCategory(3);
		tap(funny.listview, funny.listview.getHeight() - 1);
		assertNull(shadowOf(funny).getNextStartedActivity());

		CategoryWiseStatus status = openCategory(0);
		// Frames run only as the clock moves, so the fade can be seen on its way
		ShadowChoreographer.setPaused(true);
		SingleView single = openMessage(status, 2);
		assertEquals("Love", single.txttitlemainwebpage.getText().toString());
		assertEquals("My heart smiles when your name shows up.", single.tv.getText().toString());
		// SecretTextView sets each character's alpha to twice the progress minus a seeded random
		// number in [0,1), clamped to [0,1]. Any frame with progress under one half therefore
		// leaves every character below 255.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(alphaOfFirstCharacter(single.tv) < 255);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(255, alphaOfFirstCharacter(single.tv));
	}

	@Test
	public void arrowsAndFlingsStepThroughTheMessages() {
		SingleView single = openMessage(openCategory(0), 2);
		single.left.performClick();
		// Rows of Love are 0 "You are…", 1 "Every day…", 2 "My heart…" and 3 "Home…". So left
		// moves from index 2 to 3, and each right steps back one, giving 3 to 2 to 1.
		assertEquals("Home is wherever you are.", single.tv.getText().toString());
		single.right.performClick();
		single.right.performClick();
		assertEquals("Every day with you is my new best day.", single.tv.getText().toString());
		// A leftward fling from x 300 to 50 acts like the left arrow (1 to 2). The rightward fling
		// back acts like the right arrow (2 to 1).
		fling(single.linearbase, 300, 50, 0);
		assertEquals("My heart smiles when your name shows up.", single.tv.getText().toString());
		fling(single.linearbase, 50, 300, 0);
		assertEquals("Every day with you is my new best day.", single.tv.getText().toString());
	}

	@Test
	public void arrowsWrapAtBothEnds() {
		SingleView single = openMessage(openCategory(0), 0);
		single.right.performClick();
		// Right from index 0 wraps to the last of the 13 messages, and left from there wraps back
		// to 0.
		assertEquals("Together is my favourite place to be.", single.tv.getText().toString());
		single.left.performClick();
		assertEquals("You are my favourite notification.", single.tv.getText().toString());
	}

	@Test
	public void flingThatDriftsVerticallyMovesNothing() {
		SingleView single = openMessage(openCategory(0), 0);
		// The drift of 260 px down is larger than the 250 px across, and with it the fling must
		// change nothing.
		fling(single.linearbase, 300, 50, 260);
		assertEquals("You are my favourite notification.", single.tv.getText().toString());
	}

	@Test
	public void copyAndShareInSingleView() {
		SingleView single = openMessage(openCategory(0), 3);
		single.copy.performClick();
		assertEquals("Home is wherever you are.", clipboard());
		assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
		single.share.performClick();
		assertShared("Home is wherever you are.", single);
	}

	@Test
	public void chosenThemeShowsOnEveryScreen() {
		main.get().findViewById(R.id.ivTheme).performClick();
		ThemePage page = next(main.get(), ThemePage.class);
		page.findViewById(R.id.theme_button3).performClick();
		assertTrue(page.isFinishing());
		assertEquals(3, Utility.getPrefData(page));
		// Pausing and resuming the main screen makes it show the theme saved on the theme page.
		main.pause().resume();
		assertBackground(R.drawable.pattern_3, main.get().lineartutmain);
		SingleView single = openMessage(openCategory(0), 0);
		assertBackground(R.drawable.pattern_3, single.linearbase);
		// The icons of the message screen are tinted with the theme's button color in SRC_ATOP
		// mode.
		assertEquals(new PorterDuffColorFilter(single.getColor(R.color.theme_btn3),
				PorterDuff.Mode.SRC_ATOP), single.copy.getColorFilter());
	}

	@Test
	public void rateOpensTheStorePageOrSaysThereIsNoConnection() {
		main.get().findViewById(R.id.ivRate).performClick();
		RateActivity rate = next(main.get(), RateActivity.class);
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dorraro.socialapps",
				store.getDataString());
		assertTrue(rate.isFinishing());

		// With no active network the rate screen must show a dialog instead of opening the store.
		// Its positive button must close the screen after the looper runs.
		shadowOf(rate.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main.get().findViewById(R.id.ivRate).performClick();
		rate = next(main.get(), RateActivity.class);
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rate.isFinishing());
	}

	CategoryWiseStatus openCategory(int row) {
		// The clicked view is null, and both position and id are the row index.
		main.get().listview.performItemClick(null, row, row);
		return next(main.get(), CategoryWiseStatus.class);
	}

	static SingleView openMessage(CategoryWiseStatus status, int row) {
		tap(status.listview, middleOf(status.listview, row));
		return next(status, SingleView.class);
	}

	/**
	 * The activity is built from the very intent that was started, so its extras, such as the
	 * category, reach it unchanged.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static ArrayList<String> rows(ListView list) {
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Category rows are plain TextViews. Message rows are layouts whose text sits in
			// txttitlemessage.
			rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.txttitlemessage))).getText().toString());
		}
		return rows;
	}

	static float middleOf(ListView list, int row) {
		// getChildAt counts from the first visible row, so this works only for rows currently on
		// screen, else child is null.
		View child = list.getChildAt(row - list.getFirstVisiblePosition());
		return child.getTop() + child.getHeight() / 2;
	}

	/** A single tap, confirmed once the double tap timeout has passed. */
	static void tap(View view, float y) {
		long t = SystemClock.uptimeMillis();
		touch(view, y, MotionEvent.ACTION_DOWN, t, t);
		touch(view, y, MotionEvent.ACTION_UP, t, t + 50);
		// Waiting out the double-tap timeout lets a gesture detector confirm the tap as single.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
	}

	static void doubleTap(View view, float y) {
		long t = SystemClock.uptimeMillis();
		touch(view, y, MotionEvent.ACTION_DOWN, t, t);
		touch(view, y, MotionEvent.ACTION_UP, t, t + 50);
		// The second down comes 150 ms after the first, inside the double-tap timeout. No second
		// up is sent, and the tests show that this down alone is enough to copy.
		touch(view, y, MotionEvent.ACTION_DOWN, t + 150, t + 150);
	}

	static void touch(View view, float y, int action, long downTime, long eventTime) {
		// Every touch is at x 20 with no meta keys, so only the row chosen by y matters.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, action, 20, y, 0));
	}

	static void fling(View view, float fromX, float toX, float drift) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		// The move at the midpoint and the up 20 ms after the down make a swipe of 250 px in 20
		// ms, fast enough to count as a fling.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100 + drift / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100 + drift, 0));
	}

	static void assertShared(String message, Activity from) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text must be the message with one newline before and one after.
		assertEquals("\n" + message + "\n", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	static void assertBackground(int pattern, View view) {
		// The background is compared by the resource id it was inflated from, not by pixels.
		assertEquals(pattern, shadowOf(view.getBackground()).getCreatedFromResId());
	}

	static int alphaOfFirstCharacter(TextView view) {
		// The unsigned shift by 24 takes the top byte of the ARGB color, giving an alpha from 0 to
		// 255.
		return ((Spanned) view.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor() >>> 24;
	}

	String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is read from the first item of the primary clip, and a missing clip
		// would fail here.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}
}
