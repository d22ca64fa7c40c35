/*
 * Acts as the app's main menu. Every tile is an ImageView that routes through one onClick switch,
 * which starts the matching screen and finishes the dashboard so it does not stay underneath. The
 * messaging tile first checks a saved login status in shared preferences and falls back to
 * registration. The four web tiles record this activity's class name under lastActivity in
 * preferences. They pass a header and an address to Webview_Activity through static fields on
 * Const rather than intent extras. Pressing back asks for confirmation before closing.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.Utils.Const;

public class DashBoard_Activity extends Activity implements View.OnClickListener{
	/**
	 * All of these are set in init and share this activity as their click listener.
	 */
	ImageView homeIv,welcomeIv,programIv,presidentCornerIv,messageBoardIv,
						socialMediaIv,NewsAndEventsIv,contactUsIv,tell_A_SororIv,messagingIv,
						memberslv,chapterslv,mediaIv, newsIv;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dashboard);
		context=this;
		init();
	}
	
	/**
	 * Each view id must match a case label in onClick; a tile whose id has no case falls into
	 * default and does nothing.
	 */
	public void init(){
		
		homeIv = (ImageView)findViewById(R.id.home_tv);
		homeIv.setOnClickListener(this);
		
		welcomeIv = (ImageView)findViewById(R.id.welcome_tv);
		welcomeIv.setOnClickListener(this);
		
		programIv =(ImageView)findViewById(R.id.program_tv);
		programIv.setOnClickListener(this);
		
		presidentCornerIv =(ImageView)findViewById(R.id.president_corner_tv);
		presidentCornerIv.setOnClickListener(this);
		
		messageBoardIv =(ImageView)findViewById(R.id.message_board_tv);
		messageBoardIv.setOnClickListener(this);
		
		socialMediaIv=(ImageView)findViewById(R.id.social_media_tv);
		socialMediaIv.setOnClickListener(this);
		
		
		NewsAndEventsIv =(ImageView)findViewById(R.id.news_and_events_tv);
		NewsAndEventsIv.setOnClickListener(this);
		
		contactUsIv =(ImageView)findViewById(R.id.contact_us_tv);
		contactUsIv.setOnClickListener(this);
		
		tell_A_SororIv=(ImageView)findViewById(R.id.tell_a_soror_tv);
		tell_A_SororIv.setOnClickListener(this);
		
		messagingIv =(ImageView)findViewById(R.id.messaging_tv);
		messagingIv.setOnClickListener(this);
		
		memberslv =(ImageView)findViewById(R.id.members_tv);
		memberslv.setOnClickListener(this);
		
		chapterslv =(ImageView)findViewById(R.id.chapters_tv);
		chapterslv.setOnClickListener(this);
		
		mediaIv =(ImageView)findViewById(R.id.image_media);
		mediaIv.setOnClickListener(this);
		
		newsIv =(ImageView)findViewById(R.id.image_news);
		newsIv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every handled branch calls finish after startActivity, so returning here means starting
		// a new dashboard, as ContactUs_Activity's back handling does.
		switch (v.getId()) {
		case R.id.home_tv:
			Intent homeIntent = new Intent(context, Home_Activity.class);
			startActivity(homeIntent);
			finish();
			break;
		case R.id.welcome_tv:
			Intent welcomeIntent = new Intent(context, Welcome_Acitivity.class);
			startActivity(welcomeIntent);
			finish();
			break;
		case R.id.program_tv:
			Intent programIntent= new Intent(context, Program_Activity.class);
			startActivity(programIntent);
			finish();
			break;	
			
		case R.id.president_corner_tv:
			Intent presidentIntent = new Intent(context, PresidentsCorner_Activity.class);
			startActivity(presidentIntent);
			finish();
			break;
		case R.id.tell_a_soror_tv:
			Intent tellIntent = new Intent(context, Invite_Activity.class);
			startActivity(tellIntent);
			finish();
			break;
		case R.id.social_media_tv:
			Intent socialIntent = new Intent(context, SocialMedia_Activity.class);
			startActivity(socialIntent);
			finish();
			break;
		case R.id.news_and_events_tv:
			Intent newsIntent = new Intent(context, NewsAndEvents_Acitivity.class);
			startActivity(newsIntent);
			finish();
			break;	
		case R.id.contact_us_tv:
			Intent contactIntent = new Intent(context, ContactUs_Activity.class);
			startActivity(contactIntent);
			finish();
			break;
		case R.id.message_board_tv:
			Intent messageIntent= new Intent(context, MessageBoard_Activity.class);
			 startActivity(messageIntent);
			 finish();
			break;
		case R.id.messaging_tv:
			// A missing status reads as Const.Empty, so a user who never logged in goes to
			// Register_Activity; only an exact match with Const.LOGIN opens messaging.
			SharedPreferences pref = getSharedPreferences(Const.PREF_NAME, MODE_PRIVATE);
			String type = pref.getString(Const.STATUS, Const.Empty);
			
			if (type.equals(Const.LOGIN)) {
				Intent messagingIntent = new Intent(context,
						Messaging_Activity.class);
				startActivity(messagingIntent);
				finish();
			}else{
				Intent regIntent = new Intent(context, Register_Activity.class);
				startActivity(regIntent);
				finish();
			}
			break;
		case R.id.members_tv:
			String url = "https://portal.sorority.example/eweb/StartPage.aspx?Site=AKA";
			// context is this activity, so the stored value is DashBoard_Activity's class name;
			// commit writes synchronously before the web view screen starts.
			SharedPreferences.Editor editor = context.getSharedPreferences("X", MODE_PRIVATE).edit();
	    	editor.putString("lastActivity", context.getClass().getName());
	    	editor.commit();
	    	
			// These statics are set before startActivity, so they already hold the new title and
			// address when the next screen starts.
			Const.WebviewHeader = "Members";
			Const.Social_url = url;
			startActivity(new Intent(context, Webview_Activity.class));
			finish();
			
			break;	
		case R.id.chapters_tv:
			String url1 = "https://portal.sorority.example/eweb/DynamicPage.aspx?webcode=CL_public&site=AKA";
			SharedPreferences.Editor editor1 = context.getSharedPreferences("X", MODE_PRIVATE).edit();
	    	editor1.putString("lastActivity", context.getClass().getName());
	    	editor1.commit();
	    	
			Const.WebviewHeader = "Chapter locator";
			Const.Social_url = url1;
			startActivity(new Intent(context, Webview_Activity.class));
			finish();
			
			break;	
		case R.id.image_media:
			String urlMedia = "http://www.sorority.example/media-press";
			SharedPreferences.Editor editorMedia = context.getSharedPreferences("X", MODE_PRIVATE).edit();
			editorMedia.putString("lastActivity", context.getClass().getName());
			editorMedia.commit();
	    	
			Const.WebviewHeader = "Press/Media";
			Const.Social_url = urlMedia;
			startActivity(new Intent(context, Webview_Activity.class));
			finish();
			break;
			
		case R.id.image_news: 
			// Same steps as the other web tiles: remember this screen under lastActivity, then set
			// the header and address and open the web view.
			SharedPreferences.Editor editorNews = context.getSharedPreferences("X", MODE_PRIVATE).edit();
			editorNews.putString("lastActivity", context.getClass().getName());
			editorNews.commit();
	    	
			Const.WebviewHeader = "News";
			String url2 = "http://www.sorority.example/news-events/calendar-of-events";
			Const.Social_url = url2;
			startActivity(new Intent(context, Webview_Activity.class));
			finish();
			break;	
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The dialog is built with setCancelable(false), so tapping outside or pressing back again
		// cannot dismiss it; only Yes or No closes it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DashBoard_Activity.this);
		// set title
		alertDialogBuilder.setTitle("Want to exit AKA?");
		// set dialog message
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Finishing the dashboard ends this screen; no other activity is started here.
					DashBoard_Activity.this.finish();
				}
			  })
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// No only dismisses the dialog and leaves the dashboard as it was.
					dialog.cancel();
				}
			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
}
