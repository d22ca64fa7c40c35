/*
 * Fetches one event's details by id from Const.EventDetail_Url and hands eight strings to the host
 * in one callback. onPreExecute on the main thread shows a dialog and posts the id under
 * Const.event_ids. doInBackground fills the fields from DATA then EVENTS. onPostExecute dismisses
 * the dialog first and then checks the fields. Only a null parse result leads to the toast and the
 * return to the dashboard. A failed RESULT, a missing key or a JSONException ends with just the
 * dialog closed.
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
 * Fetches one event's details by event id and passes them to the hosting context, which must
 * implement EventDetailTask.
 */
public class EventDetailAsyncTask extends AsyncTask<Void, Integer, Void> {

	ProgressDialogManager mdialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	JSONObject data = null;
	/**
	 * These are set together only when all eight keys are present, so they are either all null or
	 * all assigned.
	 */
	String result, EventId, EventTitle, EventDesc, EventDate, EventPlace,
			EventLat, EventLong, EventEndDate;
	Context mContext;
	String event_id;
	EventDetailTask mEventDetailTask;

	public EventDetailAsyncTask(Context mcontext, String eventid) {
		this.mContext = mcontext;
		this.event_id = eventid;
		this.mEventDetailTask = (EventDetailTask) mContext;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mdialog = new ProgressDialogManager(mContext);
		mdialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {
			// A JSONException here is only printed, and the request is still sent.
			JsonPostData.put(Const.event_ids, event_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("JSON REQ", JsonPostData.toString());
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.EventDetail_Url,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// Without RESULT the parse stops, so data stays null and no callback follows.
				if (jsonobj.has(Const.RESULT)) {
					result = jsonobj.getString(Const.RESULT);
					if (result.equals(Const.SUCCESS)) {
						// EVENTS is read as one object here, not as an array; getJSONObject throws
						// if it is absent or of another type, leaving data null.
						data = jsonobj.getJSONObject(Const.EVENTS);
						// All eight keys are required; if any is missing none of the fields is
						// assigned.
						if (data.has(Const.EVENTS_ID)
								&& data.has(Const.EVENTS_TITLE)
								&& data.has(Const.EVENT_DESC)
								&& data.has(Const.EVENTS_DATE)
								&& data.has(Const.EVENTS_PLACE)
								&& data.has(Const.EVENT_LATITUDE)
								&& data.has(Const.EVENT_LONGITUDE)
								&& data.has(Const.EVENTS_END_DATE)) {
							EventId = data.getString(Const.EVENTS_ID);
							EventTitle = data.getString(Const.EVENTS_TITLE);
							EventDesc = data.getString(Const.EVENT_DESC);
							EventDate = data.getString(Const.EVENTS_DATE);
							EventPlace = data.getString(Const.EVENTS_PLACE);
							EventLat = data.getString(Const.EVENT_LATITUDE);
							EventLong = data.getString(Const.EVENT_LONGITUDE);
							EventEndDate = data.getString(Const.EVENTS_END_DATE);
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
		// Dismissing before the branch closes the dialog in every outcome.
		mdialog.dismiss();
		if (json != null) {
			// EventId stands for all eight values. For example, an EVENTS object lacking
			// EVENT_LATITUDE leaves all fields null, so the host is not called and no message is
			// shown.
			if (data != null && EventId != null) {
				mEventDetailTask.PostExecute(EventId, EventTitle, EventDesc,
						EventDate, EventPlace, EventLat, EventLong,
						EventEndDate);
			}
		} else {
			Toast.makeText(mContext, Const.DATA_ERROR, Toast.LENGTH_SHORT)
					.show();
			// Only a null response gets here; the flags make the dashboard the root of a fresh
			// task.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}
	}

	public interface EventDetailTask {
		/**
		 * The call above passes id, title, description, start date, place, latitude, longitude and
		 * end date in this order, all as the strings from the response.
		 */
		public void PostExecute(String eventsId, String eventsTitle,
				String eventsDesc, String eventsDate, String eventsPlace,
				String eventsLatitude, String eventsLongitude,
				String eventEnddate);
	}
}
