/*
 * Lists message-board titles and opens a detail screen for the tapped one. init starts
 * MessageBoardListAsync, whose postExecute callback supplies parallel id and title lists. The ids
 * are kept so that a tap at position n puts the n-th id into the static Const.Message_id before
 * MessageDetail starts. The back button and back key both return to the dashboard.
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

import asyncTask.MessageBoardListAsync;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.MessageBoard_list_Adaptor;

import java.util.ArrayList;

public class MessageBoard_Activity extends Activity implements MessageBoardListAsync.GetMessageList, View.OnClickListener{
	String temp;
	Button mBack_but;
	TextView mHeadText;
	Context context;
	Setter setter; 
	ArrayList<String> message_Title;
	/**
	 * Filled only by postExecute. Its indexes line up with message_Title and with the adapter's
	 * row positions.
	 */
	ArrayList<String> msg_id;
	ListView message_list;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.messageboard);
		context=this;
		init();
	}
	public void init(){

		mHeadText=(TextView)findViewById(R.id.msgHeadText);
		setter=new Setter(context);
		mHeadText.setTypeface(setter.get_font(context));

		message_list=(ListView)findViewById(R.id.message_boade_lv);
		
		mBack_but=(Button)findViewById(R.id.msgBackButton);
		mBack_but.setOnClickListener(this);

		message_list.setVerticalFadingEdgeEnabled(false);
		message_list.setVerticalScrollBarEnabled(false);


		MessageBoardListAsync MessageBoardtask=new MessageBoardListAsync(context);
		MessageBoardtask.execute();


		// opens the detail view of the tapped message
		message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent message = new Intent(context,MessageDetail.class);

				// Must be set before startActivity, because MessageDetail reads Const.Message_id
				// in its init to fetch that message.
				Const.Message_id=msg_id.get(arg2);
				startActivity(message);
				finish();
			}
		});
	}
	
	@Override
	public void postExecute(ArrayList<String> msg_ids, ArrayList<String> messageTitle) {
		
		message_Title=messageTitle;
		msg_id=msg_ids;
		MessageBoard_list_Adaptor message_adapter = new MessageBoard_list_Adaptor(context,msg_ids,messageTitle);
		message_list.setAdapter(message_adapter);
	}
	@Override
	public void onBackPressed() {
		Intent dashBoardActivity = new Intent(context,DashBoard_Activity.class);
		startActivity(dashBoardActivity);
		finish();
	}
	@Override
	public void onClick(View v) {
		Intent dashBoardActivity = new Intent(context,DashBoard_Activity.class);
		startActivity(dashBoardActivity);
		finish();
	}

	
}
