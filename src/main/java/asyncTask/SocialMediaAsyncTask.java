/*
 * Loads social media entries from the server and passes them to the hosting context. onPreExecute
 * shows a progress dialog and prepares the request body. doInBackground fills four parallel lists
 * from the users array in the reply. onPostExecute passes them to SocialFeedTask.PostExecute when
 * at least one entry was parsed, and closes the dialog in each branch. A null reply shows an error
 * toast and starts DashBoard_Activity in a cleared task.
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

public class SocialMediaAsyncTask extends AsyncTask<Void, Integer, Void> {
	JSONObject json, jsonobj;
	JSONObject JsonPostData;// put valued into this
	String result;
	JSONArray data = null;
	ArrayList<String> social_id = new ArrayList<String>();
	ArrayList<String> social_name = new ArrayList<String>();
	ArrayList<String> social_link = new ArrayList<String>();
	ArrayList<String> social_type = new ArrayList<String>();
	Context mContext;
	JSONParser jParser;
	ProgressDialogManager dialog;
	SocialFeedTask socialfeedtask;

	public SocialMediaAsyncTask(Context context) {
		this.mContext = context;
		// The context must implement SocialFeedTask, or this cast throws ClassCastException.
		socialfeedtask = (SocialFeedTask) mContext;
	}

	@Override
	protected void onPreExecute() {

		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		// No fields are put, so the POST body is an empty JSON object.
		JsonPostData = new JSONObject();

	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.SocialFeeds_Url,
					Const.POST_METHOD);
			if (json != null) {
				// The data key is read without a has check, so a reply lacking it throws a
				// JSONException, caught below, and data stays null.
				jsonobj = json.getJSONObject(Const.DATA);
				result = jsonobj.getString(Const.RESULT);
				if (result.equals(Const.SUCCESS)) {
					data = jsonobj.getJSONArray(Const.USERS);
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							jsonobj = data.getJSONObject(i);
							// Only entries with all four keys are added, so the lists stay aligned
							// by index.
							if (jsonobj.has(Const.SOCIAL_ID)
									&& jsonobj.has(Const.SOCIAL_NAME)
									&& jsonobj.has(Const.SOCIAL_LINK)
									&& jsonobj.has(Const.SOCIAL_TYPE)) {

								social_id.add(jsonobj
										.getString(Const.SOCIAL_ID));
								social_name.add(jsonobj
										.getString(Const.SOCIAL_NAME));
								social_link.add(jsonobj
										.getString(Const.SOCIAL_LINK));
								social_type.add(jsonobj
										.getString(Const.SOCIAL_TYPE));

							}
						}

					}
				} else {
					// A reply that is not a success sets result to Const.Empty, and data stays
					// null, so onPostExecute skips the callback.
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
		if (null != json) {
			if (null != data && result.equals(Const.SUCCESS)) {

				// The four lists grow together, so this holds exactly when social_id is non-empty;
				// with no entries the host is never called.
				if (social_id.size() > 0 && social_name.size() > 0
						&& social_link.size() > 0 && social_type.size() > 0) {
					socialfeedtask.PostExecute(social_id, social_name,
							social_link, social_type);
					// The dialog closes after the callback returns, so the host's work runs while
					// it is still showing.
					dialog.dismiss();
				}

				else {
					dialog.dismiss();
				}
			} else {
				dialog.dismiss();
			}
		} else {
			dialog.dismiss();
			Toast.makeText(mContext, Const.DATA_ERROR, Toast.LENGTH_SHORT)
					.show();
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);

		}
	}

	public interface SocialFeedTask {
		public void PostExecute(ArrayList<String> social_id,
				ArrayList<String> social_name, ArrayList<String> social_link,
				ArrayList<String> social_type);
	}

}
