/*
 * Requests one settings group from Home_Url, sending the setting type given to the constructor as
 * SETTING_GROUP. It hands four slider image values from the SETTINGS object to the host Context,
 * which must implement PresidentTask. onPreExecute shows the dialog and builds the body,
 * doInBackground fills the four President_Slide fields, and onPostExecute decides the outcome on
 * the UI thread. A reply without usable values just closes the dialog, while no JSON at all shows
 * DATA_ERROR and restarts at DashBoard_Activity.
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

public class PresidentCornerAsyncTask extends AsyncTask<Void,Integer,Void>
{
    Context mContext;
    JSONParser jParser;
    JSONObject json,jsonobj;
    String result,setting_type;
    JSONObject JsonPostData;
    ProgressDialogManager mdialog;
    JSONObject data=null;
    PresidentTask presidentTask;
    String President_Slide1,President_Slide2,President_Slide3,President_Slide4;

    public interface PresidentTask
    {
        void PostExecute(String PresidentSlide1, String PresidentSlide2, String PresidentSlide3, String PresidentSlide4);
    }

    public PresidentCornerAsyncTask(Context mContext,String Settingtype)
    {
        this.mContext=mContext;
        setting_type=Settingtype;
        // The cast throws ClassCastException unless the Context implements PresidentTask.
        presidentTask=(PresidentTask)mContext;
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
            // setting_type is sent exactly as passed to the constructor, so the reply depends
            // entirely on the caller's choice of group.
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
            json=jParser.getJSONFromUrl(JsonPostData, Home_Url, POST_METHOD);
            if(json!=null)
            {
                jsonobj=json.getJSONObject(DATA);
                // Checking has(RESULT) avoids a JSONException when the key is absent. result and
                // data then stay null, so only the dialog closes.
                if(jsonobj.has(RESULT))
                {

                   result = jsonobj.getString(RESULT);

                    if (result.equals(SUCCESS))
                    {
                        // SETTINGS must be an object; if it is missing, getJSONObject throws and
                        // data stays null.
                        data = jsonobj.getJSONObject(SETTINGS);
                        if (data != null)
                        {
                            // The four strings are assigned only together, so a non-null
                            // President_Slide1 in onPostExecute means all four were read.
                            if (data.has(PRESIDENT_SLIDER_IMAGE_1) && data.has(PRESIDENT_SLIDER_IMAGE_2) && data.has(PRESIDENT_SLIDER_IMAGE_3) && data.has(PRESIDENT_SLIDER_IMAGE_4))
                            {
                                President_Slide1 = data.getString(PRESIDENT_SLIDER_IMAGE_1);
                                President_Slide2 = data.getString(PRESIDENT_SLIDER_IMAGE_2);
                                President_Slide3 = data.getString(PRESIDENT_SLIDER_IMAGE_3);
                                President_Slide4 = data.getString(PRESIDENT_SLIDER_IMAGE_4);
                            }


                        }
                    }
                    else {
                        // A non-SUCCESS result leaves data null, which ends in a silent dismiss.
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
            if(data!=null)
            {
                // All four values must be present and non-empty before the host is called;
                // otherwise the dialog closes with no callback and no message.
                if(President_Slide1!=null && President_Slide1.length()>0 && President_Slide2.length()>0 && President_Slide3.length()>0 && President_Slide4.length()>0)
                {
                    presidentTask.PostExecute(President_Slide1,President_Slide2,President_Slide3,President_Slide4);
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
            }
        }
        else
        {
            // The dialog is closed before the dashboard starts, because CLEAR_TASK together with
            // NEW_TASK removes the current task's activities, this screen included.
            mdialog.dismiss();
            Toast.makeText(mContext,DATA_ERROR,Toast.LENGTH_SHORT).show();
            Intent i = new Intent(mContext,DashBoard_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
        }
    }
}
