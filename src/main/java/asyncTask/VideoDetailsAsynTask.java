/*
 * Fetches the details of one video by its id and passes them to the hosting context. onPreExecute
 * shows a progress dialog and posts the requested id. doInBackground reads a single video object
 * and takes its six fields only when every key is present. onPostExecute closes the dialog and
 * calls VideoDetailsAsyncTask.postExecute when the title, image and key are non-empty. A null
 * reply shows an error toast and starts DashBoard_Activity in a cleared task.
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

public class VideoDetailsAsynTask extends AsyncTask<Void, Integer, Void> {
	JSONObject json, jsonobj;
	JSONObject JsonPostData;// put valued into this
	String result;
	JSONObject data = null;
	Context mContext;
	JSONParser jParser;
	VideoDetailsAsyncTask videoDetailsAsyncTask;
	ProgressDialogManager dialog;
	/**
	 * Response values land in Videoid, Videodesc and Videourl here and in videotitle, videoimage
	 * and videokey below; only videoid holds the requested id.
	 */
	String Videoid, Videotitle, Videodesc, Videourl, Videoimage;
	String videoid, videotitle, videoimage, videokey;

	public VideoDetailsAsynTask(Context context, String Videoid) {
		this.mContext = context;
		this.videoid = Videoid;
		// The context must implement VideoDetailsAsyncTask, or this cast throws
		// ClassCastException.
		videoDetailsAsyncTask = (VideoDetailsAsyncTask) context;

	}

	@Override
	protected void onPreExecute() {

		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();

		try {
			JsonPostData.put(Const.VIDEOS_ID, videoid);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("JSON REQ", JsonPostData.toString());
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			json = jParser.getJSONFromUrl(JsonPostData, Const.VideosDetailsUrl,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				// A data object without a result key leaves both result and data null, and
				// onPostExecute then takes the branch that only closes the dialog.
				if (jsonobj.has(Const.RESULT)) {
					result = jsonobj.getString(Const.RESULT);
					if (result.equals(Const.SUCCESS)) {
						data = jsonobj.getJSONObject(Const.VIDEO);
						if (data != null) {
							// Either all six keys are read or none is, so the title, image and key
							// are all set or all null.
							if (data.has(Const.VIDEO_ID)
									&& data.has(Const.VIDEO_TITLE)
									&& data.has(Const.VIDEO_DESC)
									&& data.has(Const.VIDEOS_URL)
									&& data.has(Const.VIDEO_IMAGE)
									&& data.has(Const.VIDEO_KEY)) {

								Videoid = data.getString(Const.VIDEO_ID);
								videotitle = data.getString(Const.VIDEO_TITLE);
								Videodesc = data.getString(Const.VIDEO_DESC);
								Videourl = data.getString(Const.VIDEOS_URL);
								videoimage = data.getString(Const.VIDEO_IMAGE);
								videokey = data.getString(Const.VIDEO_KEY);
								Log.d("video id", videokey);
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
	protected void onPostExecute(Void resultPOst) {
		super.onPostExecute(resultPOst);
		// The dialog is dismissed here on every path, before any of the branches below run.
		dialog.dismiss();
		if (null != json) {
			if (null != data && result.equals(Const.SUCCESS)) {

				// videoid is the requested id, not the response's Videoid; the other three come
				// from the response, and are null when it lacks one of its keys.
				if (videotitle != null && videoid.length() > 0 && videotitle.length() > 0
						&& videoimage.length() > 0 && videokey.length() > 0) {

					// The callback gets the response's Videoid, not the requested id, and the
					// video key as its last argument.
					videoDetailsAsyncTask.postExecute(Videoid, videotitle,
							Videodesc, Videourl, videoimage, videokey);
				}

				else {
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
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);

		}

	}

	public void dismissDialog() {

		// Unlike the other tasks, this version also requires isShowing; clearing the field makes
		// later calls do nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog.cancel();
			dialog = null;
		}

	}

	public interface VideoDetailsAsyncTask {
		public void postExecute(String Videoid, String videotitle,
				String desc, String videoUrl, String myvideoimage,
				String videoId);

	}

}
