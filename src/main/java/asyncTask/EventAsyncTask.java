/*
 * Loads the events of one type from Const.Events_url and gives the host five parallel lists of
 * ids, titles, places, start dates and end dates. The event type passed to the constructor is
 * posted under the key Const.eventType. onPreExecute runs on the main thread and shows the dialog.
 * doInBackground fills the lists from DATA then EVENTS on a worker thread. onPostExecute reads
 * json, data and the list size to choose the outcome, and closes the dialog through dismissDialog
 * in every branch. Only a null parse result gives the DATA_ERROR toast and the return to the
 * dashboard.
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
 * Fetches the events of the given type and hands the host five index-aligned lists of ids, titles,
 * places, start dates and end dates.
 */
public class EventAsyncTask extends AsyncTask<Void, Integer, Void> {
	Context mContext;
	JSONParser jParser;
	JSONObject json, jsonobj;
	JSONObject JsonPostData;
	String result, event_type;
	JSONArray data = null;
	ProgressDialogManager dialog;
	/**
	 * Parallel lists: index i in all five describes the same event, since an entry is added to
	 * every list or to none.
	 */
	ArrayList<String> event_id = new ArrayList<String>();
	ArrayList<String> event_title = new ArrayList<String>();
	ArrayList<String> event_place = new ArrayList<String>();
	ArrayList<String> event_date = new ArrayList<String>();
	ArrayList<String> event_end_date = new ArrayList<String>();
	EventActivityTask eventActivity;

	public EventAsyncTask(Context context, String eventType) {
		this.mContext = context;
		this.event_type = eventType;
		// The context must implement EventActivityTask; otherwise the cast throws here.
		this.eventActivity = (EventActivityTask) mContext;
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {
			// The constant Const.eventType is the key here, and the constructor argument is the
			// value.
			JsonPostData.put(Const.eventType, event_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.Events_url,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// A missing RESULT throws and is caught before data is set, so onPostExecute sees
				// data null and does not evaluate result.equals.
				result = jsonobj.getString(Const.RESULT);
				if (result.equals(Const.SUCCESS)) {
					// getJSONArray throws when EVENTS is absent, which leaves data null and makes
					// onPostExecute only close the dialog.
					data = jsonobj.getJSONArray(Const.EVENTS);
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							// This local hides the jsonobj field, which keeps the DATA object.
							JSONObject jsonobj = data.getJSONObject(i);
							// An event missing any key is skipped in all five lists, so they stay
							// index-aligned.
							if (jsonobj.has(Const.EVENTS_ID)
									&& jsonobj.has(Const.EVENTS_TITLE)
									&& jsonobj.has(Const.EVENTS_PLACE)
									&& jsonobj.has(Const.EVENTS_DATE)
									&& jsonobj.has(Const.EVENTS_END_DATE)) {
								event_id.add(jsonobj.getString(Const.EVENTS_ID));
								event_title.add(jsonobj
										.getString(Const.EVENTS_TITLE));
								event_place.add(jsonobj
										.getString(Const.EVENTS_PLACE));
								event_date.add(jsonobj
										.getString(Const.EVENTS_DATE));
								event_end_date.add(jsonobj
										.getString(Const.EVENTS_END_DATE));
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
				// One list's size stands for all five. For example, four events where two lack
				// EVENTS_END_DATE give size 2, and the host gets two entries in each list.
				if (event_id.size() > 0) {
					eventActivity.PostExecute(event_id, event_title,
							event_place, event_date, event_end_date);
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
			// The flags clear the current task and start the dashboard as the root of a new one.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}
	}

	public void dismissDialog() {
		// Clearing the reference makes repeated calls do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface EventActivityTask {
		public void PostExecute(ArrayList<String> event_id,
				ArrayList<String> event_title, ArrayList<String> event_place,
				ArrayList<String> event_date, ArrayList<String> event_end_date);
	}
}
