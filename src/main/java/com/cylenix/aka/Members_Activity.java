/*
 * Shows the member portal inside a WebView with JavaScript and zoom enabled, and keeps link
 * navigation in the same view. Back returns to the dashboard.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Members_Activity extends Activity{
	
	Context mContext;
	WebView member_webView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.members);
		mContext = this;
		
		
		
		member_webView=(WebView)findViewById(R.id.memebers_webview);
		
		member_webView.setWebViewClient(new WebViewClient() {
			
			
			ProgressDialog progressDialog;
		
		    // Loading the URL in this view and returning true keeps navigation inside the app
		    // instead of launching a browser.
		    public boolean shouldOverrideUrlLoading(WebView view, String url)
		    {
		        view.loadUrl(url);
		        return true;
		    }
		    
		    public void onLoadResource (WebView view, String url) 
		    {
		    
		    }
		    
		    public void onPageFinished(WebView view, String url)
		    {
		    }
		    
		});
		
		member_webView.getSettings().setJavaScriptEnabled(true);
		
		member_webView.loadUrl("https://members.example/eweb/StartPage.aspx?Site=AKA");
		// Colour 0 is fully transparent, so the layout background shows behind the page.
		member_webView.setBackgroundColor(0);
		member_webView.getSettings().setBuiltInZoomControls(true);
		member_webView.getSettings().setSupportZoom(true);
		
		
		
	    }
	
	@Override
	public void onBackPressed() 
	{
		Intent dashBoardIntent = new Intent(mContext, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

}
