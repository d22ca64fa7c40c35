/*
 * Runs one request as an AsyncTask in three steps: onPreExecute on the main thread shows a
 * progress dialog and builds a POST body holding the setting group. doInBackground posts that body
 * to Home_Url and copies three strings from DATA then SETTINGS into fields. onPostExecute, back on
 * the main thread, reads those fields to choose between calling the host, only closing the dialog,
 * or returning to the dashboard. The fields are the only link between the background step and the
 * main-thread step. Only a null parse result counts as a data error; a non-success RESULT, a
 * missing key or a JSONException just closes the dialog without a message.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.cylenix.aka.DashBoard_Activity;

import org.json.JSONException;
import org.json.JSONObject;

import static com.example.Utils.Const.*;

/**
 * Fetches the bio text, the president's name and the president's image for the given setting
 * group and passes them to the host.
 */
public class BioTextAsyncTask extends AsyncTask<Void,Integer,Void>
{
    Context mContext;
    JSONParser jParser;
    JSONObject json,jsonobj;
    String result,setting_type;
    JSONObject JsonPostData;
    ProgressDialogManager mdialog;
    JSONObject data=null;
    BioTask bioTask;
    /**
     * These stay null unless all three keys are in SETTINGS, because they are assigned together in
     * one block.
     */
    String Bio_text,President_name,President_image;

    public interface BioTask
    {
        void PostExecute(String BioText, String PresidentName, String PresidentImage);
    }

    /**
     * Settingtype is sent as SETTING_GROUP. The context must implement BioTask, or the cast
     * throws here.
     */
    public BioTextAsyncTask(Context mContext,String Settingtype)
    {
        this.mContext=mContext;
        setting_type=Settingtype;
        bioTask=(BioTask)mContext;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        mdialog=new ProgressDialogManager(mContext);
        mdialog.showDialog();
        jParser=new JSONParser();
        JsonPostData=new JSONObject();
        try
        {
            // A JSONException from put is only printed, so the request still goes out without the
            // group.
            JsonPostData.put(SETTING_GROUP, setting_type);
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        Log.d("JSON REQ", JsonPostData.toString());
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            // This network call runs on the worker thread; a null return is what onPostExecute
            // treats as a failed fetch.
            json=jParser.getJSONFromUrl(JsonPostData, Home_Url, POST_METHOD);
            if(json!=null)
            {
                // getJSONObject throws JSONException when DATA is absent; the catch below leaves
                // data null, so onPostExecute only closes the dialog.
                jsonobj=json.getJSONObject(DATA);
                if(jsonobj.has(RESULT))
                {
                    result = jsonobj.getString(RESULT);
                    if (result.equals(SUCCESS))
                    {
                        // From here data is non-null even if the key check below fails, so
                        // onPostExecute also needs Bio_text to tell a full result from a partial
                        // one.
                        data = jsonobj.getJSONObject(SETTINGS);
                        // All three values must be present; if any is missing, none is assigned.
                        if (data.has(BIO_TEXT) && data.has(PRESIDENT_NAME) && data.has(PRESIDENT_IMAGE))
                        {
                            Bio_text = data.getString(BIO_TEXT);
                            President_name = data.getString(PRESIDENT_NAME);
                            President_image = data.getString(PRESIDENT_IMAGE);
                        }
                    }
                    else {
                        result = Empty;
                    }
                }
            }
        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void results)
    {
        if(json!=null)
        {
            // Bio_text stands for all three values, since they are set together. For example,
            // SETTINGS with BIO_TEXT and PRESIDENT_NAME but no PRESIDENT_IMAGE leaves Bio_text
            // null, so the host is not called.
            if(data!=null && Bio_text!=null)
            {
                // The host gets the values before the dialog is dismissed.
                bioTask.PostExecute(Bio_text,President_name,President_image);
                mdialog.dismiss();
            }
            else
            {
                mdialog.dismiss();
            }
        }
        else
        {
            mdialog.dismiss();
            Toast.makeText(mContext,DATA_ERROR,Toast.LENGTH_SHORT).show();
            // NEW_TASK with CLEAR_TASK clears the current task, so the dashboard becomes the root
            // of a new task and Back does not return to this screen.
            Intent i = new Intent(mContext,DashBoard_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
        }
    }
}
