/*
 * Loads the conference list for the type held in the shared Const.conferenceType, binds it to the
 * given ListView, and passes the same lists to the host. onPreExecute on the main thread shows the
 * dialog and builds the request. doInBackground posts it to Const.conference_url and fills four
 * parallel lists from DATA then CONFERENCE. onPostExecute picks an outcome from json, data and the
 * list sizes. The adapter and the host get the same list objects. Every outcome closes the dialog
 * through dismissDialog, which clears the reference so a later call does nothing.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.example.adapter.ConferenceItemsAdapter;
import com.cylenix.aka.DashBoard_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the conferences of the type in Const.conferenceType into the list view and passes the same
 * lists to the context, which must implement ConferenceTaskActivtiy.
 */
public class ConferenceAsyncTask extends AsyncTask<Void, Integer, Void> {
	JSONObject json, jsonobj;
	JSONObject JsonPostData;
	String result;
	JSONArray data = null;
	/**
	 * Parallel lists: index i in ConfId, ConfTitle, ConfPlace and ConfDate always describes the
	 * same conference, because an entry is added to all four or to none.
	 */
	ArrayList<String> ConfId = new ArrayList<String>();
	ArrayList<String> ConfTitle = new ArrayList<String>();
	ArrayList<String> ConfPlace = new ArrayList<String>();
	ArrayList<String> ConfDate = new ArrayList<String>();
	Context mContext;
	JSONParser jParser;
	ConferenceTaskActivtiy conferenceTask;
	ProgressDialogManager dialog;
	ListView conferenceLv;
	ConferenceItemsAdapter mAdapter;

	public ConferenceAsyncTask(Context context, ListView conference_lv) {
		this.mContext = context;
		// Throws ClassCastException here if the context does not implement ConferenceTaskActivtiy.
		this.conferenceTask = (ConferenceTaskActivtiy) mContext;
		this.conferenceLv = conference_lv;
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {
			// Const.conferenceType is read here, at execute time, so changing it afterwards does
			// not affect this request.
			JsonPostData.put(Const.CONFERENCE_TYPE, Const.conferenceType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.conference_url,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// There is no has check on RESULT, so a missing RESULT throws and is caught. data
				// is then still null, and onPostExecute tests data before result, so result.equals
				// is never reached.
				result = jsonobj.getString(Const.RESULT);
				if (result.equals(Const.SUCCESS)) {
					// getJSONArray throws when CONFERENCE is missing, which leaves data null;
					// onPostExecute then only closes the dialog.
					data = jsonobj.getJSONArray(Const.CONFERENCE);
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							// jsonobj is reused for each element; the DATA object it held is not
							// read again after this point.
							jsonobj = data.getJSONObject(i);
							// All four keys are needed, so id, title, place and date stay aligned
							// by index with the rows of the list.
							if (jsonobj.has(Const.CONFERENCE_ID)
									&& jsonobj.has(Const.CONFERENCE_TITLE)
									&& jsonobj.has(Const.CONFERENCE_PLACE)
									&& jsonobj.has(Const.CONFERENCE_DATE)) {
								ConfId.add(jsonobj.getString(Const.CONFERENCE_ID));
								ConfTitle.add(jsonobj
										.getString(Const.CONFERENCE_TITLE));
								ConfPlace.add(jsonobj
										.getString(Const.CONFERENCE_PLACE));
								ConfDate.add(jsonobj
										.getString(Const.CONFERENCE_DATE));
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
		if (null != json) {
			if (null != data && result.equals(Const.SUCCESS)) {
				// A successful response that yields no complete entry ends here in NO_ITEM_ERROR.
				// For example, three conferences that all lack CONFERENCE_DATE leave all four
				// lists empty.
				if (ConfId.size() > 0) {
					mAdapter = new ConferenceItemsAdapter(mContext, ConfId,
							ConfTitle, ConfPlace, ConfDate);
					// The adapter is set before the host callback, so the host sees the list
					// already bound.
					conferenceLv.setAdapter(mAdapter);
					conferenceTask.PostExecute(ConfId, ConfTitle, ConfPlace,
							ConfDate);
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
			// NEW_TASK with CLEAR_TASK starts the dashboard as the root of a fresh task and drops
			// the current back stack.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}
	}

	public void dismissDialog() {
		// Clearing the field after dismiss lets any branch call this without checking whether
		// another branch already did.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface ConferenceTaskActivtiy {
		/**
		 * Receives the same list instances that back the adapter set on the ListView.
		 */
		public Void PostExecute(ArrayList<String> ConfId,
				ArrayList<String> ConfTitle, ArrayList<String> ConfPlace,
				ArrayList<String> ConfDate);
	}
}
