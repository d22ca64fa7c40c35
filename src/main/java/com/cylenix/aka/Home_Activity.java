/*
 * Home screen that fetches home text and four slide image URLs through HomeAsyncTask, then shows
 * the text in a WebView and rotates the slides in an ImageView. A Runnable on the main-thread
 * Handler shows the slide at currentimageindex through Universal Image Loader, highlights the
 * matching dot in page_text, advances the index and reposts itself every 4.5 s. PostExecute fills
 * list and page_text and restarts that Runnable. Both the Runnable and the dot listeners write the
 * shown URL to Const.current_image before a tap on the image opens ZoomingImageView. onDestroy
 * clears the Handler.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.HomeAsyncTask;

import com.example.Utils.Const;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Home_Activity extends Activity implements View.OnClickListener,
		HomeAsyncTask.HomeTask {
	private static final String tag = Home_Activity.class.getSimpleName();
	WebView Homedoc_web;

	Button back_button;
	Context context;
	int count = 0;
	String content_type = "home";
	LinearLayout count_layout;
	protected ImageView slidingimage;
	Typeface mFont;
	TextView mHeadText;
	String[] images;

	/**
	 * Slide URLs in PostExecute order. Only PostExecute adds to it, four entries per call.
	 */
	ArrayList<String> list = new ArrayList<String>();
	/**
	 * Index of the next slide to show. It wraps to 0 after the last entry.
	 */
	int currentimageindex = 0;
	ImageLoader mImageLoader;
	DisplayImageOptions options;
	float x1, x2;
	float y1, y2;

	/**
	 * Dot most recently tapped, logged by the image click listener that the tap installs.
	 */
	int index = 0;
	/**
	 * One indicator dot per slide, built in PostExecute right after list is filled, so it exists
	 * whenever the runnable finds list non-empty.
	 */
	TextView[] page_text;
	Handler handler = new Handler();
	Runnable longrun;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		context = this;
		Homedoc_web = (WebView) this.findViewById(R.id.homedoc_webname);

		back_button = (Button) findViewById(R.id.Homebackbutton);
		back_button.setOnClickListener(this);
		mFont = Typeface.createFromAsset(getAssets(), "micross.ttf");
		slidingimage = (ImageView) findViewById(R.id.aka_slider_img);
		count_layout = (LinearLayout) findViewById(R.id.image_count);

		// Empty or failing URLs show no_image. Images are cached on disc but not in memory and
		// decoded as RGB_565, which uses 2 bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		mImageLoader = ImageLoader.getInstance();
		mImageLoader
				.init(ImageLoaderConfiguration.createDefault(context));

		HomeAsyncTask mHomeTask = new HomeAsyncTask(context, content_type);
		mHomeTask.execute();

		slidingimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home_Activity.this,
						ZoomingImageView.class));

			}
		});

		// Cycles through the slider images, rescheduling itself while images are available
		longrun = new Runnable() {

			@Override
			public void run() {
				// This fires 3 s after onCreate and again 3 s after PostExecute. If the slide list
				// is still empty, the toast shows and the runnable is not posted again.
				if (list != null && !list.isEmpty()) {

					Const.current_image = list.get(currentimageindex);
					mImageLoader.displayImage(Const.current_image,
							slidingimage, options);
					count = list.size();
					// Every dot is reset to white and then only the current one is turned green,
					// so exactly one dot stays highlighted.
					for (int i = 0; i < count; i++) {
						page_text[i]
								.setBackgroundResource(R.drawable.white_symbol);
					}
					page_text[currentimageindex]
							.setBackgroundResource(R.drawable.green_symbol);
					// With 4 slides, showing index 3 moves the counter to 4; since 4 > 3, it wraps
					// to 0 for the next run.
					currentimageindex++;
					if (currentimageindex > list.size() - 1) {
						currentimageindex = 0;
					}
					handler.postDelayed(this, 4500L);
				} else {
					Toast.makeText(context,
							"No Internet Connection is available",
							4).show();
				}

			}

		};

		// First attempt at 3 s. If the task has not finished by then, PostExecute's own repost
		// starts the cycle.
		handler.postDelayed(longrun, 3000L);

	}

	@Override
	public void onClick(View v) {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback, longrun included, so no slide step touches
		// the views after destroy.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

	@Override
	public void PostExecute(String Home_text, String Home_slide1,
			String Home_slide2, String Home_slide3, String Home_slide4) {
		// Slides are added even if null or empty, and the loader then shows no_image for them.
		list.add(Home_slide1);
		list.add(Home_slide2);
		list.add(Home_slide3);
		list.add(Home_slide4);
		Log.d("size", "" + list.size());
		count = list.size();
		Log.d("count", "" + count);
		page_text = new TextView[count];
		// Starts the slider again, in case it already ran and found no slides.
		handler.removeCallbacks(longrun);
		handler.postDelayed(longrun, 3000L);

		// Each dot carries its slide index as a tag so the listener can find the tapped slide.
		for (int i = 0; i < count; i++) {
			page_text[i] = new TextView(this);
			page_text[i].setBackgroundResource(R.drawable.white_symbol);
			page_text[i].setTypeface(null, Typeface.BOLD);
			page_text[i].setTag(i);
			count_layout.addView(page_text[i]);

			page_text[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (list != null && !list.isEmpty()) {
						// The tapped slide is shown at once, but currentimageindex is unchanged,
						// so the timer continues from its own position.
						index = (Integer) v.getTag();
						for (int j = 0; j < count; j++) {
							page_text[j]
									.setBackgroundResource(R.drawable.white_symbol);
						}

						page_text[index]
								.setBackgroundResource(R.drawable.green_symbol);

						Const.current_image = list.get(index);
						mImageLoader.displayImage(Const.current_image,
								slidingimage, options);
						slidingimage.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Log.d("image click position", "" + index);
								startActivity(new Intent(Home_Activity.this,
										ZoomingImageView.class));
							}
						});
					} else {
						Toast.makeText(context,
								"No Internet Connection is available",
								4).show();
					}

				}
			});
		}

		// Home_text is appended after the style-only markup and loaded as HTML with no base URL.
		Homedoc_web
				.loadDataWithBaseURL(null,
						"<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}</style></head><body></body></html>"
								+ Home_text, "text/html", "utf-8", null);

		Homedoc_web.setBackgroundColor(getResources().getColor(
				R.color.dark_pink));
		Homedoc_web.getSettings().setBuiltInZoomControls(true);
		Homedoc_web.getSettings().setSupportZoom(true);
		Homedoc_web.getSettings().setDisplayZoomControls(false);
		Homedoc_web.getSettings().setUseWideViewPort(true);
		Homedoc_web.getSettings().setLoadWithOverviewMode(true);
		Homedoc_web.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		Homedoc_web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		Homedoc_web.setOverScrollMode(View.OVER_SCROLL_NEVER);
		Homedoc_web.getSettings().setAllowContentAccess(true);
		Homedoc_web.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		Homedoc_web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		Homedoc_web.getSettings().setBuiltInZoomControls(true);
		Homedoc_web.setScrollbarFadingEnabled(false);
		Homedoc_web.setVerticalFadingEdgeEnabled(false);
		Homedoc_web.setVerticalScrollBarEnabled(false);
		Homedoc_web.setHorizontalScrollBarEnabled(false);
		Homedoc_web.getSettings().setDefaultFontSize(22);
		Homedoc_web.setFocusableInTouchMode(false);  
	}

}
