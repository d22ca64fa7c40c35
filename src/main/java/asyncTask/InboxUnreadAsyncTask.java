/*
 * Asks GetUnreadCountUrl how many unread messages the current user has. On SUCCESS it hands the
 * host a MessagingAdapter built from Const.MESSAGE_BOARD_ITEMS and that count. The host Context
 * must implement UnreadInboxResponse. The request body carries the static currentUserId as it
 * stands when onPreExecute runs. A missing JSON reply shows DATA_ERROR and restarts at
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
import com.example.adapter.MessagingAdapter;
import com.cylenix.aka.DashBoard_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.example.Utils.Const.*;

public class InboxUnreadAsyncTask extends AsyncTask<Void,Integer,Void>
{
    Context mContext;
    String result;
    int unread_mesage_count;
    JSONParser jParser;
    JSONObject json;
    JSONObject jsonobj;
    JSONObject JsonPostData;
    JSONArray data=null;
    ProgressDialogManager dialog;
    UnreadInboxResponse unreadInboxResponse;

    public interface UnreadInboxResponse
    {
        void PostUnreadInboxResponse(MessagingAdapter adapter);
    }

    public InboxUnreadAsyncTask(Context context)
    {
        mContext=context;
        unreadInboxResponse=(UnreadInboxResponse)context;
    }

    @Override
    protected void onPreExecute()
    {
        dialog=new ProgressDialogManager(mContext);
        dialog.showDialog();
        jParser=new JSONParser();
        JsonPostData=new JSONObject();
        try
        {
            JsonPostData.put(userID,currentUserId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            json=jParser.getJSONFromUrl(JsonPostData, GetUnreadCountUrl, POST_METHOD);
            // Checking has(DATA) first avoids the JSONException that getJSONObject would throw, so
            // result is left null instead.
            if(json!=null && json.has(DATA))
            {
                jsonobj=json.getJSONObject(DATA);
                // RESULT is read before COUNT, so a missing RESULT throws here and result stays
                // null. A COUNT that is absent or not numeric throws after result is set; for
                // example, a SUCCESS reply without COUNT still builds the adapter with the count
                // at its default of 0.
                result=jsonobj.getString(RESULT);
                unread_mesage_count=jsonobj.getInt(COUNT);

            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void PostResult)
    {
        super.onPostExecute(PostResult);
        if(json!=null)
        {
            // result stays null when the response has no data object
            if(SUCCESS.equals(result))
            {
                MessagingAdapter msgboardAdapter =new MessagingAdapter(mContext, Const.MESSAGE_BOARD_ITEMS,unread_mesage_count);
                unreadInboxResponse.PostUnreadInboxResponse(msgboardAdapter);
                dismissDialog();
            }
            else
            {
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
     * Nulling the field after dismissing makes a second call a no-op, so each branch of
     * onPostExecute can call it without tracking whether the dialog is already gone.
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
