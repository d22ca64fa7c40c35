/*
 * Opens the document at Const.Document_Path in a WebView through the Google Docs viewer and lets
 * the user zoom it. init builds the viewer URL and applies the display settings. Back and the
 * header button both return to TextDocument_Activity and finish this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Utils.Const;
import com.example.adapter.Textdoc_adapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TextDocumentDetails_Activity extends Activity implements View.OnClickListener{

	Context context;
	ArrayList<String> Documentdesc;
	Textdoc_adapter madapter;
	TextView Docu_desc;
	TextView Document_Title;
	ImageView img;
	ImageLoader mImageLoader ;
	Button mBack_but;
	WebView textdocumentdetails;
	DisplayImageOptions options;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textdocument_details);
		context = this;
		init();
	}

	public void init() {
		 textdocumentdetails = (WebView) findViewById(R.id.textdocument_webview);
		 mBack_but=(Button)findViewById(R.id.textDecBackButton);
		 mBack_but.setOnClickListener(this);
		 
		 // JavaScript is enabled before the page is requested, so the viewer's scripts run on the
		 // first load.
		 textdocumentdetails.getSettings().setJavaScriptEnabled(true);
		 // Document_Path is placed after url= without encoding, so it must already be valid inside
		 // a query string.
		 textdocumentdetails.loadUrl("https://docs.google.com/gview?embedded=true&url="+Const.Document_Path);
		 // Pinch zoom works without on-screen buttons, and a wide viewport is scaled to fit the
		 // screen width.
		 textdocumentdetails.getSettings().setBuiltInZoomControls(true);
		 textdocumentdetails.getSettings().setSupportZoom(true);
		 textdocumentdetails.getSettings().setDisplayZoomControls(false);
		 textdocumentdetails.getSettings().setUseWideViewPort(true);
		 textdocumentdetails.getSettings().setLoadWithOverviewMode(true);
		 textdocumentdetails.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		 textdocumentdetails.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		 textdocumentdetails.setScrollbarFadingEnabled(false);
		 textdocumentdetails.setVerticalFadingEdgeEnabled(false);   
		 textdocumentdetails.setVerticalScrollBarEnabled(false);
		 // Text is scaled to LARGEST and the default font size is 22; like the settings above,
		 // both are set after loading starts.
		 textdocumentdetails.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		 textdocumentdetails.getSettings().setDefaultFontSize(22);
		 
		 
	}
	 @Override
	  public void onBackPressed() {
	   Intent textDocumentIntent = new Intent(context, TextDocument_Activity.class);
	   startActivity(textDocumentIntent);
	   finish();
	  }
	@Override
	public void onClick(View v) {
		Intent textDocumentIntent = new Intent(context, TextDocument_Activity.class);
		startActivity(textDocumentIntent);
		finish();
		
	}
}
