/*
 * Downloads an RSS feed from the URL passed to execute and parses it with a namespace-aware pull
 * parser into RSSEvent objects. onPostExecute binds the events to the ListView and hands them to
 * the host through RssEventTask. The cast to that interface happens in onPreExecute, so a context
 * that does not implement it fails there. Parsing keeps one current RSSEvent and the last text
 * seen. It copies that text into a field when a matching end tag closes and adds the event to the
 * list when its item closes.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.example.Utils.ProgressDialogManager;
import com.example.adapter.RssEventAdapter;
import com.example.model.RSSEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssEventAsyncTask extends AsyncTask<String, Void, ArrayList<RSSEvent>> {

	RssEventTask mRssTask;
	ProgressDialogManager dialog;
	Context mContext;
	ListView mlv;
	RssEventAdapter mAdapter;
	NewsActivityAsyncTask.NewsActivtiyTask newsActivity;
	String imgurl, tagname, bgStr, result;
	ArrayList<RSSEvent> feeds = new ArrayList<RSSEvent>();
	String mediaUrl = null;
	public final Pattern PATTERN = Pattern
			.compile("<div.+?class=[\"'](.+?)[\"'].+?>");

	public RssEventAsyncTask(Context context, ListView mRssEventlv) {
		this.mContext = context;
		this.mlv = mRssEventlv;

	}

	@Override
	protected void onPreExecute() {

		dialog = new ProgressDialogManager(mContext);
		mRssTask = (RssEventTask) mContext;
		dialog.showDialog();
	}

	@Override
	protected ArrayList<RSSEvent> doInBackground(String... params) {
		// This local list, not the field of the same name, is the one filled and returned.
		ArrayList<RSSEvent> feeds = new ArrayList<RSSEvent>();
		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet method = new HttpGet(new URI(params[0]));
			HttpResponse res = client.execute(method);
			InputStream is = res.getEntity().getContent();
			parser.setInput(new InputStreamReader(is));

			int eventType = parser.getEventType();
			String text = "";
			// Tags before the first item, such as the channel title, land in this placeholder. It
			// is replaced at the first item start and never added to the list.
			RSSEvent rssevent = new RSSEvent();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				// getName returns null for text events, but tagname is only dereferenced in the
				// start and end tag cases.
				tagname = parser.getName();

				switch (eventType) {
				case XmlPullParser.START_TAG:

					// Because the parser is namespace aware, names are local, so media:thumbnail
					// matches thumbnail and dc:date matches date.
					if (tagname.equalsIgnoreCase("item")) {

						rssevent = new RSSEvent();
					} else if (tagname.equalsIgnoreCase("thumbnail")) {
						// The url is an attribute, which only the start tag carries.
						rssevent.setImage_list(parser.getAttributeValue(
					          null, "url"));
					}

					break;
				case XmlPullParser.TEXT:

					// text holds the most recent text event when the next end tag arrives. For
					// <title>Open day</title>, the text event stores Open day and the closing
					// title tag sets it as the title.
					text = parser.getText();
					Log.d("Date",text);

					break;
				case XmlPullParser.END_TAG:

					Log.d("tagname", tagname);

					if (tagname.equalsIgnoreCase("item")) {

						feeds.add(rssevent);

					} else if (tagname.equalsIgnoreCase("title")) {
						rssevent.setTitle(text);

					} else if (tagname.equalsIgnoreCase("description")) {
						rssevent.setDesc(text);

					} else if (tagname.equalsIgnoreCase("link")) { 
						rssevent.setLinks(text);

					} else if (tagname.equalsIgnoreCase("date")) { 
						rssevent.setDate(text);
						Log.d("Datetext",text);

					}
					else if (tagname.equalsIgnoreCase("pubDate")) {
	
						rssevent.setPub_date(text);
					}

					Log.d("tag", text);

					break;

				default:

					break;
				}

				eventType = parser.next();

			}
		} catch (XmlPullParserException e) {

			// On any parse, network or URI error, the list collected so far is returned, possibly
			// empty.
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (URISyntaxException e) {

			e.printStackTrace();
		}

		return feeds;
	}

	@Override
	protected void onPostExecute(ArrayList<RSSEvent> results) {

		Log.d("Results", "" + results);
		RssEventAdapter mAdapter = new RssEventAdapter(mContext, results);
		mlv.setAdapter(mAdapter);
		// The host receives the same adapter that has just been set on the list.
		mRssTask.PostExecute(mAdapter, results);
		dismissDialog();

	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public interface RssEventTask {
		public abstract void PostExecute(RssEventAdapter mAdapter,
				ArrayList<RSSEvent> results);
	}
}
