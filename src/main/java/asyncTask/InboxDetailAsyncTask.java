/*
 * Fetches one inbox message from InboxMsgDetailsUrl and passes its id, subject, body and creation
 * date to the host Context, which must implement InboxDescTask. onPreExecute shows a progress
 * dialog and builds the POST body from the static Const.mess_id, so the caller must set that value
 * before execute(). doInBackground parses the reply into fields. onPostExecute then reads those
 * fields on the UI thread and ends in one of three ways: the callback, a silent dismiss, or, when
 * no JSON came back, an error toast and a restart at DashBoard_Activity.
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

import static com.example.Utils.Const.*;

public class InboxDetailAsyncTask extends AsyncTask<Void,Integer,Void>
{
    Context mContext;
    String message_id;
    String subj;
    String mess;
    String created_date;
    String result;
    int mess_ids;
    String message_ids;

    JSONParser jParser;
    JSONObject json;
    JSONObject jsonobj;
    JSONObject JsonPostData;
    JSONObject data=null;
    ProgressDialogManager dialog;
    ProgressDialogManager mdialog;
    InboxDescTask inboxResponse;

    public  interface  InboxDescTask
    {
        void PostInboxResponse(String messageId,String subject,String   message,String  createdDate);
    }

    public InboxDetailAsyncTask(Context context)
    {
        mContext=context;
        // The cast fixes the callback target and throws ClassCastException at construction if the
        // Context does not implement InboxDescTask.
        inboxResponse=(InboxDescTask)context;
    }

    @Override
    protected void onPreExecute()
    {
        mdialog=new ProgressDialogManager(mContext);
        mdialog.showDialog();
        jParser=new JSONParser();
        JsonPostData=new JSONObject();
        try
        {
            // If put throws, MESSAGE_ID is left out of the body, and the request is still sent
            // with an empty object.
            JsonPostData.put(MESSAGE_ID,Const.mess_id);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("MESSAGE_ID",""+Const.mess_id);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            json=jParser.getJSONFromUrl(JsonPostData, Const.InboxMsgDetailsUrl, Const.POST_METHOD);
            if(json!=null)
            {

                    // getJSONObject throws when DATA is absent; the catch below then leaves data
                    // null, so onPostExecute only dismisses the dialog.
                    jsonobj=json.getJSONObject(DATA);

                    if(jsonobj.has(RESULT))
                    {
                        result=jsonobj.getString(RESULT);
                        if(result.equals(SUCCESS))
                        {
                            data=jsonobj.getJSONObject(MESSAGES);
                            if(data!=null)
                            {
                                // All four keys must exist. If any one is missing, message_id
                                // stays null and the null check in onPostExecute skips the
                                // callback.
                                if (data.has(MESSAGEID) && data.has(MESSAGE) && data.has(SUBJECT) && data.has(CREATE_DATE)) {
                                    message_id = data.getString(MESSAGEID);
                                    subj = data.getString(SUBJECT);
                                    mess = data.getString(MESSAGE);
                                    created_date = data.getString(CREATE_DATE);
                                    Log.d("Message id", message_id);
                                }
                            }

                        }
                        else
                        {
                            // A non-SUCCESS result leaves data null, which ends in a silent
                            // dismiss.
                            result=Empty;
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
    protected void onPostExecute(Void resultPOst)
    {
        super.onPostExecute(resultPOst);
        {

            if(json!=null)
            {

                if(data!=null)
                {
                    // The four strings are assigned together, so a non-null message_id means the
                    // others are set too, and each must also be non-empty. For example, a reply
                    // whose SUBJECT is an empty string closes the dialog with no callback.
                    if (message_id != null && message_id.length() > 0 && mess.length() > 0 && subj.length() > 0 && created_date.length() > 0) {
                        inboxResponse.PostInboxResponse(message_id, subj, mess, created_date);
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
                mdialog.dismiss();
                Toast.makeText(mContext,DATA_ERROR,Toast.LENGTH_SHORT).show();
                // CLEAR_TASK with NEW_TASK empties the current task and makes the dashboard its
                // root, so the user cannot go back to this screen.
                Intent i = new Intent(mContext,DashBoard_Activity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(i);
            }
        }
    }
}
