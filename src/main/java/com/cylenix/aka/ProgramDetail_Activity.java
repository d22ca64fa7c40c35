/*
 * Shows one program's name and HTML description. init starts ProgramDescAsyncTask for
 * Const.Program_id, so that field must be set before this screen starts. The title and the WebView
 * stay empty until PostExecute receives the name and description. Back, by key or button, starts
 * Program_Activity and finishes this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import asyncTask.ProgramDescAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;

public class ProgramDetail_Activity extends Activity implements
		ProgramDescAsyncTask.ProgramDescTask, View.OnClickListener {
	WebView mProgram_webview;
	TextView mTitle, mHeadText;
	Context context;
	Button mBack_but;
	Setter setter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.program_detail);
		context = this;
		init();
	}

	public void init() {
		setter = new Setter(context);
		mHeadText = (TextView) findViewById(R.id.ProgramDescHeadText);
		mProgram_webview = (WebView) findViewById(R.id.program_webname);

		mBack_but = (Button) findViewById(R.id.ProgramDescBackButton);
		mBack_but.setOnClickListener(this);

		mTitle = (TextView) findViewById(R.id.Program_Title);

		mHeadText.setTypeface(setter.get_font(context));
		ProgramDescAsyncTask task = new ProgramDescAsyncTask(context,
				Const.Program_id);
		task.execute();
	}

	@Override
	public void PostExecute(String programIds, String ProgramNames,
			String ProgramDesc) {
		mTitle.setTypeface(setter.get_font(context));
		mTitle.setText(ProgramNames);
		// The description is appended after a fixed HTML prefix whose style gives white text on a
		// pink background. The view's own background is then set to dark_pink.
		mProgram_webview
				.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}</style></head><body></body></html>"
						+ ProgramDesc, "text/html", "UTF-8", null);
		mProgram_webview.setBackgroundColor(getResources().getColor(
				R.color.dark_pink));
		// Where a setting is applied twice below, the last call wins. The default font size ends
		// at 22, scrollbar fading ends off and the vertical fading edge ends off.
		mProgram_webview.getSettings().setDefaultFontSize(16);
		mProgram_webview.getSettings().setBuiltInZoomControls(true);
		mProgram_webview.getSettings().setSupportZoom(true);
		mProgram_webview.getSettings().setDisplayZoomControls(false);
		mProgram_webview.getSettings().setUseWideViewPort(true);
		mProgram_webview.getSettings().setLoadWithOverviewMode(true);
		// NORMAL keeps the page's own layout, unlike the SINGLE_COLUMN reflow in
		// NewsDetailDescription. With wide viewport and overview mode, the page opens zoomed out
		// to its full width.
		mProgram_webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NORMAL);
		mProgram_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mProgram_webview.setScrollbarFadingEnabled(true);
		mProgram_webview.setVerticalFadingEdgeEnabled(true);
		mProgram_webview.setScrollbarFadingEnabled(false);
		mProgram_webview.setVerticalFadingEdgeEnabled(false);
		mProgram_webview.setVerticalScrollBarEnabled(false);
		mProgram_webview.getSettings().setDefaultFontSize(22);
		// LARGEST scales text to 200% of normal, on top of the default font size of 22.
		mProgram_webview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
	}

	@Override
	public void onBackPressed() {
		Intent program_text = new Intent(context, Program_Activity.class);
		startActivity(program_text);
		finish();
	}

	@Override
	public void onClick(View v) {

		Intent program_text = new Intent(context, Program_Activity.class);
		startActivity(program_text);
		finish();
	}
}
