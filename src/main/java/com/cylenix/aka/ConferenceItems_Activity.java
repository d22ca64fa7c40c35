/*
 * Lists the conferences of the type chosen on the previous screen, read from Const.conferenceType.
 * init sets the header from that type, wires the list and starts a ConferenceAsyncTask that is
 * given the ListView. The task reports the conference ids back through PostExecute. Tapping a row
 * stores the id at that position in Const.conference_id, which ConferencesDetail_Activity reads,
 * and then finishes this screen. Back returns to Conferences_Activtiy.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.ConferenceAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;

import java.util.ArrayList;

public class ConferenceItems_Activity extends Activity implements
		ConferenceAsyncTask.ConferenceTaskActivtiy, View.OnClickListener {

	ListView conferenceItemListview;
	TextView conferenceItemHeader;
	Context context;
	ArrayList<String> RegConfId;
	ArrayList<String> RegConfTitle;
	ArrayList<String> InterConfId;
	ArrayList<String> InterConfTitle;
	TextView mHeadText;
	Button mBack_but;
	Setter setter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conference_items);
		context = ConferenceItems_Activity.this;
		init();

	}

	public void init() {

		setter = new Setter(context);

		mHeadText = (TextView) findViewById(R.id.conferenceitem_header);

		mHeadText.setTypeface(setter.get_font(context));

		mBack_but = (Button) findViewById(R.id.ConfItemBackButton);
		mBack_but.setOnClickListener(this);

		conferenceItemListview = (ListView) findViewById(R.id.conferenceitems_listview);
		conferenceItemHeader = (TextView) findViewById(R.id.conferenceitem_header);
		// The header shows the selected conference type in upper case.
		conferenceItemHeader.setText(Const.conferenceType.toUpperCase());

		conferenceItemListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
					// The id comes from the list that PostExecute stored, taken at the tapped
					// row's position.
					Const.conference_id = InterConfId.get(position);
					Intent conferenceDetailIntent = new Intent(context,
							ConferencesDetail_Activity.class);
					context.startActivity(conferenceDetailIntent);
					// Finishing here means the detail screen's back handling has to start this
					// activity again.
					finish();

			}
		});

			// No adapter is set in this activity; the ListView itself is handed to the task.
			ConferenceAsyncTask asy = new ConferenceAsyncTask(context,
					conferenceItemListview);
			asy.execute();
	}
	
	/**
	 * Only the id list is kept; the titles, places and dates passed in are not stored. Because the
	 * return type is Void, the method has to return null.
	 */
	@Override
	public Void PostExecute(ArrayList<String> Inter_ConfId,
			ArrayList<String> Inter_ConfTitle,ArrayList<String> Inter_Confplace,ArrayList<String> Inter_ConfDate) {
		// The conference ids are what the item click hands on as conference_id
		InterConfId = Inter_ConfId;

		return null;
	}
	
	@Override
	public void onBackPressed() {
		Intent conferencesIntent = new Intent(context,
				Conferences_Activtiy.class);		
		startActivity(conferencesIntent);
		finish();
}
		
@Override
public void onClick(View v) {
	Intent conferencesIntent = new Intent(context, Conferences_Activtiy.class);		
	startActivity(conferencesIntent);
	finish();	
}
}
