/*
 * Builds the president's page: a four-row menu and an image slider with one tappable dot per
 * slide. onCreate starts PresidentCornerAsyncTask and BioTextAsyncTask and prepares the image
 * loader. The two PostExecute overloads then fill the menu (three strings) and the slider (four
 * URLs). A Handler-posted Runnable advances the slider and shares currentimageindex with the dot
 * taps; onDestroy clears the Handler. Both slide paths store the shown URL in
 * Const.president_slideImage, which PresidentImageView displays when the slide is tapped.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.BioTextAsyncTask;
import asyncTask.PresidentCornerAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.Presidentscorners_Adapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class PresidentsCorner_Activity extends Activity implements
		View.OnClickListener, BioTextAsyncTask.BioTask, PresidentCornerAsyncTask.PresidentTask {
	Context context;
	Button mBack_but;
	TextView mHeadText;
	ListView presidents_Lv;
	Setter setter;
	ImageView president_slidingimage;
	ImageLoader mImageLoader;
	DisplayImageOptions options;
	String president_type = "president_slider";
	String Biocontent_type = "presidents_corner";
	TextView[] page_text;
	/**
	 * Number of slides, set in the four-argument PostExecute. The dot loops and the Runnable's
	 * wrap test both use it.
	 */
	int count = 0;

	/**
	 * Slide URLs in display order. page_text[i] is the dot for list.get(i).
	 */
	ArrayList<String> list = new ArrayList<String>();
	/**
	 * Index of the slide the next Runnable tick will show. Both the Runnable and the dot click
	 * handler write it, all on the main thread.
	 */
	public int currentimageindex = 0;
	LinearLayout count_layout;
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.president_corner);

		president_slidingimage = (ImageView) findViewById(R.id.president_slider_img);

		presidents_Lv = (ListView) findViewById(R.id.precident_content_list);
		context = this;
		count_layout = (LinearLayout) findViewById(R.id.PresidentImage_count);

		PresidentCornerAsyncTask presi_task = new PresidentCornerAsyncTask(
				context, president_type);
		presi_task.execute();

		BioTextAsyncTask task1 = new BioTextAsyncTask(context, Biocontent_type);
		task1.execute();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// Initialise ImageLoader with the default configuration.
		mImageLoader = ImageLoader.getInstance();

		mImageLoader.init(ImageLoaderConfiguration.createDefault(context));

		mBack_but = (Button) findViewById(R.id.President_BackButton);
		mBack_but.setOnClickListener(this);

		mHeadText = (TextView) findViewById(R.id.precident_header_txt);

		setter = new Setter(context);
		mHeadText.setTypeface(setter.get_font(context));

		

		presidents_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Row order matches the values array built in PostExecute: 0 is the president's
				// name, 1 the bio, 2 the video and 3 social media.
				if (position == 0) {
					Intent i = new Intent(context,
							TextDocument_Activity.class);
					startActivity(i);
					finish();

				}

				if (position == 1) {
					Intent i = new Intent(context,
							Biotextdocument_Activity.class);
					startActivity(i);
					finish();

				}

				if (position == 2) {
					// Stores this activity's class name under "lastActivity" in the "X"
					// preferences before opening Webview_Activity. commit writes synchronously, so
					// the value is saved before the next screen starts.
					SharedPreferences prefs = context.getSharedPreferences("X",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("lastActivity", context.getClass()
							.getName());
					editor.commit();
					Const.WebviewHeader = "Youtube";

					Const.Social_url = Const.YOUTUBE_PRESIDENT;
					startActivity(new Intent(context, Webview_Activity.class));
					finish();

				}
				
				// Unlike the other rows, this one does not call finish, so going back from
				// LiveFeed_Activity lands here again.
				if (position == 3) {
					Intent i = new Intent(
							com.cylenix.aka.PresidentsCorner_Activity.this,
							LiveFeed_Activity.class);
					startActivity(i);

				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback and message, so the slider Runnable cannot
		// post itself again after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		// CLEAR_TOP reuses an existing DashBoard_Activity in the back stack and drops the screens
		// above it, instead of stacking a new copy.
		dashBoardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(dashBoardIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent dash = new Intent(context, DashBoard_Activity.class);
		dash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(dash);
		finish();
	}

	@Override
	public void PostExecute(String welcome_txt, String president_name,
			String president_image) {


		Const.pre_name = president_name;
		// Const.values[0] takes the fetched name. The local values array supplies the adapter's
		// four row labels.
		Const.values[0] = Const.pre_name;
		String[] values = new String[] { Const.pre_name, "Presidential Bio",
				"Presidential Video", "Presidential Social Media"};
		Presidentscorners_Adapter adapter = new Presidentscorners_Adapter(
				context, values);
		presidents_Lv.setAdapter(adapter);

	}

	@Override
	public void PostExecute(String slider1, String slider2, String slider3,
			String slider4) {

		// Exactly four URLs are appended, so count below is 4 after the first call.
		list.add(slider1);
		list.add(slider2);
		list.add(slider3);
		list.add(slider4);

		Log.d("size", "" + list.size());
		count = list.size();
		Log.d("count", "" + count);
		page_text = new TextView[count];
		for (int i = 0; i < count; i++) {
			page_text[i] = new TextView(this);
			page_text[i].setTypeface(null, Typeface.BOLD);
			// The tag holds the slide index, which the click handler reads back to pick
			// list.get(index).
			page_text[i].setTag(i);
			page_text[i].setBackgroundResource(R.drawable.white_symbol);
			count_layout.addView(page_text[i]);

			page_text[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (list == null || list.isEmpty()) {
						Toast.makeText(context,
								"No Internet Connection is available",
								4).show();
					} else {
						// Setting the index here makes the next Runnable tick show this same slide
						// again before moving on. For example, after a tap on dot 2 with 4 slides,
						// the ticks show 2, 3, 0 and so on.
						currentimageindex = (Integer) v.getTag();
						Log.d("current_index", "" + currentimageindex);
						for (int i = 0; i < count; i++) {
							page_text[i]
									.setBackgroundResource(R.drawable.white_symbol);
						}

						// All dots are reset to white first, so only the current dot ends up
						// green.
						page_text[currentimageindex]
								.setBackgroundResource(R.drawable.green_symbol);

						mImageLoader
								.displayImage(list.get(currentimageindex),
										president_slidingimage, options);
						// Kept in Const so that PresidentImageView opens the slide now on screen.
						Const.president_slideImage = list
								.get(currentimageindex);
						president_slidingimage
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										startActivity(new Intent(
												PresidentsCorner_Activity.this,
												PresidentImageView.class));

									}
								});
					}

				}
			});

		}

		// The runnable reposts itself every 4500 ms after a first delay of 2000 ms. It stops when
		// list is null or empty, or when the screen is destroyed.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {

				if (list == null || list.isEmpty()) {
					Toast.makeText(context,
							"No Internet Connection is available",
							4).show();

				} else {
					// Shows the slide at the current index and only then advances it, so the first
					// tick at 2000 ms shows slide 0.
					Const.president_slideImage = list.get(currentimageindex);

					mImageLoader.displayImage(list.get(currentimageindex),
							president_slidingimage, options);
					president_slidingimage
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									startActivity(new Intent(
											PresidentsCorner_Activity.this,
											PresidentImageView.class));

								}
							});
					for (int i = 0; i < count; i++) {
						page_text[i].setBackgroundResource(R.drawable.white_symbol);
					}
					page_text[currentimageindex]
							.setBackgroundResource(R.drawable.green_symbol);
					currentimageindex++;

					// Wraps back to the start. With 4 slides the index runs 0, 1, 2, 3; then 4
					// exceeds 3 and resets to 0.
					if (currentimageindex > list.size() - 1)
						currentimageindex = 0;
					handler.postDelayed(this, 4500); // for interval...
				}

			}
		};
		handler.postDelayed(runnable, 2000); // for initial delay..

	}

}
