/*
 * Fetches the home text and four slider image values for one setting group and passes them to the
 * host in one callback. It posts SETTING_GROUP to Home_Url, the same endpoint and key that
 * BioTextAsyncTask uses, but it reads different keys from DATA then SETTINGS. onPreExecute on the
 * main thread shows the dialog and builds the body. doInBackground fills five string fields on a
 * worker thread. onPostExecute reads them to call the host, close the dialog quietly, or, only
 * when the parse result is null, toast DATA_ERROR and return to the dashboard.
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
 * Fetches the home text and the four home slider images for the given setting group and passes
 * them to the host.
 */
public class HomeAsyncTask extends AsyncTask<Void,Integer,Void>
{
    Context mContext;
    JSONParser jParser;
    JSONObject json,jsonobj;
    String result,setting_type;
    JSONObject JsonPostData;
    ProgressDialogManager mdialog;
    JSONObject data=null;
    HomeTask homeTask;
    /**
     * All five stay null unless every key is present, since they are assigned in one block.
     */
    String Home_text,Home_Slide1,Home_Slide2,Home_Slide3,Home_Slide4;

    public interface HomeTask
    {
        void PostExecute(String HomeText, String HomeSlide1, String HomeSlide2, String HomeSlide3, String HomeSlide4);
    }

    /**
     * Settingtype is sent as SETTING_GROUP. The context must implement HomeTask, or the cast
     * throws here.
     */
    public HomeAsyncTask(Context mContext,String Settingtype)
    {
        this.mContext=mContext;
        setting_type=Settingtype;
        homeTask=(HomeTask)mContext;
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
            // A JSONException from put is only printed, so the request is sent without the group.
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
            // A null return here is the only case onPostExecute reports as a data error.
            json=jParser.getJSONFromUrl(JsonPostData, Home_Url, POST_METHOD);
            if(json!=null)
            {
                // getJSONObject throws when DATA is absent; the catch leaves data null, so
                // onPostExecute only closes the dialog.
                jsonobj=json.getJSONObject(DATA);
                // Without RESULT nothing else is read and no field is set.
                if(jsonobj.has(RESULT))
                {
                    result = jsonobj.getString(RESULT);
                    if (result.equals(SUCCESS))
                    {
                        // data is non-null from here even if the key check fails, which is why
                        // onPostExecute also tests Home_text.
                        data = jsonobj.getJSONObject(SETTINGS);
                        // The text and all four slides must be present; if any is missing, none
                        // of the five fields is assigned.
                        if (data.has(HOME_TEXT) && data.has(HOME_SLIDE1) && data.has(HOME_SLIDE2) && data.has(HOME_SLIDE3) && data.has(HOME_SLIDE4))
                        {
                            Home_text = data.getString(HOME_TEXT);
                            Home_Slide1 = data.getString(HOME_SLIDE1);
                            Home_Slide2 = data.getString(HOME_SLIDE2);
                            Home_Slide3 = data.getString(HOME_SLIDE3);
                            Home_Slide4 = data.getString(HOME_SLIDE4);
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
            // Home_text stands for all five values. For example, SETTINGS holding HOME_TEXT and
            // three slides but no HOME_SLIDE4 leaves Home_text null, so the host is not called and
            // no message appears.
            if(data!=null && Home_text!=null)
            {
                // The host receives the values while the dialog is still showing; it is dismissed
                // right after.
                homeTask.PostExecute(Home_text,Home_Slide1,Home_Slide2,Home_Slide3,Home_Slide4);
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
            // NEW_TASK with CLEAR_TASK removes the current back stack and starts the dashboard as
            // the root of a fresh task.
            Intent i = new Intent(mContext,DashBoard_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
        }
    }
}
