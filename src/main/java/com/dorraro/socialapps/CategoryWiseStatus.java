/*
 * Shows the messages of one category in a paged list and lets the user open, copy or share one.
 * onCreate copies and opens the database, reads cat_id and cat_title from the launching intent,
 * loads the first page through Loaddata, and then loads more pages on scroll or spinner choice
 * until a short page arrives. Loaddata appends into messageList, the same list the
 * TitleTextAdapter renders, and advances the shared start offset. Touches on the list go through a
 * GestureDetector whose MyGestureDetector opens SingleView on a single tap, copies the row text on
 * a double tap and offers a share chooser on a long press.
 */
package com.dorraro.socialapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class CategoryWiseStatus extends Activity {

	ListView listview;
	int cat_id;
	String cat_title;
	DatabaseHelper dbHelper = new DatabaseHelper(this);
	ArrayList<String> messageList = new ArrayList<String>();
	TitleTextAdapter adapter;
	TextView txttitlemainsecond;
	Spinner spinmessagelang;

	RelativeLayout lineartutmain;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	Integer global_pos;

	private InterstitialAd mInterstitialAd;
	
	/**
	 * While true, scrolling and spinner choices fetch another page; Loaddata sets it false once a
	 * page comes back with fewer than limit rows, and nothing in this class sets it back to true.
	 */
	Boolean load_more = true;
	/**
	 * Offset of the next page; each Loaddata call adds limit to it, so with limit 10 it moves 0,
	 * 10, 20.
	 */
	int start = 0;
	int limit = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category_wise_status);

		listview = (ListView) findViewById(R.id.listviewsecond);
		spinmessagelang = (Spinner) findViewById(R.id.spinmessagelang);

		txttitlemainsecond = (TextView) findViewById(R.id.txttitlemainsecond);

		ArrayAdapter spinnerAdapter = new ArrayAdapter(this,
				R.layout.my_spinner_textview1,
				getResources().getStringArray(R.array.spicategory));

		spinmessagelang.setAdapter(spinnerAdapter);

		spinmessagelang
				.getBackground()
				.setColorFilter(
						getResources().getColor(R.color.textblack),
						PorterDuff.Mode.SRC_ATOP);
		// Call Layote Margins Method
		lineartutmain = (RelativeLayout) findViewById(R.id.lineartutmain);
		Utility.layoutchange(CategoryWiseStatus.this, lineartutmain);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		// get the instance of database helper
		dbHelper = new DatabaseHelper(this);
		try {
			// create copy of database from assets database
			dbHelper.CopyDataBaseFromAsset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// opend database
		dbHelper.openDataBase();
		Intent intent = getIntent();
		// Falls back to category 1 when the intent carries no cat_id.
		cat_id = intent.getIntExtra("cat_id", 1);
		cat_title = intent.getStringExtra("cat_title");
		if(cat_title != null)
			txttitlemainsecond.setText(cat_title);

		// The adapter holds the same list object as messageList, so Loaddata's addAll plus
		// notifyDataSetChanged is enough to show new rows.
		adapter = new TitleTextAdapter(this, messageList);
		// Must run after the adapter is created because Loaddata calls
		// adapter.notifyDataSetChanged.
		Loaddata(start,0);
		listview.setAdapter(adapter);

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This flag is the only guard, so each onScroll callback that arrives while
				// load_more is true fetches and appends the next page.
				if(load_more)
				{
					Loaddata(start,spinmessagelang.getSelectedItemPosition());
				}
				}
		});
		
		spinmessagelang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 loads nothing; any other choice appends the next page from the
				// current start.
				if (position != 0) {

					Loaddata(start,position);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		AdView mAdView = (AdView) findViewById(R.id.adView);
		
		String deviceId = getString(R.string.my_test_device_id);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
		mAdView.loadAd(adRequest);
		
		listview.setOnTouchListener(gestureListener);

	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Asks the database for up to limit messages of cat_id from startFrom, appends them to
	 * messageList and refreshes the list. Example with limit 10: a first call returns 10 rows and
	 * start becomes 10, a second returns 4 rows, start becomes 20 and, since 4 < 10, load_more
	 * turns false.
	 */
	public void Loaddata(int startFrom,int pos) {

		ArrayList<String> page = dbHelper.GetMessageLIMIT(cat_id + "",startFrom,limit);
		messageList.addAll(page);
		
		start += limit;
		
		adapter.notifyDataSetChanged();
		
		if (page.size() < limit)
		{
			load_more = false;
		}
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			// pointToPosition gives INVALID_POSITION (-1) when the tap is not on a row. Then nothing
			// opens.
			int pos = listview.pointToPosition((int) e.getX(), (int) e.getY());
			if (pos == AdapterView.INVALID_POSITION)
				return super.onSingleTapConfirmed(e);

			Intent mIntent = new Intent(CategoryWiseStatus.this,
					SingleView.class);

			// SingleView receives the whole loaded list and the tapped index, not just the one
			// message.
			mIntent.putExtra("finalstatues",
					messageList);
			mIntent.putExtra("position", pos);
			mIntent.putExtra("cat_title", cat_title);
			startActivity(mIntent);
			return super.onSingleTapConfirmed(e);
		}

		@Override
		@SuppressLint({ "DefaultLocale", "NewApi" })
		public boolean onDoubleTap(MotionEvent e) {

			int pos = listview.pointToPosition((int) e.getX(), (int) e.getY());
			// Off the rows there is nothing to copy.
			if (pos == AdapterView.INVALID_POSITION)
				return super.onDoubleTap(e);

			// android.content.ClipboardManager and ClipData exist only from Honeycomb on, so older
			// devices use the text-only android.text.ClipboardManager.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {

				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				clipboard.setText(messageList.get(pos));

			} else {

				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				android.content.ClipData clip = android.content.ClipData
						.newPlainText("Copied Text", messageList.get(pos));

				clipboard.setPrimaryClip(clip);
			}

			Toast.makeText(CategoryWiseStatus.this, "Message copied",
					Toast.LENGTH_SHORT).show();

			return super.onDoubleTap(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			try {

				// A press off the rows gives -1, messageList.get(-1) throws
				// IndexOutOfBoundsException and the empty catch swallows it, so no chooser opens.
				int pos = listview.pointToPosition((int) e.getX(),
						(int) e.getY());

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");

				share.putExtra(Intent.EXTRA_TEXT,
						"\n" + messageList.get(pos) + "\n");
				startActivity(Intent.createChooser(share, "Choose One"));
			} catch (Exception e1) {

			}
			super.onLongPress(e);
		}

		/**
		 * The list's touch listener returns the detector's result, so returning true here makes
		 * each down event count as consumed.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

	}

	/**
	 * getItem and getItemId both return the row position rather than the message; text is read
	 * from namearray by index.
	 */
	public class TitleTextAdapter extends BaseAdapter {
		private Activity activity;
		private LayoutInflater inflater = null;

		ArrayList<String> namearray = new ArrayList<String>();

		public TitleTextAdapter(Activity context, ArrayList<String> _namearray) {
			activity = context;
			namearray = _namearray;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return namearray.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View vi, ViewGroup parent) {
			final ViewHolder holder;
			// A recycled row already carries its ViewHolder as a tag, so findViewById runs only
			// when a row is first inflated.
			if (vi == null) {
				vi = inflater.inflate(R.layout.status_list_items, parent,
						false);
				holder = new ViewHolder();

				holder.txttitlemain = (TextView) vi
						.findViewById(R.id.txttitlemessage);

				holder.linearmainsecondlayout = (LinearLayout) vi
						.findViewById(R.id.linearmainsecondlayout);

				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}

			holder.txttitlemain.setEllipsize(TextUtils.TruncateAt.END);
			holder.txttitlemain.setText(namearray.get(position));

			return vi;
		}

		public class ViewHolder {
			LinearLayout linearmainsecondlayout;
			TextView txttitlemain;

		}
	}

	

}
