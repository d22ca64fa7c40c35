/*
 * Lists received messages. InboxAsyncTask is handed the ListView and, through PostInboxResponse,
 * delivers the adapter together with parallel lists of subjects, bodies, ids, dates and sender
 * addresses. The activity keeps these lists so that a tapped row's position can be looked up in
 * msgId and mailId. A tap clears Const.isSent, stores the id in Const.mess_id and opens
 * InboxDetails_Activity with the sender as the "Email" extra. Back returns to Messaging_Activity.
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

import asyncTask.InboxAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.InboxAdapter;

import java.util.ArrayList;

public class Inbox_Activity extends Activity implements InboxAsyncTask.InboxResponse,
		AdapterView.OnItemClickListener, View.OnClickListener {
	Context context;
	ListView inboxLv;
	Button mBack_but;
	TextView mHeadText;
	Setter setter;

	/**
	 * Empty until PostInboxResponse replaces them. Each list is indexed by row position, so a tap
	 * before the response would be out of range.
	 */
	ArrayList<String> sub = new ArrayList<String>();
	ArrayList<String> msg = new ArrayList<String>();
	ArrayList<Integer> msgId = new ArrayList<Integer>();
	ArrayList<String> createDate = new ArrayList<String>();
	ArrayList<String> mailId = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inbox);
		context = this;
		init();
	}

	public void init() {
		setter = new Setter(context);
		mHeadText = (TextView) findViewById(R.id.InboxHeadText);
		mHeadText.setTypeface(setter.get_font(context));
		inboxLv = (ListView) findViewById(R.id.inbox_lv);
		mBack_but = (Button) findViewById(R.id.inboxBackButton);
		mBack_but.setOnClickListener(this);
		inboxLv.setOnItemClickListener(this);
		// This class never calls setAdapter, so binding the adapter to inboxLv is left to the
		// task, which receives the view.
		InboxAsyncTask obj = new InboxAsyncTask(context, inboxLv);
		obj.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// InboxDetails_Activity reads this flag to show the reply button and to choose where back
		// leads.
		Const.isSent = false;
		Const.mess_id = msgId.get(position);
		Intent intent = new Intent(context, InboxDetails_Activity.class);
		intent.putExtra("Email", mailId.get(position));
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		Intent messagingIntent = new Intent(context, Messaging_Activity.class);
		startActivity(messagingIntent);
		finish();
	}

	@Override
	public void PostInboxResponse(InboxAdapter adapter,
			ArrayList<String> subData, ArrayList<String> msgData,
			ArrayList<Integer> msgId, ArrayList<String> dateData,
			ArrayList<String> mailData) {
		// The fields now refer to the task's own lists rather than copies, and then the adapter is
		// told to redraw.
		this.sub = subData;
		this.msg = msgData;
		this.msgId = msgId;
		this.createDate = dateData;
		this.mailId = mailData;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		Intent messagingIntent = new Intent(context, Messaging_Activity.class);
		startActivity(messagingIntent);
		finish();
	}

}
