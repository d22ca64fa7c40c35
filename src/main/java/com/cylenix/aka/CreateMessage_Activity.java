/*
 * Composes a direct message to another user, either fresh or as a reply when the launching intent
 * carries IsReply, with an Email to prefill. The recipient field suggests addresses from the
 * cached Const.EmailList. When that cache is empty, GetEmailAsyncTask supplies the suggestions and
 * returns an adapter through postExecute. Sending validates the three fields, turns the typed
 * address into the user entry at the same index of Const.UserList and runs SendMessageAsyncTask,
 * whose CreatePost callback clears the form.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.GetEmailAsyncTask;
import asyncTask.SendMessageAsyncTask;

import com.example.Utils.Const;

public class CreateMessage_Activity extends Activity implements
		View.OnClickListener,SendMessageAsyncTask.SendMessageTask,GetEmailAsyncTask.GetEmailTask {
	AutoCompleteTextView cmToEmail;
	EditText cmSubject, cmMessage;
	Button cmsend,mBack_but;
	Context context;
	String toEmail, toSub, toMessage, result;
	TextView textHeader;
	boolean isReplyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_message);
		context = this;
		init();

	}

	public void init() {
		textHeader = (TextView) findViewById(R.id.cm_header);
		cmSubject = (EditText) findViewById(R.id.cm_subject_ed);
		cmMessage = (EditText) findViewById(R.id.cm_message_ed);
		cmToEmail = (AutoCompleteTextView) findViewById(R.id.cm_toemail_auto);

		cmsend = (Button) findViewById(R.id.cm_send_btn);
		cmsend.setOnClickListener(this);

		// The header and the prefilled address change only when IsReply is present and true; a
		// missing extra leaves isReplyView false.
		if (getIntent().hasExtra("IsReply")) {
			isReplyView = getIntent().getBooleanExtra("IsReply", false);
			if (isReplyView) {
				textHeader.setText("REPLY");
				if (getIntent().hasExtra("Email")) {
					cmToEmail.setText(getIntent().getStringExtra("Email"));
				}
			}
		}

		// Both cached lists must be non-empty to skip the fetch; setThreshold(1) makes suggestions
		// appear after the first typed character.
		if (Const.UserList.size() > 0 && Const.EmailList.size() > 0) {
			ArrayAdapter<String> emailAdapter = new ArrayAdapter<String>(
					context, android.R.layout.simple_dropdown_item_1line,
					Const.EmailList);
			emailAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
			cmToEmail.setThreshold(1);
			cmToEmail.setAdapter(emailAdapter);
		} else {
			GetEmailAsyncTask getEmailTask = new GetEmailAsyncTask(context,
					cmToEmail);
			getEmailTask.execute();

		}

		mBack_but = (Button) findViewById(R.id.createMsgBackButton);
		mBack_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		
	}

	@Override
	public void onClick(View v) {

		// Only the send button uses this listener, so the fields are copied into the instance
		// fields that sendMessage reads before it runs.
		toEmail = cmToEmail.getText().toString();
		toSub = cmSubject.getText().toString();
		toMessage = cmMessage.getText().toString();
		Const.hide_keyBoard(context, cmMessage);
		sendMessage();

	}

	public void sendMessage() {
		// Checks run in the order address, subject, message, and the first empty one decides which
		// error toast is shown.
		if (toEmail.length() > 0) {
			if (toSub.length() > 0) {
				if (toMessage.length() > 0) {
					Log.d("EMail",""+Const.EmailList);
					int id = Const.EmailList.indexOf(toEmail);
					Log.d("id",""+id);
					// A negative index means the address is not in EmailList.
					if(id < 0){
						Toast.makeText(context, Const.USER_ERROR, Toast.LENGTH_SHORT)
								.show();
					} else{
						// EmailList and UserList are parallel. If EmailList is [a, b] and UserList
						// is [u1, u2], entering address b gives index 1 and the message goes to
						// u2.
						toEmail= Const.UserList.get(id);
						Log.d("logid",toEmail);
						SendMessageAsyncTask sendTask = new SendMessageAsyncTask(
								context, toEmail, toSub, toMessage);
						sendTask.execute();
					}
				} else {
					Toast.makeText(context, Const.ENTER_MESSAGE,
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(context, Const.ENTER_SUBJECT, Toast.LENGTH_SHORT)
						.show();
			}

		} else {
			Toast.makeText(context, Const.EMAILID_ERROR, Toast.LENGTH_SHORT)
					.show();
		}

	}

	public void goBack() {
		// In reply mode, finishing alone falls back to whatever screen is below in the task;
		// otherwise Messaging_Activity is started before finishing.
		if (isReplyView) {
			finish();
		} else {
			Intent messagingIntent = new Intent(context,Messaging_Activity.class);
			startActivity(messagingIntent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void postExecute(ArrayAdapter<String> emailAdapter) {
		cmToEmail.setThreshold(1);
		cmToEmail.setAdapter(emailAdapter);
	}

	@Override
	public void CreatePost() {
		cmSubject.setText(Const.Empty);
		cmMessage.setText(Const.Empty);
		cmToEmail.setText(Const.Empty);
	}

}
