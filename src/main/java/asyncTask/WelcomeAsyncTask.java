/*
 * Fetches the welcome text for a setting group and hands it to the hosting context. onPreExecute
 * shows a progress dialog and posts the group name. doInBackground takes the welcome text from the
 * settings object of a successful reply. onPostExecute passes the text to WelcomeTask.PostExecute
 * when it is non-empty, and closes the dialog on every path. A null reply shows an error toast and
 * starts DashBoard_Activity in a cleared task.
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

public class WelcomeAsyncTask extends AsyncTask<Void, Integer, Void> {
	JSONObject json, jsonobj;
	JSONObject JsonPostData;// put valued into this
	String result;
	JSONObject data = null;
	Context mContext;
	JSONParser jParser;
	String setting_type;
	String welcome_text;
	WelcomeTask mwelTask;
	ProgressDialogManager mdialog;

	public WelcomeAsyncTask(Context context, String Settingtype) {
		this.mContext = context;
		this.setting_type = Settingtype;
		// The context must implement WelcomeTask, or this cast throws ClassCastException.
		this.mwelTask = (WelcomeTask) mContext;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		mdialog = new ProgressDialogManager(mContext);
		mdialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
		try {

			// The setting type given to the constructor is sent under Const.SETTING_GROUP.
			JsonPostData.put(Const.SETTING_GROUP, setting_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("JSON REQ", JsonPostData.toString());

	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.Home_Url,
					Const.POST_METHOD);

			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				if (jsonobj.has(Const.RESULT)) {
					result = jsonobj.getString(Const.RESULT);
					if (result.equals(Const.SUCCESS)) {
						// data is assigned only here, so a non-null data later implies a
						// successful reply; a missing settings key throws and is caught below.
						data = jsonobj.getJSONObject(Const.SETTINGS);

						if (data != null) {
							// A settings object without the welcome key leaves welcome_text null,
							// which onPostExecute treats as no text.
							if (data.has(Const.WELCOME_TEXT)) {

								welcome_text = data
										.getString(Const.WELCOME_TEXT);

							}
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

		if (null != json) {
			// result is not checked here, because data is non-null only after a success.
			if (null != data) {

				// The callback runs only for non-empty text; missing or empty text just closes the
				// dialog.
				if (welcome_text != null && welcome_text.length() > 0) {
					mwelTask.PostExecute(welcome_text);
					mdialog.dismiss();
				}

				else {
					mdialog.dismiss();
				}
			} else {
				mdialog.dismiss();
			}
		} else {
			mdialog.dismiss();
			Toast.makeText(mContext, Const.DATA_ERROR, Toast.LENGTH_SHORT)
					.show();
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);

		}

	}

	public interface WelcomeTask {
		public void PostExecute(String welcome_text);
	}

}
