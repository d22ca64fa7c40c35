/*
 * Shows one message loaded by InboxDetailAsyncTask, laid out as a received or a sent message
 * according to Const.isSent. When isSent is false, the reply button is visible and passes the
 * sender address from the "Email" extra to CreateMessage_Activity with IsReply set. When isSent is
 * true, the button is hidden. PostInboxResponse fills the header, date, subject and body. Back, or
 * the back button, returns to SentMessage_Activity or Inbox_Activity according to the same flag
 * and finishes this activity.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import asyncTask.InboxDetailAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;

public class InboxDetails_Activity extends Activity implements View.OnClickListener,InboxDetailAsyncTask.InboxDescTask {
	Setter setter;
	Context context;
	TextView msgHeadText,messageTitle,messageDescription,messageDate;
	Button mBack_but,buttonReply;
	String senderEmail;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inbox_details);
		context=this;
		init();
	}

	public void init() {
		setter = new Setter(context);
		buttonReply=(Button) findViewById(R.id.reply_message_btn);
		// Const.isSent is read again in the response callback and on navigation, so it must be set
		// before this screen starts; Inbox_Activity sets it to false.
		if(Const.isSent)
		buttonReply.setVisibility(View.INVISIBLE);
		else
		{
			buttonReply.setVisibility(View.VISIBLE);
			// Without this extra, senderEmail stays null and the reply intent carries a null
			// Email.
			if(getIntent().hasExtra("Email"))
		    senderEmail = getIntent().getStringExtra("Email");
		}
		// The listener is attached even when the button is hidden; INVISIBLE views receive no
		// clicks.
		buttonReply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent intent=new Intent(context,CreateMessage_Activity.class);
			intent.putExtra("IsReply", true);
			intent.putExtra("Email", senderEmail);
			startActivity(intent);
			}
		});
		mBack_but = (Button) findViewById(R.id.inbox_dteail_BackButton);
		mBack_but.setOnClickListener(this);
		msgHeadText = (TextView) findViewById(R.id.inbox_details_header);
		msgHeadText.setTypeface(setter.get_font(context));
		messageTitle = (TextView) findViewById(R.id.inbox_Title);
		messageDescription = (TextView) findViewById(R.id.inbox_details_des);
		messageDate = (TextView) findViewById(R.id.inbox_details_date);
		msgHeadText.setTypeface(setter.get_font(context));
		messageTitle.setTypeface(setter.get_font(context));
		messageDescription.setTypeface(setter.get_font(context));
		messageDate.setTypeface(setter.get_font(context));
		// No message id is passed to the task here. Inbox_Activity stores the chosen id in
		// Const.mess_id before opening this screen.
		InboxDetailAsyncTask mAsyncTask = new InboxDetailAsyncTask(context);
		mAsyncTask.execute(); 

	}

	@Override
	public void onBackPressed() {
		 	
		
		if(Const.isSent)
		{
		Intent mess_details = new Intent(context,SentMessage_Activity.class);
		startActivity(mess_details);
		finish();
		}
		else
		{
			Intent mess_details = new Intent(context,Inbox_Activity.class);
			startActivity(mess_details);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		if(Const.isSent)
		{
		Intent mess_details = new Intent(context,SentMessage_Activity.class);
		startActivity(mess_details);
		finish();
		}
		else
		{
			Intent mess_details = new Intent(context,Inbox_Activity.class);
			startActivity(mess_details);
			finish();
		}

		
	}

	@Override
	public void PostInboxResponse(String mess_id, String title, String message,
			String date) {
		Log.d("title",title);
		Log.d("message",message);
				// Both branches fill the same views and differ only in the header. A title of
				// Hello appears as SUB:Hello.
				if(Const.isSent)
				{
					msgHeadText.setText("SENT ITEMS");
					messageDate.setText(date);
					messageTitle.setText("SUB:"+title);
					messageDescription.setText(message);

				}
				else
				{		
					msgHeadText.setText("INBOX");
					messageDate.setText(date);
					messageTitle.setText("SUB:"+title);
					messageDescription.setText(message);
				}
	}

}
