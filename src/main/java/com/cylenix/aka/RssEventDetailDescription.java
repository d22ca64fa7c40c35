/*
 * Shows one news or events item whose title, date, link and description were left in Const by
 * RssEvent_Activity. init reads those statics, chooses the header from Const.Current_Feed, and
 * renders the link plus the description as HTML in a WebView. Back and the header button both
 * reopen RssEvent_Activity and finish this screen, so the list is rebuilt rather than resumed.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.example.Utils.Const;
import com.example.Utils.Setter;

public class RssEventDetailDescription extends Activity implements
		
		View.OnClickListener{
	WebView mRss_Webname;
	Context mContext;
	 Button mBack_but;
	 TextView mHeadText,mrssTitle,mrssDate;
	 /**
	  * get_font supplies the Typeface that the header, title and date all use.
	  */
	 Setter setter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rsseventdetail);
		mContext=this;
		init();
	}

	private void init() {
		setter=new Setter(mContext);
		mRss_Webname=(WebView)findViewById(R.id.Rss_webname);
		mHeadText=(TextView)findViewById(R.id.RssDescHeadText);
		mHeadText.setTypeface(setter.get_font(mContext));
		mBack_but=(Button)findViewById(R.id.RssDescBackButton);
		mBack_but.setOnClickListener(this);
		mrssTitle=(TextView)findViewById(R.id.RssTitle);
		mrssDate=(TextView)findViewById(R.id.RssDate);
		mrssTitle.setTypeface(setter.get_font(mContext));
		mrssTitle.setText(Const.rssTitle);
		
		mrssDate.setTypeface(setter.get_font(mContext));
		mrssDate.setText(Const.rssDate);
		
		if(Const.Current_Feed==Const.RSSNEWS){
			mHeadText.setText("AKA NEWS");
		}
		else{
			mHeadText.setText("AKA EVENTS");
		}
		// The link is HTML-encoded because it goes both inside the href attribute and into the
		// visible text; Const.rssDesc is appended as it is, so any markup in the description is
		// rendered.
		String rssLink = TextUtils.htmlEncode(String.valueOf(Const.rssLink));
		mRss_Webname.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}"
                + "</style></head><body><a href=\""+rssLink+"\">"+rssLink+"</a></body></html>"
                + Const.rssDesc+"\n", "text/html", "UTF-8", null);
		mRss_Webname.setBackgroundColor(getResources().getColor(R.color.dark_pink));
		mRss_Webname.getSettings().setDefaultFontSize(16);
		mRss_Webname.getSettings().setBuiltInZoomControls(true);
        mRss_Webname.getSettings().setSupportZoom(true);
        mRss_Webname.getSettings().setDisplayZoomControls(false);
        mRss_Webname.getSettings().setUseWideViewPort(true);
        mRss_Webname.getSettings().setLoadWithOverviewMode(true);
        mRss_Webname.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mRss_Webname.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mRss_Webname.setScrollbarFadingEnabled(true);
        // Fading is switched on and then off; the later call is the one in effect.
        mRss_Webname.setScrollbarFadingEnabled(false);
        mRss_Webname.setVerticalFadingEdgeEnabled(false);   
        mRss_Webname.setVerticalScrollBarEnabled(false);
        // The default font size was set to 16 above; this 22 replaces it, and LARGEST text scaling
        // applies on top of it.
        mRss_Webname.getSettings().setDefaultFontSize(22);
        mRss_Webname.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
	}
	
	 @Override
	  public void onBackPressed() {
	   Intent news = new Intent(mContext, RssEvent_Activity.class);
	   startActivity(news);
	   finish();
	  }
	@Override
	public void onClick(View v) {
		Intent news = new Intent(mContext, RssEvent_Activity.class);
		startActivity(news);
		finish();
	}

	}
