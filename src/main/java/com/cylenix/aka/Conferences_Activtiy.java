/*
 * Shows the fixed list of conference types from Const.conferenceNames. Tapping one saves its name
 * in Const.conferenceType, where ConferenceItems_Activity reads it, and opens that screen. The
 * back key and the back button both go to NewsAndEvents_Acitivity, and each kind of navigation
 * finishes this screen.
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

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.Conference_adapter;

public class Conferences_Activtiy extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	ListView conferenceListview;
	Context context;
	Conference_adapter confAdapter;
	Button mBack_but;
	TextView mHeadText;
	Setter setter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.conference);
		context = Conferences_Activtiy.this;
		init();

	}

	private void init() {

		setter = new Setter(context);
		 mHeadText=(TextView) findViewById(R.id.conference_header_txt);
		 mHeadText.setTypeface(setter.get_font(context));
		conferenceListview = (ListView) findViewById(R.id.conference_lv);

		conferenceListview.setOnItemClickListener(this);

		mBack_but = (Button) findViewById(R.id.ConfBackButton);
		mBack_but.setOnClickListener(this);
		
		// The adapter and the click handler both index Const.conferenceNames, so pos maps straight
		// to an array index; tapping the third row stores conferenceNames[2].
		confAdapter = new Conference_adapter(this, Const.conferenceNames);
		conferenceListview.setAdapter(confAdapter);
	}
	
	@Override
	public void onBackPressed() {
		Intent news = new Intent(context,
				NewsAndEvents_Acitivity.class);
		startActivity(news);
		finish();
}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		Const.conferenceType = Const.conferenceNames[pos];
		Intent conferenceItemIntent = new Intent(context,
				ConferenceItems_Activity.class);
		startActivity(conferenceItemIntent);
		// Because this screen finishes, ConferenceItems_Activity has to start it again to go back,
		// which its back handling does.
		finish();

	}

	@Override
	public void onClick(View v) {
		Intent news = new Intent(context,
				NewsAndEvents_Acitivity.class);		
		startActivity(news);
		finish();
		
	}

}
