/*
 * Shows a contact form whose recipient is picked from a spinner of departments that loads in the
 * background. onCreate starts ContactusAsyncTask. Its PostExecute callback fills the spinner with
 * department names and keeps the matching email list. Choosing an item copies the address at that
 * position into the shared Const.spinner_email. The send button checks that name and message are
 * filled, then hands a prepared email to a client the user picks. Cancel, the back button and the
 * system back key all start the dashboard and finish this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.ContactusAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactUs_Activity extends Activity implements ContactusAsyncTask.ContactUsTask,View.OnClickListener {

	Spinner to;
	String[] values1={"EXECUTIVE DIRECTOR","DEPUTY DIRECTOR","DIRECTOR OF MEMBERSHIP","ASSISTANT DIRECTOR OF MEMBERSHIP","DIRECTOR OF MEETINGS CONFERENCES","INFORMATION TECHNOLOGY DIRECTOR","IVY LEAF AND_MEDIA RELATION","CHIEF FINANCIAL OFFICERS","GENERAL_VENDORS_AND_LICENSING"};
	ArrayList<String> values;
	
	Map.Entry temp;
	EditText name,msg;
	TextView mHeadText;
	Button cancel,send;
	Context context;
	Setter setter;
	ArrayList<String> depts;
	ArrayList<String> mails;
	ArrayList<HashMap<String, String>> arrayList;
	
	Map.Entry<String, String> val;
	Button mBack_but;
	
	String mail1,mail2,mail3,mail4,mail5,mail6,mail7,mail8,mail9,content_type = "contact_us";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the form opens, so it appears only once the user taps a
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.contact_us);
		context = this;
		arrayList = new ArrayList<HashMap<String,String>>();
		setter = new Setter(context);
		
		mHeadText =(TextView)findViewById(R.id.ContactHeadText);
		mHeadText.setTypeface(setter.get_font(context));
		
		to = (Spinner) findViewById(R.id.contact_to);
		name = (EditText) findViewById(R.id.contact_name);
		msg = (EditText) findViewById(R.id.contact_message);
		cancel = (Button) findViewById(R.id.contact_cancel);
		send = (Button) findViewById(R.id.contact_send);
		
		name.setTypeface(setter.get_font(context));
		msg.setTypeface(setter.get_font(context));
		cancel.setTypeface(setter.get_font(context));
		send.setTypeface(setter.get_font(context));
		
		mBack_but = (Button) findViewById(R.id.ContactBackButton);
		mBack_but.setOnClickListener(this); 
		send.setOnClickListener(this);
		cancel.setOnClickListener(this);
		
		// The task reports back through PostExecute; until it does, the spinner is empty and no
		// selection listener exists.
		ContactusAsyncTask task = new ContactusAsyncTask(context,content_type);
		task.execute();
		
		
	}

	
	/**
	 * Called from PostExecute only after the adapter is set, because the listener indexes into
	 * mails, which stays null until the task has delivered its lists.
	 */
	public void addListenerOnSpinnerItemSelection() {
		to.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	}
	
	
	@Override
	public void onBackPressed() {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

	 /**
	  * The recipient comes from Const.spinner_email, the field the spinner listener writes, not
	  * from the spinner itself; the typed name becomes the subject and the message becomes the
	  * body.
	  */
	 public void mail() {
		 String names=name.getText().toString();
		 String msgString=msg.getText().toString();
		 String to = Const.spinner_email;
		 
		 Intent email = new Intent(Intent.ACTION_SEND);
		 email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});		
		 email.putExtra(Intent.EXTRA_SUBJECT, names);
		 email.putExtra(Intent.EXTRA_TEXT,msgString);		
		 // The message/rfc822 type limits the chooser to apps that handle email.
		 email.setType("message/rfc822");
		 startActivity(Intent.createChooser(email, "Choose an Email client :"));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ContactBackButton:
			Intent intent = new Intent(context, DashBoard_Activity.class);
			startActivity(intent);
			finish();
			break;
		
		case R.id.contact_send:
			// Both fields must be non-empty; otherwise a toast is shown and nothing is sent.
			if((name.length()!=0)&&(msg.length()!=0)){
			mail();
			}else {
				Toast.makeText(this, "Please enter all the details", 4).show();
			}			
			break;
		case R.id.contact_cancel:
			Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
			startActivity(dashBoardIntent);
			finish();
			
			break;
		}
	}


	@Override
	public void PostExecute(ArrayList<String> deptname,
			ArrayList<String> contactemail) {

		// deptname and contactemail are kept side by side because the spinner shows names while a
		// selection reads the email at the same index.
		depts = deptname;
		mails = contactemail;
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, deptname);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		to.setAdapter(dataAdapter);
		addListenerOnSpinnerItemSelection();
		
	}

	public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		 
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// Position pos in the adapter equals the index in mails, so choosing the third
			// department stores mails.get(2); both lists must have the same length and order.
			Const.spinner_email = mails.get(pos);
			Log.d("id",""+pos);
			Log.d("emails",""+Const.spinner_email);
			
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			 
		}
	}
}
