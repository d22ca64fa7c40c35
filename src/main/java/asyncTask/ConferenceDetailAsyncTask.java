/*
 * Fetches the details of one conference by its id and hands them to the host in one callback.
 * onPreExecute on the main thread posts CONF_ID with a progress dialog shown. doInBackground fills
 * nine string fields from DATA then CONFERENCE at Const.conference_detail_url. onPostExecute
 * closes the dialog first and then reads those fields. Only a null parse result gives the toast
 * and the return to the dashboard. A failed RESULT, a missing key or a JSONException closes the
 * dialog and does nothing else.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.cylenix.aka.DashBoard_Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one conference's details by conference id and passes them to the hosting context, which
 * must implement ConferenceDetailTask.
 */
public class ConferenceDetailAsyncTask extends AsyncTask<Void, Integer, Void> {

	ProgressDialogManager mdialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	JSONObject data = null;
	/**
	 * These nine fields are all null or all set, because the assignments below run only inside the
	 * nine-key check.
	 */
	String result, ConfId, ConfTitle, ConfDesc, ConfDate, ConfPlace,
			ConfType, ConfLat, ConfLong, ConfEndDate;
	Context mContext;
	String conf_id;
	ConferenceDetailTask mConferenceDetailTask;

	public ConferenceDetailAsyncTask(Context mcontext, String conferenceid) {
		this.mContext = mcontext;
		this.conf_id = conferenceid;
		this.mConferenceDetailTask = (ConferenceDetailTask) mContext;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mdialog = new ProgressDialogManager(mContext);
		mdialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {
			// A JSONException from put is only printed, and the request is still sent.
			JsonPostData.put(Const.CONF_ID, conf_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("JSON REQ", JsonPostData.toString());
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData,
					Const.conference_detail_url, Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// Without RESULT nothing else is read, so data stays null and the host is not
				// called.
				if (jsonobj.has(Const.RESULT)) {
					result = jsonobj.getString(Const.RESULT);
					if (result.equals(Const.SUCCESS)) {
						// getJSONObject throws when CONFERENCE is absent or is not an object; the
						// catch leaves data null.
						data = jsonobj.getJSONObject(Const.CONFERENCE);
						// All nine keys are required; if any is missing none of the fields is
						// assigned.
						if (data.has(Const.CONFERENCE_ID)
								&& data.has(Const.CONFERENCE_TITLE)
								&& data.has(Const.CONFERNCE_DESC)
								&& data.has(Const.CONFERENCE_DATE)
								&& data.has(Const.CONFERENCE_PLACE)
								&& data.has(Const.CONFERENCE_TYPE)
								&& data.has(Const.LATITUDE)
								&& data.has(Const.LONGITUDE)
								&& data.has(Const.CONF_END_DATE)) {
							ConfId = data.getString(Const.CONFERENCE_ID);
							ConfTitle = data.getString(Const.CONFERENCE_TITLE);
							ConfDesc = data.getString(Const.CONFERNCE_DESC);
							ConfDate = data.getString(Const.CONFERENCE_DATE);
							ConfPlace = data.getString(Const.CONFERENCE_PLACE);
							ConfType = data.getString(Const.CONFERENCE_TYPE);
							ConfLat = data.getString(Const.LATITUDE);
							ConfLong = data.getString(Const.LONGITUDE);
							ConfEndDate = data.getString(Const.CONF_END_DATE);
						}
					} else {
						result = Const.Empty;
					}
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
		// Dismissing before the branch means every outcome, including the silent ones, closes the
		// dialog.
		mdialog.dismiss();
		if (json != null) {
			// ConfId stands for all nine values. For example, a CONFERENCE object without
			// LONGITUDE leaves every field null, so the host is not called and no message appears.
			if (data != null && ConfId != null) {
				mConferenceDetailTask.PostExecute(ConfId, ConfTitle, ConfDesc,
						ConfDate, ConfPlace, ConfType, ConfLat, ConfLong,
						ConfEndDate);
			}
		} else {
			Toast.makeText(mContext, Const.DATA_ERROR, Toast.LENGTH_SHORT)
					.show();
			// Only a null response gets here. The flags clear the current task and start the
			// dashboard as its new root.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}
	}

	public interface ConferenceDetailTask {
		/**
		 * The arguments come in the order the call above uses: id, title, description, start date,
		 * place, type, latitude, longitude, end date. All of them are passed as strings just as
		 * the response gave them.
		 */
		public void PostExecute(String ConfID, String ConfTitle,
				String ConfDesc, String ConfDate, String ConfPlace,
				String ConfType, String ConfLat, String ConfLong,
				String ConfEndDate);
	}
}
