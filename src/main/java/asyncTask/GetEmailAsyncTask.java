/*
 * Loads every user's id and email from Const.MessageBoardUrl into the shared static lists
 * Const.UserList and Const.EmailList. It then gives the host an ArrayAdapter built over
 * Const.EmailList. onPreExecute on the main thread shows the dialog and posts Const.currentUserId.
 * doInBackground collects ids and emails into local lists on a worker thread. onPostExecute copies
 * them into the shared lists only when at least one user was found. A failed or empty fetch
 * therefore leaves the earlier shared contents in place. dismissDialog closes the dialog once,
 * whichever branch runs.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.cylenix.aka.DashBoard_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads every user's id and email address into Const.UserList and Const.EmailList, and hands the
 * context an adapter over the addresses. The context must implement GetEmailTask.
 */
public class GetEmailAsyncTask extends AsyncTask<Void, Integer, Void> {
	JSONObject json, jsonobj;
	JSONObject JsonPostData;
	String result;
	JSONArray data = null;
	/**
	 * These are filled on the worker thread and copied into the shared lists only on the main
	 * thread.
	 */
	ArrayList<String> userIds = new ArrayList<String>();
	ArrayList<String> emailIds = new ArrayList<String>();
	Context mContext;
	JSONParser jParser;
	GetEmailTask getEmailTask;
	ProgressDialogManager dialog;
	AutoCompleteTextView toEmailView;

	public GetEmailAsyncTask(Context context, AutoCompleteTextView toEmail) {
		this.mContext = context;
		this.toEmailView = toEmail;
		// Throws ClassCastException here if the context does not implement GetEmailTask.
		this.getEmailTask = (GetEmailTask) context;
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {
			// The current user's id is read from Const at execute time.
			JsonPostData.put(Const.userID, Const.currentUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.MessageBoardUrl,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// A missing RESULT throws before data is set, so onPostExecute sees data null and
				// never calls result.equals.
				result = jsonobj.getString(Const.RESULT);
				if (result.equals(Const.SUCCESS)) {
					// getJSONArray throws when USERS is missing, leaving data null and making
					// onPostExecute only close the dialog.
					data = jsonobj.getJSONArray(Const.USERS);
					for (int i = 0; i < data.length(); i++) {
						JSONObject user = data.getJSONObject(i);
						// Both keys are needed, so an id and its address keep the same index.
						if (user.has(Const.userID) && user.has(Const.userEMAIL)) {
							userIds.add(user.getString(Const.userID));
							emailIds.add(user.getString(Const.userEMAIL));
						}
					}
				} else {
					result = Const.Empty;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void results) {
		super.onPostExecute(results);
		if (null != json) {
			if (null != data && result.equals(Const.SUCCESS)) {
				// For example, three users where one lacks userEMAIL give two entries, and the
				// shared lists become exactly those two pairs.
				if (emailIds.size() > 0) {
					// The lists are replaced here, on the main thread, and stay index-aligned.
					Const.UserList.clear();
					Const.EmailList.clear();
					Const.UserList.addAll(userIds);
					Const.EmailList.addAll(emailIds);
					// The adapter is built over Const.EmailList, the shared list just filled, not
					// over the local emailIds.
					ArrayAdapter<String> emailAdapter = new ArrayAdapter<String>(
							mContext, android.R.layout.simple_dropdown_item_1line,
							Const.EmailList);
					// The dropdown rows use a different built-in layout from the one given to the
					// constructor.
					emailAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
					getEmailTask.postExecute(emailAdapter);
					dismissDialog();
				} else {
					dismissDialog();
					Toast.makeText(mContext, Const.NO_ITEM_ERROR,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				dismissDialog();
			}
		} else {
			dismissDialog();
			Toast.makeText(mContext, Const.DATA_ERROR, Toast.LENGTH_SHORT)
					.show();
			// The flags clear the current task and make the dashboard its new root.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}
	}

	public void dismissDialog() {
		// Clearing the field makes repeated calls do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface GetEmailTask {
		public void postExecute(ArrayAdapter<String> emailAdapter);
	}
}
