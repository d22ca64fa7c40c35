/*
 * Shows a list of events loaded by EventAsyncTask for the category held in Const.currentEvent, and
 * picks the heading from that same value. When the task's PostExecute callback delivers parallel
 * lists of ids, titles, places, start dates and end dates, the activity keeps the ids and binds an
 * Event_Adapter to the ListView. Tapping a row stores that row's id in Const.Events_Id and opens
 * EventDetail_Activity. Back or the back button returns to NewsAndEvents_Acitivity, and each
 * navigation finishes this activity.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.EventAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.Event_Adapter;

import java.util.ArrayList;

public class Event_Activity extends Activity implements EventAsyncTask.EventActivityTask, AdapterView.OnItemClickListener, View.OnClickListener{
	Setter setter;
	TextView mHeadText;
	Context context;
	ListView mEventlv;
	Button mBack_but;

	/**
	 * Ids from the last PostExecute, aligned with the list rows. Null until that callback arrives.
	 */
	ArrayList<String> Events_id;
	Event_Adapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.events);
		context = this;
		init();
	}
	private void init() { 
		setter = new Setter(context);
		mHeadText = (TextView)findViewById(R.id.EventHeadText);
		mHeadText.setTypeface(setter.get_font(context));
		mEventlv = (ListView)findViewById(R.id.Events_ListView);
		mBack_but = (Button)findViewById(R.id.EventsBackButton);
		mBack_but.setOnClickListener(this);
		mEventlv.setOnItemClickListener(this);
		mEventlv.setVerticalFadingEdgeEnabled(false);
		mEventlv.setVerticalScrollBarEnabled(false);
		// The category is read once, here. Changing Const.currentEvent later does not reload this
		// list.
		EventAsyncTask mAsyncTask = new EventAsyncTask(context,Const.currentEvent);
		mAsyncTask.execute();

		// Any value other than Const.INCOMING, including null, shows the past-events heading.
		if(Const.INCOMING.equals(Const.currentEvent)){
			mHeadText.setText("UPCOMING EVENTS");
		}else
		{
			mHeadText.setText("PAST EVENTS");
	
		}
	}
	@Override
	public void onBackPressed() {
		Intent mNews_Event = new Intent(context,NewsAndEvents_Acitivity.class);
		startActivity(mNews_Event);
		finish();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes the same event_id list the adapter was built from, so the stored id
		// matches the tapped row.
		Const.Events_Id = Events_id.get(position);
		Intent mEvent_det = new Intent(context,EventDetail_Activity.class);
		startActivity(mEvent_det);
		finish();

	}
	@Override
	public void onClick(View view) {
		Intent mNews_Event = new Intent(context,NewsAndEvents_Acitivity.class);
		startActivity(mNews_Event);
		finish();
	}
	@Override
	public void PostExecute(ArrayList<String> event_id,
			ArrayList<String> event_title, ArrayList<String> event_place,
			ArrayList<String> event_date, ArrayList<String> event_end_date) {
		Events_id = event_id;
		// All five lists are expected to be index-aligned, one entry per row.
		mAdapter = new Event_Adapter(context, event_id, event_title, event_place, event_date, event_end_date);
		mEventlv.setAdapter(mAdapter);
	}
}
