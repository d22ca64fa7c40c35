/*
 * Shows one message-board post. init starts MessageDetailsAsync with the id left in
 * Const.Message_id by the list screen. PostExecute puts the title in a TextView and renders the
 * description in a WebView, styled as white text on a pink background. The back button and back
 * key both return to MessageBoard_Activity, which reloads its list.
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

import asyncTask.MessageDetailsAsync;

import com.example.Utils.Const;
import com.example.Utils.Setter;

public class MessageDetail extends Activity implements MessageDetailsAsync.MsgDetails, View.OnClickListener{
	TextView msg_titles;
	WebView msg_details;
	Button mBack_but;
	TextView mHeadText;
	Const constant;
	Context context;
	Setter setter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageboard_detail);
		context=this;
		init();
	}
	public void init()
	{
		setter=new Setter(context);
		mHeadText=(TextView)findViewById(R.id.msg_title);
		mHeadText.setTypeface(setter.get_font(context));
		
		msg_details=(WebView)findViewById(R.id.aka_msg_webname);
		msg_titles=(TextView)findViewById(R.id.aka_Title);
		msg_titles.setTypeface(setter.get_font(context));
		
		mBack_but=(Button)findViewById(R.id.msgDescBackButton);
		mBack_but.setOnClickListener(this);
		
		MessageDetailsAsync msg_details_async=new MessageDetailsAsync(context,Const.Message_id);
		msg_details_async.execute();
	}
	@Override
	public void PostExecute(String msg_id, String msg_title, String msg_descp) {
		// the markup contains '#', so it is loaded without a data: URL
		msg_details.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}</style></head><body></body></html>"+ msg_descp, "text/html", "UTF-8", null);
		// The view background is also set from the dark_pink colour resource, so areas outside the
		// page content match.
		msg_details.setBackgroundColor(getResources().getColor(R.color.dark_pink));
		// This size of 16 is overridden by the last call in this method, which sets 22.
		msg_details.getSettings().setDefaultFontSize(16);

		// The trailing newline leaves a blank line under the title.
		msg_titles.setText(msg_title+"\n");
		msg_details.getSettings().setBuiltInZoomControls(true);
		msg_details.getSettings().setSupportZoom(true);
		msg_details.getSettings().setDisplayZoomControls(false);
		// Wide viewport with overview mode scales the page to the screen width. SINGLE_COLUMN
		// reflows the text to fit the view's width.
		msg_details.getSettings().setUseWideViewPort(true);
		msg_details.getSettings().setLoadWithOverviewMode(true);
		
		msg_details.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		msg_details.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		msg_details.setScrollbarFadingEnabled(false);
		msg_details.setVerticalFadingEdgeEnabled(false);
		msg_details.setVerticalScrollBarEnabled(false);		
		msg_details.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		
	msg_details.getSettings().setDefaultFontSize(22);
        
        
	}
	
	@Override
	public void onBackPressed() {
		// Starting the list screen anew runs its init again, so the titles are fetched again.
		Intent messageBoardIntent = new Intent(context,MessageBoard_Activity.class);
		startActivity(messageBoardIntent);
		finish();
	}
	@Override
	public void onClick(View v) {
		Intent messageBoardIntent = new Intent(context,MessageBoard_Activity.class);
		startActivity(messageBoardIntent);
		finish();
	}

}
