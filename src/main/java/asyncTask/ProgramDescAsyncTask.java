/*
 * Loads one program's id, name and description for the given program id and passes them to the
 * host context, which must implement ProgramDescTask. onPreExecute shows a dialog and puts the id
 * into the post body. doInBackground reads the response's programs object into three strings.
 * onPostExecute forwards the strings only when all three are non-empty. A missing response
 * dismisses the dialog, shows an error toast and relaunches the dashboard on a cleared task stack.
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

public class ProgramDescAsyncTask extends AsyncTask<Void, Integer, Void> {

	ProgressDialogManager mdialog;
	JSONParser jParser;
	JSONObject jsonobj, JsonPostData, json;
	JSONObject data = null;
	String result, ProgramIds, ProgramNames, content, ProgramDesc;
	Context mContext;
	String pgm_id;
	ProgramDescTask mprogramDescTask;

	public ProgramDescAsyncTask(Context mcontext, String programid) {
		this.mContext = mcontext;
		this.pgm_id = programid;
		this.mprogramDescTask = (ProgramDescTask) mContext;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		mdialog = new ProgressDialogManager(mContext);
		mdialog.showDialog();
		jParser = new JSONParser();
		JsonPostData = new JSONObject();

		try {

			// If put throws, the exception is only logged and the request is sent without the id.
			JsonPostData.put(Const.PROGRAM_ID, pgm_id);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		Log.d("JSON REQ", JsonPostData.toString());
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			json = jParser.getJSONFromUrl(JsonPostData, Const.programDesc_url,
					Const.POST_METHOD);
			if (json != null) {

				jsonobj = json.getJSONObject(Const.DATA);
				// Without a result key, result and data both stay null, which onPostExecute
				// handles the same way as a failed lookup.
				if (jsonobj.has(Const.RESULT)) {

					result = jsonobj.getString(Const.RESULT);

					if (result.equals(Const.SUCCESS)) {

						// Unlike the list task, programs is read here as a single object rather
						// than an array.
						data = jsonobj.getJSONObject(Const.PROGRAMS);

						if (data != null) {

							// All three keys are required together, so a response with an id and a
							// name but no description sets none of the fields.
							if (data.has(Const.PROGRAM_ID)
									&& data.has(Const.PROGRAM_NAME)
									&& data.has(Const.PROGRAM_DESCRIPTION)) {

								ProgramIds = data.getString(Const.PROGRAM_ID);

								ProgramNames = data
										.getString(Const.PROGRAM_NAME);

								ProgramDesc = data
										.getString(Const.PROGRAM_DESCRIPTION);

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

			if (data != null) {

				// fields stay null when the response lacks one of the keys
				if (ProgramIds != null && ProgramNames != null
						&& ProgramDesc != null && ProgramIds.length() > 0
						&& ProgramNames.length() > 0
						&& ProgramDesc.length() > 0) {

					// The callback runs before the dialog is dismissed, so it executes while the
					// progress dialog is still showing.
					mprogramDescTask.PostExecute(ProgramIds, ProgramNames,
							ProgramDesc);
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

	public interface ProgramDescTask {

		public abstract void PostExecute(String ProgramIds, String ProgramNames,
				String ProgramDesc);
	}

}
