/*
 * Fetches the message board list from MessageBoard_items and passes message ids and titles to the
 * host Context, which must implement GetMessageList. The POST body is an empty object.
 * doInBackground turns the MESSAGES array into two parallel lists, and onPostExecute delivers
 * them. It shows NO_ITEM_ERROR when no entry had both keys, closes silently on a non-SUCCESS
 * result, and shows DATA_ERROR and restarts at DashBoard_Activity when no JSON came back.
 */
package asyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.Utils.JSONParser;
import com.example.Utils.ProgressDialogManager;
import com.cylenix.aka.DashBoard_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.example.Utils.Const.*;

public class MessageBoardListAsync extends AsyncTask<Void,Integer,Void>
{
    Context mContext;
    String result;
    JSONParser jParser;
    JSONObject json;
    JSONObject jsonobj;
    JSONObject JsonPostData;
    JSONArray data=null;
    ProgressDialogManager dialog;
    /**
     * MessageId and Message_title grow in step, so position i in both lists belongs to the same
     * board entry.
     */
    ArrayList<String> MessageId=new ArrayList<>();
    ArrayList<String> Message_title=new ArrayList<>();
    GetMessageList getMessageList;

    public MessageBoardListAsync(Context context)
    {
        mContext=context;
        getMessageList=(GetMessageList)mContext;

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
            json=jParser.getJSONFromUrl(JsonPostData, MessageBoard_items, POST_METHOD);
            if(json!=null)
            {
                jsonobj=json.getJSONObject(DATA);
                result=jsonobj.getString(RESULT);
                if(result.equals(SUCCESS))
                {
                    data=jsonobj.getJSONArray(MESSAGES);
                    if(data!=null && data.length()>0)
                    {
                        for(int i=0;i<data.length();i++)
                        {
                            JSONObject jsonobj=data.getJSONObject(i);
                            // An entry needs both MESSAGEID and MESSAGE_TITLE to be kept. For
                            // example, an array of four where one entry lacks a title yields two
                            // lists of three.
                            if(jsonobj.has(MESSAGEID) && jsonobj.has(MESSAGE_TITLE))
                            {
                                MessageId.add(jsonobj.getString(MESSAGEID));
                                Message_title.add(jsonobj.getString(MESSAGE_TITLE));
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
                // result is non-null whenever data is, since data is assigned only after result
                // was read. A missing DATA leaves both null, and the && stops early.
                if(data!=null && result.equals(SUCCESS))
                {
                    if (MessageId.size() > 0 && Message_title.size()>0) {

                        getMessageList.postExecute(MessageId,Message_title);
                        dismissDialog();
                    }
                    else
                    {
                        Toast.makeText(mContext, NO_ITEM_ERROR, Toast.LENGTH_SHORT).show();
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
                Toast.makeText(mContext,DATA_ERROR,Toast.LENGTH_SHORT).show();
                dismissDialog();
                Intent i = new Intent(mContext,DashBoard_Activity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(i);
            }
        }
    }
    /**
     * Clears the field after dismissing, so repeated calls do nothing.
     */
    public void dismissDialog()
    {
        if(dialog!=null)
        {
            dialog.dismiss();
            dialog=null;
        }
    }

    /**
     * The lists given to postExecute are the task's own instances, not copies.
     */
    public interface GetMessageList
    {
        void postExecute(ArrayList<String> MessageId,ArrayList<String> Message_title);
    }

}
