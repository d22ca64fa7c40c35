/*
 * Shows welcome content fetched in the background. onCreate binds the views in init, then starts
 * WelcomeAsyncTask with the content type "welcome". The task's PostExecute callback renders the
 * returned HTML into the WebView with pink styling and zoom and scroll settings. Back and the
 * header button both open DashBoard_Activity and close this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import asyncTask.WelcomeAsyncTask;

public class Welcome_Acitivity extends Activity implements View.OnClickListener,
		WelcomeAsyncTask.WelcomeTask {

	Context context;
	TextView mHeadText;
	WebView mWebName;
	Button back_button;
	Typeface mFont;
	/**
	 * Passed to WelcomeAsyncTask to choose which content it fetches.
	 */
	String content_type="welcome";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		context = this;
		// init runs before the task starts, so mWebName is already bound when PostExecute uses it.
		init();
		WelcomeAsyncTask mHomeTask=new WelcomeAsyncTask(context,content_type);
		mHomeTask.execute();
	}

	public void init() {
		mWebName = (WebView) findViewById(R.id.welcome_webname);
		mHeadText = (TextView) findViewById(R.id.welcome_header_txt);
		back_button = (Button) findViewById(R.id.Welcome_backbutton);
		back_button.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();

	}

	@Override
	public void PostExecute(String welcome_txt) {
	    // The fetched text is appended after a styled wrapper document (white text on pink) and
	    // loaded with no base URL.
	    mWebName.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}"
                        + "</style></head><body></body></html>" + welcome_txt,
                "text/html", "UTF-8", null);
        mWebName
                .setBackgroundColor(getResources().getColor(R.color.dark_pink));
        mWebName.getSettings().setBuiltInZoomControls(true);
        mWebName.getSettings().setSupportZoom(true);
        mWebName.getSettings().setDisplayZoomControls(false);
        mWebName.getSettings().setUseWideViewPort(true);
        mWebName.getSettings().setLoadWithOverviewMode(true);
        mWebName.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebName.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Asks for a starting zoom of 10 percent.
        mWebName.setInitialScale(10);
        mWebName.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The zoom settings repeat values set above; the resulting state is the same.
        mWebName.getSettings().setSupportZoom(true);
        mWebName.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebName.getSettings().setBuiltInZoomControls(true);
        // Fading is switched on and then off; the second call wins, so the scrollbars do not fade.
        mWebName.setScrollbarFadingEnabled(true);
        mWebName.setScrollbarFadingEnabled(false);
        mWebName.setVerticalFadingEdgeEnabled(false);
        mWebName.setVerticalScrollBarEnabled(false);
        mWebName.setHorizontalScrollBarEnabled(false);
        // Both the text-size preset and a default font size of 22 are applied to the page.
        mWebName.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        mWebName.getSettings().setDefaultFontSize(22);
	}
}
