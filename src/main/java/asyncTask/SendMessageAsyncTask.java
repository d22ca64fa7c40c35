/*
 * Posts a message with a receiver, subject and body on behalf of the user whose id RegAsyncTask
 * stored in Const.currentUserId. onPreExecute builds the body and shows a dialog, and
 * doInBackground posts it and reads the result and message. On success, onPostExecute shows the
 * server's message and calls CreatePost on the host context, which must implement SendMessageTask.
 * A null response shows an error toast and relaunches the dashboard on a cleared task stack.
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

public class SendMessageAsyncTask extends AsyncTask<Void, Integer, Void> {

	ProgressDialogManager dialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	String result, content, uuid, toEmail, toSub, toMessage, message;
	Context mContext;
	SendMessageTask sendmessageTask;

	public SendMessageAsyncTask(Context context, String toEmail, String toSub,
			String toMessage) {

		this.mContext = context;
		this.toEmail = toEmail;
		this.toMessage = toMessage;
		this.toSub = toSub;
		this.sendmessageTask = (SendMessageTask) context;

	}

	@Override
	protected void onPreExecute() {

		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();

		try {

			// The sender id is read from the static field at this moment, so it reflects whichever
			// registration last set it.
			JsonPostData.put(Const.SENDER_ID, Const.currentUserId);
			// The receiver id key is filled with the toEmail argument.
			JsonPostData.put(Const.RECEIVER_ID, toEmail);
			JsonPostData.put(Const.SUBJECT, toSub);
			JsonPostData.put(Const.MESSAGE, toMessage);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("JSON REQ", JsonPostData.toString());
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			json = jParser.getJSONFromUrl(JsonPostData, Const.AddMessageUrl,
					Const.POST_METHOD);

			if (json != null) {

				jsonobj = json.getJSONObject(Const.DATA);
				if (jsonobj != null) {

					result = jsonobj.getString(Const.RESULT);
					message = jsonobj.getString(Const.MESSAGE);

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
		if (json != null) {

			if (jsonobj != null) {

				// Calling equals on the constant tolerates a null result, which occurs when the
				// data object lacks a result key.
				if (Const.SUCCESS.equals(result)) {

					// The dialog is dismissed before the toast and the callback, so CreatePost
					// runs with no progress dialog showing.
					dismissDialog();

					Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
							.show();

					sendmessageTask.CreatePost();

				} else {

					dismissDialog();
				}

			} else {

				dismissDialog();
			}

		} else {

			dismissDialog();
			Toast.makeText(mContext, Const.DATA_ERROR, Toast.LENGTH_SHORT)
					.show();

			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);

		}

	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface SendMessageTask {

		public abstract void CreatePost();
	}

}
