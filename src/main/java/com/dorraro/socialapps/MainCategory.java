/*
 * Lists the message categories from the bundled database and opens CategoryWiseStatus for the
 * chosen one, passing its id and title. onCreate copies and opens the database, loads the
 * categories with a null filter, and wires a search field whose text changes rerun the query and
 * swap in a new adapter. The categorylist field is the shared state: click handlers and the
 * adapter's getView read it by index, so it has to be the list the current adapter was built from.
 * The search icon hides the title and shows the search field with the keyboard.
 */
package com.dorraro.socialapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class MainCategory extends Activity implements View.OnClickListener {

	ListView listview;
	DatabaseHelper dbHelper = new DatabaseHelper(this);

	ArrayList<CatagoryList> categorylist = new ArrayList<CatagoryList>();
	TitleTextAdapter adapter;
	RelativeLayout lineartutmain;
	Activity activity;
	ImageView ivSearch;
	TextView tvTitle;
	private InterstitialAd mInterstitialAd;
	EditText search_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_category);
		activity = this;

		listview = (ListView) findViewById(R.id.listview);
		// Get the instance of database helper
		dbHelper = new DatabaseHelper(this);
		try {
			// Create copy of database from assets database
			dbHelper.CopyDataBaseFromAsset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ivSearch = (ImageView) findViewById(R.id.ivSearch);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		ivSearch.setOnClickListener(this);
		// opend database
		dbHelper.openDataBase();
		lineartutmain = (RelativeLayout) findViewById(R.id.lineartutmain);

		categorylist.clear();
		// The clear above empties the list made at field setup; the query result then becomes the
		// list the adapter and clicks read.
		categorylist = dbHelper.GetCategory(null);

		// With no categories no adapter or click listener is set, and the list stays empty until a
		// search returns rows.
		if (categorylist.size() > 0) {
			adapter = new TitleTextAdapter(this, categorylist);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int i, long l) {
					// search_text is only looked up further down in onCreate, but this runs on a
					// click after onCreate has finished, so the field is set by then.
					search_text.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							search_text.getApplicationWindowToken(), 0);
					Intent mIntent = new Intent(MainCategory.this,
							CategoryWiseStatus.class);
					mIntent.putExtra("cat_id", categorylist.get(i)
							.getCategoryid());
					mIntent.putExtra("cat_title", categorylist.get(i)
							.getCategory());
					startActivity(mIntent);
					// Switches back from search mode to the title once a category has been opened.
					if (tvTitle.getVisibility() == View.GONE
							&& search_text.getVisibility() == View.VISIBLE) {
						tvTitle.setVisibility(View.VISIBLE);
						search_text.setVisibility(View.GONE);
					}
				}
			});
		}

		// ------------------------------ADD BANNNER
		// ADD---------------------------------------
		AdView mAdView = (AdView) findViewById(R.id.adView);
		String deviceId = getResources().getString(R.string.my_test_device_id);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId)
				.build();
		mAdView.loadAd(adRequest);
		search_text = (EditText) findViewById(R.id.search_text);
		search_text.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

				// Empty text does nothing, so the last results stay on screen; the setText("") in
				// onClick lands in this case.
				if (s.length() > 0) {
					// Clearing empties the list the current adapter shows before the field is
					// pointed at the new query result.
					categorylist.clear();
					categorylist = dbHelper.GetCategory(s.toString());
					if (categorylist.size() > 0) {
						adapter = new TitleTextAdapter(MainCategory.this,
								categorylist);
						listview.setAdapter(adapter);
						// Replaces the listener from onCreate; this one only starts the activity
						// and leaves the keyboard and search field as they are.
						listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> a, View v,
									int i, long l) {

								Intent mIntent = new Intent(MainCategory.this,
										CategoryWiseStatus.class);
								mIntent.putExtra("cat_id", categorylist.get(i)
										.getCategoryid());
								mIntent.putExtra("cat_title", categorylist
										.get(i).getCategory());
								startActivity(mIntent);

							}
						});
					} else {
						// An empty result still gets a fresh adapter so the list view redraws with
						// zero rows.
						adapter = new TitleTextAdapter(MainCategory.this,
								categorylist);
						listview.setAdapter(adapter);
						Toast.makeText(MainCategory.this,
								"No category found with this search.",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on first creation.
		Utility.layoutchange(MainCategory.this, lineartutmain);
	}

	public void onClick(View v) {

		if (v == ivSearch) {
			search_text.setText("");

			final Animation animation = AnimationUtils.loadAnimation(activity,
					R.anim.animsearch);

			final Animation anim2 = AnimationUtils.loadAnimation(activity,
					R.anim.anim_search_edittext);

			tvTitle.startAnimation(animation);

			new Handler().postDelayed(new Runnable() {
				public void run() {
				}
			}, 1000);

			search_text.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);

			search_text.startAnimation(anim2);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Forces the soft keyboard open for the search field's window so typing can start at
			// once.
			imm.toggleSoftInputFromWindow(
					search_text.getApplicationWindowToken(),
					InputMethodManager.SHOW_FORCED, 0);
			search_text.requestFocus();

		} else if (v.getId() == R.id.ivTheme) {
			startActivity(new Intent(this, ThemePage.class));
		} else if (v.getId() == R.id.ivRate) {
			startActivity(new Intent(this, RateActivity.class));
		}

	}

	public class TitleTextAdapter extends BaseAdapter {
		private Activity activity;
		private LayoutInflater inflater = null;

		ArrayList<CatagoryList> namearray = new ArrayList<CatagoryList>();

		public TitleTextAdapter(Activity context,
				ArrayList<CatagoryList> _namearray) {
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
			// Reads the outer categorylist field while getCount reads namearray; the two agree
			// because every adapter here is built from the list categorylist holds at that moment.
			CatagoryList categorydata = categorylist.get(position);
			ViewHolder holder;
			if (vi == null) {
				vi = inflater.inflate(R.layout.category_list_items, parent,
						false);
				holder = new ViewHolder();
				holder.txttitlemain = (TextView) vi
						.findViewById(R.id.txttitlemain);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			holder.txttitlemain.setText(categorydata.getCategory());
			return vi;
		}

		public class ViewHolder {
			FrameLayout framegriditemlayout;
			TextView txttitlemain;
		}
	}

}
