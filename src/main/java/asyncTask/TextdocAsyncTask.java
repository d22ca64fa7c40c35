/*
 * Downloads the list of text documents and shows it in a ListView. onPreExecute shows a progress
 * dialog and prepares an empty POST body. doInBackground collects each document's id, title and
 * path into three parallel lists. onPostExecute binds them to a Textdoc_adapter on the given list
 * and passes the same lists to the hosting context through TextdocClick. An empty result shows a
 * no-items toast instead, and a null reply shows an error toast and starts DashBoard_Activity in a
 * cleared task.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.example.adapter.Textdoc_adapter;
import com.cylenix.aka.DashBoard_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextdocAsyncTask extends AsyncTask<Void, Integer, Void> {
	JSONObject json, jsonobj;
	JSONObject JsonPostData;
	String result;
	JSONArray data = null;
	ArrayList<String> DocumentId = new ArrayList<String>();
	ArrayList<String> DocumentTitle = new ArrayList<String>();
	ArrayList<String> DocumentPath = new ArrayList<String>();
	Context mContext;
	JSONParser jParser;
	TextdocClick textdoc;
	String document_id, document_title, document_path, content;
	ProgressDialogManager dialog;
	ListView textdocLv;
	Textdoc_adapter mAdapter;

	public TextdocAsyncTask(Context context, ListView textdoc_lv) {
		this.mContext = context;
		// The context must implement TextdocClick, or this cast throws ClassCastException.
		this.textdoc = (TextdocClick) mContext;
		this.textdocLv = textdoc_lv;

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
			json = jParser.getJSONFromUrl(JsonPostData, Const.textDoc_url,
					Const.POST_METHOD);
			if (json != null) {
				jsonobj = json.getJSONObject(Const.DATA);
				result = jsonobj.getString(Const.RESULT);
				if (result.equals(Const.SUCCESS)) {
					// getJSONArray throws when the key is absent, so data stays null and
					// onPostExecute only closes the dialog.
					data = jsonobj.getJSONArray(Const.TEXTDOCU);
					if (data != null) {
						for (int i = 0; i < data.length(); i++) {
							jsonobj = data.getJSONObject(i);
							// An entry lacking any of the three keys is dropped whole, keeping the
							// lists aligned by index.
							if (jsonobj.has(Const.DOCUMENT_ID)
									&& jsonobj.has(Const.DOCUMENT_TITLE)
									&& jsonobj.has(Const.DOCUMENT_PATH)) {

								DocumentId.add(jsonobj
										.getString(Const.DOCUMENT_ID));
								DocumentTitle.add(jsonobj
										.getString(Const.DOCUMENT_TITLE));
								DocumentPath.add(jsonobj
										.getString(Const.DOCUMENT_PATH));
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
		if (null != json) {
			if (null != data && result.equals(Const.SUCCESS)) {

				// An empty result does not replace the adapter, so the list keeps whatever it
				// showed before.
				if (DocumentId.size() > 0 && DocumentTitle.size() > 0
						&& DocumentPath.size() > 0) {
					mAdapter = new Textdoc_adapter(mContext, DocumentId,
							DocumentTitle, DocumentPath);
					textdocLv.setAdapter(mAdapter);
					// The host receives the same list instances that back the adapter, so one row
					// position indexes all three.
					textdoc.PostExecute(DocumentId, DocumentTitle, DocumentPath);
					dismissDialog();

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

	/**
	 * The field is cleared after dismissing, so later calls do nothing.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

	}

	public interface TextdocClick {
		public void PostExecute(ArrayList<String> DocumentId,
				ArrayList<String> DocumentTitle, ArrayList<String> DocumentPath);
	}

}
