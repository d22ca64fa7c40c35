/*
 * Lists live-feed entries fetched by LiveFeedsAsyncTask and opens the tapped entry in
 * Webview_Activity. init starts the task, which calls PostExecute with parallel lists of ids,
 * names, links and types. Those lists fill the adapter, and the names and links are kept for click
 * lookups. A tap records this activity's class name under "lastActivity" in the "X" preferences.
 * It then hands the title and URL over through static Const fields before starting the web view.
 * The back button and back key both go to PresidentsCorner_Activity.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.LiveFeedsAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.LiveFeeds_Adapter;

import java.util.ArrayList;

public class LiveFeed_Activity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,LiveFeedsAsyncTask.LiveFeedTask{

	Context context;
	Button mBack_but;

	TextView mHeadText;
	LiveFeeds_Adapter mAdapter;
	Setter setter;
	ListView mListView;
	/**
	 * Assigned only in PostExecute. Rows exist only once the adapter is set there, so a tap always
	 * finds these lists filled, with indexes matching list positions.
	 */
	ArrayList<String> name,link;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.livefeeds);
		context=this;
		init();
	}
	private void init()
	{
		setter=new Setter(context);

		mHeadText=(TextView)findViewById(R.id.LiveFeedHeadText);
		mHeadText.setTypeface(setter.get_font(context));

		mBack_but=(Button)findViewById(R.id.LiveFeedsBackButton);
		mBack_but.setOnClickListener(this);

		mListView=(ListView)findViewById(R.id.Livefeed_ListView);
		mListView.setVerticalFadingEdgeEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setOnItemClickListener(this);



		LiveFeedsAsyncTask task=new LiveFeedsAsyncTask(context);
		task.execute();


	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// context is this activity, so the saved name is LiveFeed_Activity's class name. commit
		// writes synchronously, before the next screen starts.
		SharedPreferences save=context.getSharedPreferences("X",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit=save.edit();
		edit.putString("lastActivity", context.getClass().getName());
		edit.commit();
		// The title and URL are passed through static Const fields rather than intent extras.
		Const.WebviewHeader=name.get(position);
		Const.Social_url=link.get(position);
		startActivity(new Intent(context, Webview_Activity.class));
		finish();

	}
	@Override
	public void PostExecute(ArrayList<String> live_id, ArrayList<String> live_name,
			ArrayList<String> live_link, ArrayList<String> live_type) {
		 name=live_name;
		 link=live_link;
			mAdapter=new LiveFeeds_Adapter(context, live_id, live_name, live_link, live_type);
			mListView.setAdapter(mAdapter);

	}
	

	@Override
	public void onClick(View v) {
		Intent presidentsCornerIntent = new Intent(context,PresidentsCorner_Activity.class);
		presidentsCornerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(presidentsCornerIntent);
		finish();
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this activity. The explicit start then brings the
		// corner screen forward, and CLEAR_TOP removes any activities above it if it is already in
		// the stack.
		super.onBackPressed();
		Intent presidentsCornerIntent = new Intent(context,PresidentsCorner_Activity.class);
		presidentsCornerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(presidentsCornerIntent);
		finish();
	}
	
	
	
}
