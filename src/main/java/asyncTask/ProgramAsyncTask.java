/*
 * Fetches the program list from the server off the UI thread and shows it in the given ListView.
 * onPreExecute shows a progress dialog and builds an empty JSON post body. doInBackground posts
 * that body and fills two parallel lists of ids and names. onPostExecute hands the ids to the host
 * and binds both lists to an adapter. The host context must implement ProgramTask, because the
 * constructor casts it to that interface. When no response arrives at all, the task shows an error
 * toast and restarts the dashboard as a fresh task.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.example.adapter.Program_Adapter;
import com.cylenix.aka.DashBoard_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramAsyncTask extends AsyncTask<Void, Integer, Void> {
	ProgressDialogManager dialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	JSONArray data = null;
	String result, program_id, program_name, content;
	/**
	 * ProgramId and ProgramName stay index-aligned because each entry is added to both lists or to
	 * neither.
	 */
	ArrayList<String> ProgramId = new ArrayList<String>();
	ArrayList<String> ProgramName = new ArrayList<String>();
	ListView mprogram_lv;
	Program_Adapter mAdapter;
	Context mContext;
	Typeface mFont;
	ProgramTask programtask;

	public ProgramAsyncTask(Context context, ListView mprogram_lv) {
		this.mContext = context;
		this.programtask = (ProgramTask) mContext;
		this.mprogram_lv = mprogram_lv;

	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogManager(mContext);
		dialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			json = jParser.getJSONFromUrl(JsonPostData, Const.ProgramUrl,
					Const.POST_METHOD);
			if (json != null) {

				jsonobj = json.getJSONObject(Const.DATA);

				result = jsonobj.getString(Const.RESULT);

				if (result.equals(Const.SUCCESS)) {

					data = jsonobj.getJSONArray(Const.PROGRAMS);

					if (data != null) {

						for (int i = 0; i < data.length(); i++) {
							JSONObject jsonobj = data.getJSONObject(i);
							// Entries missing either key are skipped, so three entries where the
							// second lacks a name yield two ids and two names.
							if (jsonobj.has(Const.PROGRAM_ID)
									&& jsonobj.has(Const.PROGRAM_NAME)) {

								ProgramId.add(jsonobj
										.getString(Const.PROGRAM_ID));
								ProgramName.add(jsonobj
										.getString(Const.PROGRAM_NAME));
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

			// data is only assigned after result has matched SUCCESS. Checking data first keeps a
			// null result, left by an early JSONException, away from equals.
			if (data != null && result.equals(Const.SUCCESS)) {

				if (ProgramId.size() > 0 && ProgramName.size() > 0) {

					programtask.PostExecute(ProgramId);

					mAdapter = new Program_Adapter(mContext, ProgramId,
							ProgramName);
					mprogram_lv.setAdapter(mAdapter);
					dismissDialog();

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

			// The two flags clear the existing back stack so the dashboard becomes the only
			// activity in the new task.
			Intent i = new Intent(mContext, DashBoard_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(i);

		}
	}

	/**
	 * Nulling the field after dismissing makes any later call a no-op.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface ProgramTask {

		public abstract void PostExecute(ArrayList<String> ProgramId);
	}

}
