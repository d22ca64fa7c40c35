/*
 * Fetches the full video list from Const.VideosUrl with an empty POST body and passes it to the
 * host as four parallel lists. onPreExecute on the main thread shows the dialog. doInBackground
 * reads DATA then VIDEOS into the lists on a worker thread. onPostExecute chooses between the host
 * callback, NO_ITEM_ERROR, a quiet close and a return to the dashboard. It closes the dialog
 * through dismissDialog in every branch.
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
 * Fetches the video list and hands it to the host as four parallel lists. The context must
 * implement GetVideosTask.
 */
public class GetAllVideoAsyncTask extends AsyncTask<Void, Integer, Void> {
	ProgressDialogManager dialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	JSONArray data = null;
	String result;
	/**
	 * Index i in the four lists describes the same video, because an entry adds to all of them or
	 * to none.
	 */
	ArrayList<String> VideoId = new ArrayList<String>();
	ArrayList<String> VideoTitle = new ArrayList<String>();
	ArrayList<String> VideoImage = new ArrayList<String>();
	ArrayList<String> VideoDesc = new ArrayList<String>();
	Context mContext;
	GetVideosTask videosTask;

	public GetAllVideoAsyncTask(Context context) {
		this.mContext = context;
		// Throws ClassCastException here if the context does not implement GetVideosTask.
		this.videosTask = (GetVideosTask) mContext;
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		// The request body stays empty because this endpoint gets no parameters.
		JsonPostData = new JSONObject();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.VideosUrl,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// A missing RESULT throws before data is set; onPostExecute then sees data null,
				// and the short-circuit && skips result.equals.
				result = jsonobj.getString(Const.RESULT);
				if (result.equals(Const.SUCCESS)) {
					// getJSONArray throws when VIDEOS is absent, leaving data null so
					// onPostExecute only closes the dialog.
					data = jsonobj.getJSONArray(Const.VIDEOS);
					for (int i = 0; i < data.length(); i++) {
						// This local hides the jsonobj field, which keeps the DATA object.
						JSONObject jsonobj = data.getJSONObject(i);
						// An entry missing any key is skipped whole, so the four lists stay
						// index-aligned.
						if (jsonobj.has(Const.VIDEOS_ID)
								&& jsonobj.has(Const.VIDEOS_TITLE)
								&& jsonobj.has(Const.VIDEOS_IMAGE)
								&& jsonobj.has(Const.VIDEOS_DESC)) {
							VideoId.add(jsonobj.getString(Const.VIDEOS_ID));
							VideoTitle.add(jsonobj.getString(Const.VIDEOS_TITLE));
							VideoImage.add(jsonobj.getString(Const.VIDEOS_IMAGE));
							VideoDesc.add(jsonobj.getString(Const.VIDEOS_DESC));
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
				// An empty VIDEOS array, or one where every entry lacks a key, gives size 0 and
				// the NO_ITEM_ERROR toast instead of a callback.
				if (VideoId.size() > 0) {
					videosTask.postExecute(VideoId, VideoTitle, VideoImage,
							VideoDesc);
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
			// NEW_TASK with CLEAR_TASK starts the dashboard as the root of a new task and removes
			// the current screens.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);
		}
	}

	public void dismissDialog() {
		// Clearing the reference makes a second call do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface GetVideosTask {
		/**
		 * The callback name starts lowercase here, unlike most other callbacks in this package.
		 */
		public void postExecute(ArrayList<String> videoIdList,
				ArrayList<String> videoTitleList, ArrayList<String> videoImage,
				ArrayList<String> videoDesc);
	}
}
