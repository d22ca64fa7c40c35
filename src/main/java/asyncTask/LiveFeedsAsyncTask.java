/*
 * Loads the live feed list from LiveFeeds_Url with an empty POST body and delivers it to the host
 * Context, which must implement LiveFeedTask. doInBackground flattens each usable entry of the
 * USERS array into four parallel lists. onPostExecute passes those same list objects to
 * PostExecute when at least one entry was kept. An unsuccessful result or no usable entries only
 * closes the dialog, while a missing JSON reply shows DATA_ERROR and restarts at
 * DashBoard_Activity.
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

import static com.example.Utils.Const.*;

public class LiveFeedsAsyncTask extends AsyncTask<Void,Integer,Void>
{
    Context mContext;
    JSONParser jParser;
    JSONObject json,jsonobj;
    String result;
    JSONObject JsonPostData;
    JSONArray data=null;
    ProgressDialogManager dialog;
    /**
     * Index i of live_id, live_name, live_link and live_type always describes the same feed entry,
     * because all four are appended together.
     */
    ArrayList<String> live_id=new ArrayList<>();
    ArrayList<String> live_name=new ArrayList<>();
    ArrayList<String> live_link=new ArrayList<>();
    ArrayList<String> live_type=new ArrayList<>();
    LiveFeedTask livefeedtask;
    public interface LiveFeedTask
    {
        void PostExecute(ArrayList<String> liveid, ArrayList<String> livename, ArrayList<String> livelink, ArrayList<String> livetype);
    }
    public LiveFeedsAsyncTask(Context mContext)
    {
        this.mContext=mContext;
        livefeedtask=(LiveFeedTask)mContext;
    }

    @Override
    protected void onPreExecute()
    {
        dialog=new ProgressDialogManager(mContext);
        dialog.showDialog();
        jParser=new JSONParser();
        JsonPostData=new JSONObject();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            json=jParser.getJSONFromUrl(JsonPostData, LiveFeeds_Url, POST_METHOD);
            if(json!=null)
            {
                jsonobj=json.getJSONObject(DATA);
                result=jsonobj.getString(RESULT);
                if(result.equals(SUCCESS))
                {
                    data=jsonobj.getJSONArray(USERS);
                    if(data!=null && data.length()>0)
                    {
                        for(int i=0;i<data.length();i++)
                        {
                            JSONObject jsonobj=data.getJSONObject(i);
                            // An entry lacking any of the four keys is skipped as a whole, which
                            // keeps the lists aligned. For example, three entries where the second
                            // has no LIVE_LINK give lists of size 2.
                            if(jsonobj.has(LIVE_ID) && jsonobj.has(LIVE_NAME) && jsonobj.has(LIVE_LINK) && jsonobj.has(LIVE_TYPE))
                            {
                                live_id.add(jsonobj.getString(LIVE_ID));
                                live_name.add(jsonobj.getString(LIVE_NAME));
                                live_link.add(jsonobj.getString(LIVE_LINK));
                                live_type.add(jsonobj.getString(LIVE_TYPE));
                            }
                        }
                    }
                }
                else
                {
                    result=Empty;
                }
            }

            } catch (JSONException e1)
            {
            // Entries appended before an exception remain, so a failure partway through the USERS
            // array still delivers the earlier ones.
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void results)
    {

        if(json!=null)
        {
            // data is set only after result has been read, so when data is non-null result is too.
            // When the reply had no DATA, && stops before result.equals is called.
            if(data!=null && result.equals(Const.SUCCESS))
            {
                if(live_id.size()>0 && live_name.size()>0 && live_link.size()>0 && live_type.size()>0)
                {
                    livefeedtask.PostExecute(live_id,live_name,live_link,live_type);
                    dialog.dismiss();
                }
                else
                {
                    dialog.dismiss();
                }
            }
            else {
                dialog.dismiss();
            }
        }
        else
        {
            dialog.dismiss();
            Toast.makeText(mContext,DATA_ERROR,Toast.LENGTH_SHORT).show();
            Intent i = new Intent(mContext,DashBoard_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
        }
    }
}
