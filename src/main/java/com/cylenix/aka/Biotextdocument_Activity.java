/*
 * Shows a page of text fetched over the network. onCreate sets up the screen and, only when a
 * connection is available, starts a BioTextAsyncTask with content type presidents_corner. The task
 * hands its text back through PostExecute, which renders it in a WebView and sets zoom, layout and
 * scroll behaviour. The back button and the back key both return to PresidentsCorner_Activity and
 * finish this screen. readText separately reads a bundled raw resource byte by byte into a string.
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
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.BioTextAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class Biotextdocument_Activity extends Activity implements View.OnClickListener,BioTextAsyncTask.BioTask{
	
	Context context;
	TextView mHeadText;
	Button mBack_but;
	WebView bio_webText;
	/**
	 * Passed to BioTextAsyncTask as the kind of content to fetch.
	 */
	String content_type="presidents_corner";
	Setter setter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biotextdocument);	
		
		context=Biotextdocument_Activity.this;
		setter = new Setter(context);					
		
		mHeadText = (TextView) findViewById(R.id.biotextDescHeadText);
		mBack_but = (Button) findViewById(R.id.biotext_backbutton);
		mBack_but.setOnClickListener(this);
		
		bio_webText=(WebView) findViewById(R.id.bio_webname);
        
		mHeadText.setTypeface(setter.get_font(context));
				
		// Without a connection no task starts, so only the toast appears and the WebView stays
		// empty.
		if (Const.isConnectingToInternet(context)) {					
			BioTextAsyncTask biotextasync=new BioTextAsyncTask(context,content_type);
			biotextasync.execute();
			
		} else {
			Toast.makeText(context, Const.INTERNET_ERROR, Toast.LENGTH_SHORT)
					.show();
		}		
	}
	
	public void readText()
	{	
		byte[] buffer = null;
		InputStream is = getResources().openRawResource(R.raw.biotextdocument);
		BufferedInputStream bis = new BufferedInputStream(is);
		ByteArrayBuffer baf = new ByteArrayBuffer(50);
		int current = 0;
		try {
		// read() returns one byte as 0..255, or -1 at the end of the stream, so the loop stops
		// only at the end. The buffer starts at capacity 50 and grows as bytes are appended.
		while ((current = bis.read()) != -1){
			baf.append((byte)current);	
		}
	
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		 buffer = baf.toByteArray();   		
	
		// new String(byte[]) decodes with the platform default charset.
		String text = new String(buffer);
		
		
	}


	@Override
	public void onBackPressed() {
		Intent presidentsCornerIntent = new Intent(context,
				PresidentsCorner_Activity.class);
		// CLEAR_TOP brings an existing PresidentsCorner_Activity in the task to the front and
		// closes the screens above it, instead of stacking another copy.
		presidentsCornerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(presidentsCornerIntent);
		finish();
}
		
@Override
public void onClick(View v) {
	// Unlike the back key, this starts the screen without CLEAR_TOP.
	Intent presidentsCornerIntent = new Intent(context, PresidentsCorner_Activity.class);		
	startActivity(presidentsCornerIntent);
	finish();	
}	
@Override
public void PostExecute(String welcome_txt,String president_name, String president_image) {
	
	 // Only welcome_txt is used from the callback; president_name and president_image are ignored.
	 // The style rule sets white text on a pink background, and the fetched text is concatenated
	 // after this fixed markup.
	 String text = "<html><head>"
			   + "<style type=\"text/css\">body{color: #fff; background-color: #f564a6;}"
			   + "</style></head>"
			   + "<body>"
			   
			   + "</body></html>";
			
			bio_webText.loadDataWithBaseURL(null, text+welcome_txt, "text/html", "UTF-8", null);
			bio_webText.setBackgroundColor(getResources().getColor(R.color.dark_pink));	
			
			
			// The later setDefaultFontSize(22) overrides this value, so the page ends up at 22.
			bio_webText.getSettings().setDefaultFontSize(16);
			bio_webText.getSettings().setBuiltInZoomControls(true);			
			bio_webText.getSettings().setSupportZoom(true);
			// Pinch zoom stays available, but the on-screen zoom buttons are hidden.
			bio_webText.getSettings().setDisplayZoomControls(false);
			
			// Wide viewport plus overview mode makes the page open zoomed out to fit its width.
			// SINGLE_COLUMN reflows the text to the screen width.
			bio_webText.getSettings().setUseWideViewPort(true);
			bio_webText.getSettings().setLoadWithOverviewMode(true);
			bio_webText.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


			bio_webText.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			bio_webText.setScrollbarFadingEnabled(false);
			bio_webText.setVerticalFadingEdgeEnabled(false);
			

			bio_webText.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

			bio_webText.getSettings().setDefaultFontSize(22);
			
			bio_webText.setVerticalScrollBarEnabled(false);
			bio_webText.setHorizontalScrollBarEnabled(false);
		
	}    		
	
}
