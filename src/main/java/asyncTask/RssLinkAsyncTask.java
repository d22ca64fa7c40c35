/*
 * Asks the server for the news and events RSS feed URLs and passes both to the host context, which
 * must implement RssLinkTask. onPreExecute shows a dialog and creates an empty post body.
 * doInBackground reads both links from the response's rss url object. onPostExecute forwards the
 * links only when both are non-empty. With no response at all, the task shows an error toast and
 * relaunches the dashboard on a cleared task stack.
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

import org.json.JSONException;
import org.json.JSONObject;

public class RssLinkAsyncTask extends AsyncTask<Void, Integer, Void> {

	ProgressDialogManager mdialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	JSONObject data = null;
	String result, rssnews, rssevents;
	Context mContext;
	RssLinkTask mLinkTask;

	public RssLinkAsyncTask(Context mContext) {

		this.mContext = mContext;
		this.mLinkTask = (RssLinkTask) mContext;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		mdialog = new ProgressDialogManager(mContext);
		mdialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			json = jParser.getJSONFromUrl(JsonPostData, Const.RssFeeds_Url,
					Const.POST_METHOD);
			if (json != null) {

				jsonobj = json.getJSONObject(Const.DATA);
				if (jsonobj.has(Const.RESULT)) {

					result = jsonobj.getString(Const.RESULT);

					if (result.equals(Const.SUCCESS)) {

						// If this object is missing, getJSONObject throws, data stays null and
						// onPostExecute only dismisses the dialog.
						data = jsonobj.getJSONObject(Const.RSSURL);

						if (data != null) {

							// Both keys are needed together, so a response carrying only the news
							// link leaves both strings null.
							if (data.has(Const.RSSNEWS)
									&& data.has(Const.RSSEVENTS)) {

								rssnews = data.getString(Const.RSSNEWS);

								rssevents = data.getString(Const.RSSEVENTS);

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
		super.onPostExecute(results);
		if (json != null) {

			// result is not checked here. A non-success result never assigns data, so data alone
			// decides this branch.
			if (data != null) {

				// links stay null when the response lacks one of the keys
				if (rssnews != null && rssevents != null
						&& rssnews.length() > 0 && rssevents.length() > 0) {

					mLinkTask.PostExecute(rssnews, rssevents);
					mdialog.dismiss();

				} else {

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

	public interface RssLinkTask {

		public abstract void PostExecute(String rssNews, String rssEvents);
	}

}
