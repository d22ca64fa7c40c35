/*
 * Entry screen for user messaging, made of a list and a new-message button. The list's
 * MessagingAdapter is built by InboxUnreadAsyncTask and passed back through
 * PostUnreadInboxResponse. The tapped row picks the target: row 0 opens the inbox and any other
 * row opens sent messages. New message opens CreateMessage_Activity with IsReply set to false. The
 * back button and back key return to the dashboard, and every navigation from here finishes this
 * activity.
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

import asyncTask.InboxUnreadAsyncTask;

import com.example.Utils.JSONParser;
import com.example.Utils.Setter;
import com.example.adapter.MessagingAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Messaging_Activity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener, InboxUnreadAsyncTask.UnreadInboxResponse {
	Context context;
	ListView mbList;
	Button mbCreateNew, mBack_but;
	Setter setter;
	TextView mHeadText, mbHeader;
	JSONParser jParser;
	JSONObject json;
	JSONObject JsonPostData;
	String result, content, userId, userEmail, UserEmail;
	JSONArray data = null;
	ArrayList<String> allUserId = new ArrayList<String>();
	ArrayList<String> allUserEmail = new ArrayList<String>();

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.messaging);
		context = this;
		jParser = new JSONParser();

		init();
	}

	public void init() {
		setter = new Setter(context);
		mHeadText = (TextView) findViewById(R.id.mb_header_tv); // Header
		mHeadText.setTypeface(setter.get_font(context));

		mbList = (ListView) findViewById(R.id.mb_list); // Body mbList
		mbList.setOnItemClickListener(this);

		mbCreateNew = (Button) findViewById(R.id.mb_new_message_btn); // New Message
																// button
		mbCreateNew.setOnClickListener(this);

		mBack_but = (Button) findViewById(R.id.messgaingDescBackButton); // Back button
		mBack_but.setOnClickListener(this);

		// Uses the same id as mHeadText, so mHeadText and mbHeader are the same TextView.
		mbHeader = (TextView) findViewById(R.id.mb_header_tv); // Header

		InboxUnreadAsyncTask inboxunreadTask = new InboxUnreadAsyncTask(context);
		inboxunreadTask.execute();
		
		
	}



	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Only position 0 is special-cased, so every row after the first opens the sent list.
		if (position == 0) {
			Intent inboxIntent = new Intent(context, Inbox_Activity.class);
			startActivity(inboxIntent);
			finish();
		} else {
			Intent sentMessageIntent = new Intent(context,
					SentMessage_Activity.class);
			startActivity(sentMessageIntent);
			finish();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.messgaingDescBackButton: // BackButton
			Intent dashBoardIntent = new Intent(context,
					DashBoard_Activity.class);
			startActivity(dashBoardIntent);
			finish();

			break;
		case R.id.mb_new_message_btn: // create new message
			Intent createMessage = new Intent(context,
					CreateMessage_Activity.class);
			// The IsReply extra is false for a message started from this screen.
			createMessage.putExtra("IsReply", false);
			startActivity(createMessage);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

	@Override
	public void PostUnreadInboxResponse(MessagingAdapter msgboardAdapter) {
		// The task builds the adapter itself, so this screen only attaches it. The list stays
		// empty until this callback runs.
		mbList.setAdapter(msgboardAdapter);
	}
}
