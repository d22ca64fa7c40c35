/*
 * Collects an email address and, when it passes the checks, starts RegAsyncTask to register it
 * together with Const.uuid. Empty input and invalid input each get their own toast, and no task
 * starts in either case.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import asyncTask.RegAsyncTask;

import com.example.Utils.Const;

public class Register_Activity extends Activity implements RegAsyncTask.RegPostResponse,
		View.OnClickListener {
	Button register_enter;
	EditText register_email;
	String UserEmail, content, message, result;
	Context context;
	TelephonyManager tManager;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		init();

	}

	public void init() {
		setContentView(R.layout.register);
		// Const.uuid is assigned before the button can be pressed, so RegAsyncTask gets a value
		// along with the email.
		Const.uuid = "YOUR_GCM_REGISTRATION_ID";
		pref = getSharedPreferences(Const.PREF_NAME, MODE_PRIVATE);
		register_email = (EditText) findViewById(R.id.register_email);
		register_enter = (Button) findViewById(R.id.register_enter);
		register_enter.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_enter:
			UserEmail = register_email.getText().toString();
			// The length check comes first, so an empty field shows EMAILID_ERROR, while non-empty
			// text that Const.isEmailValid rejects shows EMAILID_INVALID.
			if (UserEmail.length() > 0) {
				if (Const.isEmailValid(UserEmail)) {
					RegAsyncTask regTask = new RegAsyncTask(context, UserEmail,
							Const.uuid);
					regTask.execute();
				} else {
					Toast.makeText(context, Const.EMAILID_INVALID,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, Const.EMAILID_ERROR, Toast.LENGTH_SHORT)
						.show();
			}

			break;
		default:
			break;
		}
	}


}
