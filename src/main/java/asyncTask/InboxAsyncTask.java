package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.example.adapter.InboxAdapter;
import com.cylenix.aka.DashBoard_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the current user's received messages off the main thread and shows them in inboxLv. The
 * context passed in must also implement InboxResponse.
 */
public class InboxAsyncTask extends AsyncTask<Void, Integer, Void> {
	JSONObject json, jsonobj;
	JSONObject JsonPostData;// put valued into this
	String result;
	JSONArray data = null;
	ArrayList<String> sub = new ArrayList<String>();
	ArrayList<String> msg = new ArrayList<String>();
	ArrayList<Integer> msgId = new ArrayList<Integer>();
	ArrayList<String> createDate = new ArrayList<String>();
	ArrayList<String> mailId = new ArrayList<String>();
	Context mContext;
	JSONParser jParser;
	InboxResponse inboxResponse;
	ProgressDialogManager dialog;
	ListView inboxLv;

	public InboxAsyncTask(Context context, ListView inboxLv) {
		this.mContext = context;
		this.inboxLv = inboxLv;
		// This cast throws ClassCastException at construction if the context does not implement
		// InboxResponse.
		this.inboxResponse = (InboxResponse) context;

	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {
			JsonPostData.put(Const.userID, Const.currentUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.ReadSendMessageUrl,
					Const.POST_METHOD);
			if (json != null) {
				if (json.has(Const.DATA)) {
					jsonobj = json.getJSONObject(Const.DATA);
					result = jsonobj.getString(Const.RESULT);
					if (result.equals(Const.SUCCESS)) {
						data = jsonobj.getJSONArray(Const.INBOX);
						if (data != null) {
							for (int i = 0; i < data.length(); i++) {
								jsonobj = data.getJSONObject(i);
								// An entry missing any of the five keys is skipped whole. This
								// keeps all five lists the same length, so index i names one
								// message in every list.
								if (jsonobj.has(Const.SUBJECT)
										&& jsonobj.has(Const.MESSAGEID)
										&& jsonobj.has(Const.MESSAGE)
										&& jsonobj.has(Const.CREATE_DATE)
										&& jsonobj.has(Const.INBOX_EMAILID)) {
									sub.add(jsonobj.getString(Const.SUBJECT));
									msg.add(jsonobj.getString(Const.MESSAGE));
									msgId.add(jsonobj.getInt(Const.MESSAGEID));
									createDate.add(jsonobj
											.getString(Const.CREATE_DATE));
									mailId.add(jsonobj
											.getString(Const.INBOX_EMAILID));
								}
							}
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void resultPOst) {
		super.onPostExecute(resultPOst);
		if (null != json) {
			// data is only set after result was read and matched SUCCESS, so a non-null data means
			// result.equals cannot throw.
			if (null != data && null != jsonobj
					&& result.equals(Const.SUCCESS)) {

				// An empty list still gets an adapter, so the list view shows no rows rather than
				// old ones. Only the toast differs.
				if (sub.size() > 0) {
					InboxAdapter inboxAdapter = new InboxAdapter(
							mContext, sub, msg, msgId, createDate, mailId);
					inboxLv.setAdapter(inboxAdapter);
					inboxResponse.PostInboxResponse(inboxAdapter,
							sub, msg, msgId, createDate, mailId);
					dismissDialog();
				} else {
					InboxAdapter inboxAdapter = new InboxAdapter(
							mContext, sub, msg, msgId, createDate, mailId);
					inboxLv.setAdapter(inboxAdapter);
					inboxResponse.PostInboxResponse(inboxAdapter,
							sub, msg, msgId, createDate, mailId);
					dismissDialog();
					Toast.makeText(mContext, Const.NO_ITEM_ERROR,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				dismissDialog();
			}
		} else {
			// A null json means the request gave nothing back. NEW_TASK with CLEAR_TASK drops the
			// whole back stack, so the dashboard becomes the only screen.
			dismissDialog();
			Toast.makeText(mContext, Const.DATA_ERROR, Toast.LENGTH_SHORT)
					.show();
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}

	}

	/**
	 * Setting the field to null makes any later call do nothing.
	 */
	public void dismissDialog() {

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

	}

	public interface InboxResponse {
		public void PostInboxResponse(InboxAdapter message_adapter,
				ArrayList<String> sub, ArrayList<String> msg,
				ArrayList<Integer> msgId, ArrayList<String> createDate,
				ArrayList<String> mailId);
	}
}
