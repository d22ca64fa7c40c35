/*
 * Loads the news list from NewsActivity_url with an empty POST body and hands it to the host
 * Context, which must implement NewsActivtiyTask. doInBackground splits each NEWS entry that has
 * an id, title and description into three parallel lists, logging the lists as they grow.
 * onPostExecute delivers those list objects when any entry was kept and shows NO_ITEM_ERROR when
 * none was. It closes silently on a non-SUCCESS result, and on a missing JSON reply shows
 * DATA_ERROR and restarts at DashBoard_Activity.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.example.Utils.Const.*;

public class NewsActivityAsyncTask extends AsyncTask<Void, Integer,Void>
{
    Context mContext;
    JSONParser jParser;
    JSONObject json,jsonobj;
    String result;
    JSONObject JsonPostData;
    JSONArray data=null;
    ProgressDialogManager dialog;
    /**
     * news_id, news_title and news_desc are appended together, so index i in each refers to the
     * same article.
     */
    ArrayList<String> news_id=new ArrayList<>();
    ArrayList<String> news_title=new ArrayList<>();
    ArrayList<String> news_desc=new ArrayList<>();
    NewsActivtiyTask newsActivity;
    public interface NewsActivtiyTask
    {
        void PostExecute(ArrayList<String> newsid, ArrayList<String> newstitle, ArrayList<String> newsdesc);
    }
    public NewsActivityAsyncTask(Context mContext)
    {
        this.mContext=mContext;
        newsActivity=(NewsActivtiyTask)mContext;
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
            json=jParser.getJSONFromUrl(JsonPostData, NewsActivity_url, POST_METHOD);
            if(json!=null)
            {
                jsonobj=json.getJSONObject(DATA);
                result=jsonobj.getString(RESULT);
                if(result.equals(SUCCESS))
                {
                    data=jsonobj.getJSONArray(NEWS);
                    if(data!=null && data.length()>0)
                    {
                        for(int i=0;i<data.length();i++)
                        {
                            JSONObject jsonobj=data.getJSONObject(i);
                            // An entry missing any of the three keys is skipped entirely. For
                            // example, five entries with one lacking NEWSDESCRIPTION give lists of
                            // four.
                            if(jsonobj.has(NEWSID) && jsonobj.has(NEWSTITLE) && jsonobj.has(NEWSDESCRIPTION))
                            {
                                news_id.add(jsonobj.getString(NEWSID));
                                news_title.add(jsonobj.getString(NEWSTITLE));
                                news_desc.add(jsonobj.getString(NEWSDESCRIPTION));
                                // Each log prints the whole list so far, so n kept entries produce
                                // n growing lines per tag.
                                Log.d("ID", news_id.toString());
                                Log.d("TITLE", news_title.toString());
                                Log.d("ID", news_desc.toString());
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
            // Entries added before an exception stay in the lists. Because data and result were
            // already set, they are still delivered.
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void results)
    {

        if(json!=null)
        {
            // data is assigned only after result, so a non-null data guarantees that result.equals
            // has a value to call on.
            if(data!=null && result.equals(Const.SUCCESS))
            {
                if(news_id.size()>0 && news_title.size()>0 && news_desc.size()>0)
                {
                    newsActivity.PostExecute(news_id,news_title,news_desc);
                    dismissDialog();
                }
                else
                {
                    Toast.makeText(mContext,Const.NO_ITEM_ERROR,Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }
            }
            else {
                dismissDialog();
            }
        }
        else
        {
            Toast.makeText(mContext,DATA_ERROR,Toast.LENGTH_SHORT).show();
            dismissDialog();
            Intent i = new Intent(mContext,DashBoard_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
        }
    }
    /**
     * Nulling the field makes repeated calls do nothing.
     */
    public void dismissDialog()
    {
        if(dialog!=null)
        {
            dialog.dismiss();
            dialog=null;
        }
    }
}
