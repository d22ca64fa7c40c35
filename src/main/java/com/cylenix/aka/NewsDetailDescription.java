/*
 * Shows one news item: the title as centred text and the description as HTML in a WebView. Both
 * values come from Const.news_name and Const.news_desc, which NewsActivity sets just before it
 * starts this screen. Back, by key or button, starts NewsActivity again and finishes this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.example.Utils.Const;
import com.example.Utils.Setter;

public class NewsDetailDescription extends Activity implements View.OnClickListener{
 TextView mNewsTitle,mHeadText;
 Context context;
 Button mBack_but;
 Setter setter;
 WebView mNews_Webname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newsdetail);
        context=this;
        init();
    }
    private void init() {
        setter=new Setter(context);
        
        mNews_Webname=(WebView)findViewById(R.id.news_webname);
        mHeadText=(TextView)findViewById(R.id.NewsDescHeadText);
        mHeadText.setTypeface(setter.get_font(context));
        
        mBack_but=(Button)findViewById(R.id.NewsDescBackButton);
        mBack_but.setOnClickListener(this);
        
        mNewsTitle=(TextView)findViewById(R.id.NewsTitle);
        mNewsTitle.setTypeface(setter.get_font(context));
        mNewsTitle.setGravity(Gravity.CENTER);
        mNewsTitle.setText(Const.news_name);
       
        // The description is appended after a fixed HTML prefix whose style gives white text on a
        // pink background. The view's own background is then set to dark_pink.
        mNews_Webname.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}</style></head><body></body></html>"+Const.news_desc,"text/html", "UTF-8", null);
        mNews_Webname.setBackgroundColor(getResources().getColor(R.color.dark_pink));
        // Where a setting is applied twice, the later call is the one in effect. The default font
        // size ends at 22, not 16, and scrollbar fading ends off.
        mNews_Webname.getSettings().setDefaultFontSize(16);
        mNews_Webname.getSettings().setBuiltInZoomControls(true);
        mNews_Webname.getSettings().setSupportZoom(true);
        mNews_Webname.getSettings().setDisplayZoomControls(false);
        // Wide viewport together with overview mode opens the page zoomed out to its full width.
        // Pinch zoom is allowed while the on-screen zoom buttons stay hidden.
        mNews_Webname.getSettings().setUseWideViewPort(true);
        mNews_Webname.getSettings().setLoadWithOverviewMode(true);
        // SINGLE_COLUMN reflows the content to the screen width. ProgramDetail_Activity uses
        // NORMAL for the same kind of page.
        mNews_Webname.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mNews_Webname.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mNews_Webname.setScrollbarFadingEnabled(true);
        mNews_Webname.setScrollbarFadingEnabled(false);
        mNews_Webname.setVerticalFadingEdgeEnabled(false);
        mNews_Webname.setVerticalScrollBarEnabled(false);
        mNews_Webname.getSettings().setDefaultFontSize(22);
        // LARGEST scales text to 200% of normal, on top of the default font size set just above.
        mNews_Webname.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
            
    }
    @Override
    public void onBackPressed() {
        Intent news=new Intent(context,NewsActivity.class);
        startActivity(news);
        finish();
    }
    @Override
    public void onClick(View v) {
        Intent news=new Intent(context,NewsActivity.class);
        startActivity(news);
        finish();
    }
   
}
