/*
 * Loads the contacts of one setting group from Const.Contact_Url and gives the host a
 * department-name list and an email list. onPreExecute on the main thread shows the dialog and
 * puts the group in the POST body. doInBackground reads DATA then CONTACTS into the two lists.
 * onPostExecute decides from json, data and the list size whether to call the host, show
 * NO_ITEM_ERROR, close quietly or return to the dashboard. dismissDialog runs in every branch and
 * can be called twice without effect.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
 * Fetches the contacts of a setting group and hands the host two index-aligned lists of department
 * names and contact emails.
 */
public class ContactusAsyncTask extends AsyncTask<Void, Integer, Void> {
	Context mContext;
	JSONParser jParser;
	JSONObject json, jsonobj;
	JSONObject JsonPostData;
	String result, setting_group;
	JSONArray data = null;
	ProgressDialogManager dialog;
	/**
	 * Both lists grow together, so dept_name.get(i) and contact_email.get(i) belong to the same
	 * contact.
	 */
	ArrayList<String> dept_name = new ArrayList<String>();
	ArrayList<String> contact_email = new ArrayList<String>();
	ContactUsTask contactUsTask;

	public ContactusAsyncTask(Context context, String settingGroup) {
		this.mContext = context;
		this.setting_group = settingGroup;
		// The context must implement ContactUsTask; otherwise the cast throws here.
		this.contactUsTask = (ContactUsTask) mContext;
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {
			JsonPostData.put(Const.SETTING_GROUP, setting_group);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.Contact_Url,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// With no has check, a missing RESULT throws and is caught while data is still
				// null, so onPostExecute skips result.equals because of the short-circuit &&.
				result = jsonobj.getString(Const.RESULT);
				if (result.equals(Const.SUCCESS)) {
					// getJSONArray throws when CONTACTS is missing, which leaves data null and
					// makes onPostExecute only close the dialog.
					data = jsonobj.getJSONArray(Const.CONTACTS);
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							// This local hides the jsonobj field, so the field still holds the
							// DATA object after the loop.
							JSONObject jsonobj = data.getJSONObject(i);
							// A contact missing either key is skipped in both lists, so a spinner
							// position names the same contact in each.
							if (jsonobj.has(Const.DEPT_NAME)
									&& jsonobj.has(Const.CONTACT_EMAIL)) {
								dept_name.add(jsonobj.getString(Const.DEPT_NAME));
								contact_email.add(jsonobj
										.getString(Const.CONTACT_EMAIL));
							}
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
		if (json != null) {
			if (data != null && result.equals(Const.SUCCESS)) {
				// Checking one list is enough because both always have the same size. For example,
				// two contacts where one lacks CONTACT_EMAIL give size 1, and the host is called.
				if (dept_name.size() > 0) {
					contactUsTask.PostExecute(dept_name, contact_email);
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
			// NEW_TASK with CLEAR_TASK makes the dashboard the root of a new task and drops the
			// current screens.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}
	}

	public void dismissDialog() {
		// The field is cleared so a second call does nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface ContactUsTask {
		public void PostExecute(ArrayList<String> deptname,
				ArrayList<String> contactemail);
	}
}
