/*
 * Shows sent messages fetched by SentMessageAsyncTask and opens the tapped one in
 * InboxDetails_Activity in sent mode. The task gets the ListView and reports five lists with the
 * adapter through PostInboxResponse. Only the id list is used here, to turn a row position into
 * Const.mess_id. Back and the header button return to Messaging_Activity.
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

import asyncTask.SentMessageAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.InboxAdapter;

import java.util.ArrayList;

public class SentMessage_Activity extends Activity implements
		SentMessageAsyncTask.SentMessageResponse, AdapterView.OnItemClickListener,View.OnClickListener {
	Setter setter;
	ListView sendMessageLv;
	Context context;
	Button mBack_but;
	/**
	 * These start empty and are swapped for the task's own lists in PostInboxResponse; each is
	 * indexed by row position.
	 */
	ArrayList<String> sub = new ArrayList<String>();
	ArrayList<String> msg = new ArrayList<String>();
	ArrayList<Integer> msgId = new ArrayList<Integer>();
	ArrayList<String> createDate = new ArrayList<String>();
	ArrayList<String> mailid = new ArrayList<String>();
	TextView mHeadText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sent_message);
		context = this;
		init();

	}

	public void init() {
		setter = new Setter(context);
		mHeadText=(TextView)findViewById(R.id.send_message_header);
		mHeadText.setTypeface(setter.get_font(context));
		mBack_but=(Button)findViewById(R.id.Send_messageBackButton);
		mBack_but.setOnClickListener(this);
		sendMessageLv = (ListView) findViewById(R.id.send_message_lv);
		sendMessageLv.setOnItemClickListener(this);
		SentMessageAsyncTask sentMessageTask = new SentMessageAsyncTask(
				context, sendMessageLv);
		sentMessageTask.execute();
	}

	 @Override
	  public void onBackPressed() {
	   Intent messagingIntent = new Intent(context, Messaging_Activity.class);
	   startActivity(messagingIntent);
	   finish();
	  }
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		// isSent and sent_text are set for InboxDetails_Activity, which opens next; tapping the
		// fourth row, for example, puts msgId.get(3) into mess_id.
		Const.isSent = true;
		Const.sent_text="SENT";
		Const.mess_id= msgId.get(position);
		Intent inboxDetails = new Intent(context, InboxDetails_Activity.class);

		startActivity(inboxDetails);
		finish();
	}

	@Override
	public void PostInboxResponse(InboxAdapter sentMessageAdapter,
			ArrayList<String> sub, ArrayList<String> msg,
			ArrayList<Integer> msgId, ArrayList<String> createDate,
			ArrayList<String> mailid)

	{

		this.sub = sub;
		this.msg = msg;
		this.msgId = msgId;
		this.createDate = createDate;
		this.mailid = mailid;
		// The lists are stored before the adapter is notified, so click handling sees the same
		// data that the rows show.
		sentMessageAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		Intent messagingIntent = new Intent(context, Messaging_Activity.class);
		startActivity(messagingIntent);
		finish();
	}

}
