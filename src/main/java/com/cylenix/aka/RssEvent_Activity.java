/*
 * Lists news or event feed items and hands the tapped one to RssEventDetailDescription through
 * static fields in Const. init sets the header from Const.Current_Feed and starts
 * RssEventAsyncTask on Const.Feed_url with the ListView. The task reports back through PostExecute
 * with its adapter and the parsed items. Those items are kept so that a tap can be resolved by its
 * position. Back and the header button return to DashBoard_Activity.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.RssEventAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.RssEventAdapter;
import com.example.model.RSSEvent;

import java.util.ArrayList;

public class RssEvent_Activity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener,RssEventAsyncTask.RssEventTask {
	Context mContext;
	Button mBack_but;
	ListView mRssEventlv;
	TextView mHeadText;
	Setter setter;
	/**
	 * Items in row order, filled only by PostExecute; onItemClick indexes it directly by position.
	 */
	ArrayList<RSSEvent> mEventList;
	RssEventAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rssevent);
		mContext = this;
		init();
	}

	private void init() {
		setter=new Setter(mContext);
		mHeadText = (TextView) findViewById(R.id.RssHeadText);
		mHeadText.setTypeface(setter.get_font(mContext));
		mBack_but = (Button) findViewById(R.id.RssEventBackButton);
		mBack_but.setOnClickListener(this);
		mRssEventlv = (ListView) findViewById(R.id.RssEvent_ListView);
		mRssEventlv.setOnItemClickListener(this);
		mRssEventlv.setVerticalFadingEdgeEnabled(false);
		mRssEventlv.setVerticalScrollBarEnabled(false);
		
		// Both branches start the same task on the same URL and differ only in the header text, so
		// what is loaded depends on Const.Feed_url.
		if (Const.Current_Feed== Const.RSSNEWS){
			mHeadText.setText("AKA NEWS");
			RssEventAsyncTask task=new RssEventAsyncTask(mContext,mRssEventlv);	
			task.execute(Const.Feed_url);
		}
		else{
			mHeadText.setText("AKA EVENTS");
			RssEventAsyncTask task=new RssEventAsyncTask(mContext,mRssEventlv);	
			task.execute(Const.Feed_url);
		}
		
	}

	 @Override
	  public void onBackPressed() {
	   Intent dashBoardIntent = new Intent(mContext, DashBoard_Activity.class);
	   startActivity(dashBoardIntent);
	   finish();
	  }
	@Override
	public void onClick(View v) {
		Intent dashBoardIntent = new Intent(mContext, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Copies the tapped item's title, description, link and date into Const, where the detail
		// screen reads them in its init. feeddetail records RSSNEWS or the literal RSS_EVENT. For
		// example, tapping the first row copies the fields of mEventList.get(0).
		if(Const.Current_Feed== Const.RSSNEWS){
			Const.feeddetail = Const.RSSNEWS;
			Intent rss = new Intent(this, RssEventDetailDescription.class);
			Const.rssTitle=mEventList.get(position).getTitle();
			Const.rssDesc=mEventList.get(position).getDesc();
			Const.rssLink=mEventList.get(position).getLinks();
			Const.rssDate=mEventList.get(position).getDate();
			startActivity(rss);
			finish();
		}
		else{
			Const.feeddetail = "RSS_EVENT";
			Intent rss = new Intent(this, RssEventDetailDescription.class);
			Const.rssTitle=mEventList.get(position).getTitle();
			Const.rssDesc=mEventList.get(position).getDesc();
			Const.rssLink=mEventList.get(position).getLinks();
			Const.rssDate=mEventList.get(position).getDate();
			Log.d("RSSdATE",Const.rssDate);
			startActivity(rss);
			finish();
		 
		}
		
	}

	@Override
	public void PostExecute(RssEventAdapter rssAdapter, ArrayList<RSSEvent> mfeedItems) {
		mEventList=mfeedItems;
		// The adapter comes from the task; the list is stored before the rows are refreshed, so
		// taps and the displayed rows match.
		rssAdapter.notifyDataSetChanged();
		
		
	}
}
