/*
 * Shows the address in Const.Social_url under the header text in Const.WebviewHeader. Addresses
 * ending in ".pdf" are wrapped in the Google Docs viewer URL, both for the first load and for
 * links followed inside the page. Back steps through the web history first. When there is none,
 * back and the header button read an activity class name saved as "lastActivity" in the "X"
 * preferences, reopen it with clear-top and finish this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.example.Utils.Const;
import com.example.Utils.Setter;

public class Webview_Activity extends Activity implements View.OnClickListener {

	Typeface mFont;
	Context mContext;
	Button mBack_but;
	TextView header;
	Setter setter;
	private ProgressDialog progDialog;
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		mContext = this;
		init();
	}

	private void init() {
		setter = new Setter(mContext);
		mBack_but = (Button) findViewById(R.id.webviewBackButton);
		mBack_but.setOnClickListener(this);
		header = (TextView) findViewById(R.id.webview_header);
		// The header font is loaded straight from the micross.ttf asset instead of through Setter.
		mFont = Typeface.createFromAsset(getAssets(), "micross.ttf");
		header.setTypeface(mFont);
		header.setText(Const.WebviewHeader);
		webview = (WebView) findViewById(R.id.WebName);
		webview.setWebViewClient(new WebViewClient() {
			ProgressDialog progressDialog;
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Both branches call loadUrl on the view themselves; the returned flag is true
				// only for the ".pdf" branch.
				boolean openExternal = false;
				// PDFs are shown through the Google Docs viewer
				if (url != null && url.endsWith(".pdf")) {
					view.loadUrl("https://docs.google.com/gview?embedded=true&url="+url);
					openExternal = true;
				} else
					view.loadUrl(url);
				return openExternal;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

		});
		webview.getSettings().setJavaScriptEnabled(true);
		// The null check comes before endsWith; a null Social_url falls to the else branch and is
		// passed to loadUrl as it is.
		if (Const.Social_url != null && Const.Social_url.endsWith(".pdf")) {
			webview.loadUrl("http://docs.google.com/gview?embedded=true&url="
					+ Const.Social_url);
		} else {
			webview.loadUrl(Const.Social_url);
		}

		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
	}

	@Override
	public void onBackPressed() {
		if(webview.canGoBack()){
			webview.goBack();
		}else{
			Class<?> lastActivity;
			try {
				// The stored value must be a fully qualified class name. It defaults to this
				// class's own name, so with no saved entry this screen reopens itself.
				SharedPreferences prefs = this.getSharedPreferences(
					      "X", Context.MODE_PRIVATE);
					  lastActivity =
					    Class.forName(prefs.getString("lastActivity", Webview_Activity.class.getName()));
			} catch (ClassNotFoundException e) {
				// Class.forName throws this for a name that cannot be found; this class is then
				// used as the target.
				lastActivity = Webview_Activity.class;
			}
		Intent i = new Intent(mContext, lastActivity);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
	}
	/**
	 * Repeats the fallback navigation of onBackPressed, but without first stepping back through
	 * web history.
	 */
	@Override
	public void onClick(View v) {
		Class<?> lastActivity;
		try {
			SharedPreferences prefs = this.getSharedPreferences(
				      "X", Context.MODE_PRIVATE);
				  lastActivity =
				    Class.forName(prefs.getString("lastActivity", Webview_Activity.class.getName()));
		} catch (ClassNotFoundException e) {
			lastActivity = Webview_Activity.class;
		}
	Intent i = new Intent(mContext, lastActivity);
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(i);
	finish();
	}
}
