/*
 * Lists social media links from SocialMediaAsyncTask and opens the tapped one in Webview_Activity.
 * The task reports ids, names, links and types through PostExecute. PostExecute builds the adapter
 * and keeps the names and links, so a row position can select both. Before leaving, a tap records
 * this activity's class name under lastActivity in the X preferences and passes the header and URL
 * through Const.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.SocialMediaAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.SocialMedia_Adapter;

import java.util.ArrayList;

public class SocialMedia_Activity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener,SocialMediaAsyncTask.SocialFeedTask {

	ListView mListView;
	Context context;
	Button mBack_but;
	SocialMedia_Adapter madapter;
	ArrayList<String> name;
	ArrayList<String> link;
	Setter setter;
	TextView mHeadtext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_media);
		context = this;
		init();

	}

	private void init() {
		setter=new Setter(context);
		mHeadtext=(TextView)findViewById(R.id.SocialMediaHeadText);
		mHeadtext.setTypeface(setter.get_font(context));
		mBack_but=(Button)findViewById(R.id.socialMediaBackButton);
		mBack_but.setOnClickListener(this);
		// The task starts before mListView is looked up; PostExecute needs mListView already
		// assigned, which holds when the result is delivered on the main thread after init
		// returns.
		SocialMediaAsyncTask task = new SocialMediaAsyncTask(context);
		task.execute();
		mListView = (ListView) findViewById(R.id.Social_ListView);
		mListView.setVerticalFadingEdgeEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setOnItemClickListener(this);

	}

	 @Override
	  public void onBackPressed() {
	   Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
	   startActivity(dashBoardIntent);
	   finish();
	  }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		SharedPreferences prefs = context.getSharedPreferences(
				"X", Context.MODE_PRIVATE);
		// commit writes synchronously, so the value is stored before Webview_Activity starts and
		// this screen finishes.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("lastActivity", context.getClass().getName());
		editor.commit();

		// name and link share row order; tapping the second row puts the second name in
		// WebviewHeader and the second link in Social_url.
		Const.WebviewHeader = name.get(position);
		Const.Social_url = link.get(position);
		startActivity(new Intent(context, Webview_Activity.class));
		finish();
	}

	@Override
	public void PostExecute(ArrayList<String> social_id, ArrayList<String> social_name,
			ArrayList<String> social_link, ArrayList<String> social_type) {
		name = social_name;
		link = social_link;

		madapter = new SocialMedia_Adapter(context, social_id, social_name, social_link,
				social_type);
		mListView.setAdapter(madapter);
	}

	@Override
	public void onClick(View v) {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

}
