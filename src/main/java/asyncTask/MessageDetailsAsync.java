/*
 * Fetches one message board item from message_detail_url and gives its id, title and description
 * to the host Context, which must implement MsgDetails. The request body holds MESSAGEID, set from
 * the static Const.Message_id when onPreExecute runs, so that value must be in place before
 * execute(). doInBackground copies the three fields from the MESSAGE object. onPostExecute then
 * calls back, shows an error, closes silently, or, when there was no JSON reply, shows DATA_ERROR
 * and restarts at DashBoard_Activity.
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

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailsAsync extends AsyncTask<Void,Integer,Void>
{
    Context mcontext;
    String result;
    JSONParser jParser;
    JSONObject json;
    JSONObject jsonobj;
    JSONObject JsonPostData;
    ProgressDialogManager dialog;
    MsgDetails messagedetails;
    JSONObject data=null;
    ArrayList<String> Message_detail_Id=new ArrayList<>();
    ArrayList<String> Message_detail_title=new ArrayList<>();
    ArrayList<String> Message_detail_description=new ArrayList<>();
   String umsg_id,msg_title,msg_descp,msg_id;
     public interface  MsgDetails
     {
         void PostExecute(String msgid,String msg_title,String msg_descp);
     }
    public MessageDetailsAsync(Context context,String msg_idquotes)
    {
        mcontext=context;
        umsg_id=msg_idquotes;
        // The cast fixes the callback target and throws ClassCastException if the Context does not
        // implement MsgDetails.
        messagedetails=(MsgDetails)mcontext;
    }

    @Override
    protected void onPreExecute() {
        dialog=new ProgressDialogManager(mcontext);
        dialog.showDialog();
        jParser=new JSONParser();
        JsonPostData=new JSONObject();
        try {
            JsonPostData.put(Const.MESSAGEID, Const.Message_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSON REQ", JsonPostData.toString());
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            json=jParser.getJSONFromUrl(JsonPostData, Const.message_detail_url, Const.POST_METHOD);
            if(json!=null)
            {
                // A reply without DATA or RESULT throws here; the catch leaves data null, so
                // onPostExecute only dismisses the dialog.
                jsonobj=json.getJSONObject(Const.DATA);
                result=jsonobj.getString(Const.RESULT);
                if(result.equals(Const.SUCCESS))
                {
                    // MESSAGE is read as a single object. getJSONObject throws if it is absent or
                    // not an object, which again leaves data null.
                    data=jsonobj.getJSONObject(Const.MESSAGE);
                    if(data!=null)
                    {
                        // The fields are set only when all three keys exist; otherwise msg_id
                        // stays null.
                        if (data.has(Const.MESSAGEID) && data.has(Const.MESSAGE_TITLE) && data.has(Const.MESSAGE_DESCRIPTION)) {
                            msg_id = data.getString(Const.MESSAGEID);
                            msg_title = data.getString(Const.MESSAGE_TITLE);
                            msg_descp = data.getString(Const.MESSAGE_DESCRIPTION);
                            Log.d("msg_id===",msg_id);
                            Log.d("msg_title===",msg_title);
                            Log.d("msg_descp====",msg_descp);

                        }
                    }
                }
            }
            else
            {
                // This else pairs with the json null check, so it runs only when no JSON came
                // back; onPostExecute then takes its json == null branch.
                result=Const.Empty;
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
        super.onPostExecute(results);
        {
            if(json!=null)
            {
                // A non-null data means a SUCCESS reply that had a MESSAGE object. The three
                // strings are assigned together, so a non-null msg_id implies the other two are
                // set.
                if(data!=null)
                {
                    // If any field is missing or empty, the user sees NO_ITEM_ERROR instead of the
                    // callback.
                    if(msg_id!=null && msg_id.length()>0 && msg_title.length()>0 && msg_descp.length()>0)
                    {
                        messagedetails.PostExecute(msg_id,msg_title,msg_descp);
                        dismissDialog();
                    }
                    else
                    {
                        Toast.makeText(mcontext, Const.NO_ITEM_ERROR, Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }
                }
                else
                {
                    dismissDialog();
                }
            }
            else
            {
                Toast.makeText(mcontext,Const.DATA_ERROR,Toast.LENGTH_SHORT).show();
                dismissDialog();
                Intent i = new Intent(mcontext,DashBoard_Activity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mcontext.startActivity(i);
            }
        }
    }
    /**
     * Nulls the field after dismissing, so a later call is a no-op.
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
