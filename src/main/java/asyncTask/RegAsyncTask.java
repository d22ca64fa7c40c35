/*
 * Registers a user email and device id with the server. On success it stores a logged-in status
 * and the returned user id in shared preferences, opens messaging and finishes the calling screen.
 * The request body is built in onPreExecute, the post and parsing run in doInBackground, and
 * onPostExecute acts on the parsed result on the UI thread. The user id is also kept in the static
 * Const.currentUserId, which SendMessageAsyncTask reads as the sender id.
 */
package asyncTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.cylenix.aka.Messaging_Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegAsyncTask extends AsyncTask<Void, Integer, Void> {
	ProgressDialogManager dialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	JSONObject data = null;
	String result, content, uuid, UserEmail, message;
	Context mContext;
	SharedPreferences pref;

	RegPostResponse regResponse;

	public RegAsyncTask(Context context, String UserEmail, String uuid) {

		this.mContext = context;
		this.UserEmail = UserEmail;
		this.uuid = uuid;

	}

	@Override
	protected void onPreExecute() {

		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		pref = mContext.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);
		jParser = new JSONParser();
		JsonPostData = new JSONObject();

		try {

			JsonPostData.put(Const.userEMAIL, UserEmail);
			JsonPostData.put(Const.UDID, uuid);
			JsonPostData.put(Const.DEVICE_TYPE, Const.deviceType);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			json = jParser.getJSONFromUrl(JsonPostData, Const.registerUrl,
					Const.POST_METHOD);

			if (json != null) {

				if (json.has(Const.DATA)) {
					jsonobj = json.getJSONObject(Const.DATA);

					if (jsonobj != null) {

						// result, message and user id are read in that order. A missing user id
						// therefore throws after result is already set, and only the catch below
						// turns result back into a non-success value.
						result = jsonobj.getString(Const.RESULT);

						message = jsonobj.getString(Const.MESSAGE);

						// The static id is assigned during parsing, before onPostExecute confirms
						// success.
						Const.currentUserId = jsonobj.getInt(Const.userID);

						Log.d("userid", Const.currentUserId + "");

					}

				} else {
					result = Const.Empty;
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
			// A response missing one of the keys does not count as a registration.
			result = Const.Empty;
		}

		return null;

	}

	@Override
	protected void onPostExecute(Void resultPOst) {
		super.onPostExecute(resultPOst);
		if (json != null) {

			if (jsonobj != null) {

				// result cannot be null here. A missing data key sets it to empty, and any parse
				// failure after jsonobj is set is caught and also sets it to empty.
				if (result.equals(Const.SUCCESS)) {

					Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();

					SharedPreferences.Editor editor = pref.edit();

					editor.putString(Const.STATUS, Const.LOGIN);

					editor.putInt(Const.userID, Const.currentUserId);

					// commit writes synchronously, so the status and id are stored before
					// Messaging_Activity starts.
					editor.commit();

					dismissDialog();

					Intent messagingIntent = new Intent(mContext,
							Messaging_Activity.class);
					// The context must also be an Activity, since it is cast to one right after
					// this line to close the registration screen.
					mContext.startActivity(messagingIntent);

					((Activity) mContext).finish();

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

		}

	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface RegPostResponse {

	}

}
