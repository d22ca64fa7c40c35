/*
 * Presents an invite form and three social-share icons, with every click routed to onClick and
 * dispatched by view id. The invite button sends an SMS, opens an email chooser, or does both,
 * depending on which of the name, phone and mail fields are filled. The name is required in every
 * case and is prefixed to a fixed invitation text. Each share icon builds an ACTION_SEND intent
 * and asks the package manager which activities accept it. The intent is then pinned to the first
 * app whose package starts with that service's prefix, or a toast is shown. Both the back button
 * and the back key start the dashboard and finish this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Utils.Setter;

import java.util.List;

public class Invite_Activity extends Activity implements View.OnClickListener{
	Button mBack_but;
	TextView mHeadText;
	Context context;
	Setter setter;
	EditText name,phone_number,mail;
	Button invite;
	ImageView facebook,twitter,instagram;
	/**
	 * The share intents are stored as fields but rebuilt on every tap, so no extras carry over
	 * from one tap to the next.
	 */
	Intent facebookIntent,twitterIntent,instagramIntent;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invite);
		context=this;
		init();
	}
	/**
	 * Looks up the views from the invite layout and applies the Setter font. The back button,
	 * invite button and three share icons all use this activity as their click listener.
	 */
	private void init()
	{
		setter=new Setter(context);
		
		mBack_but=(Button)findViewById(R.id.InviteBackButton);
		mBack_but.setOnClickListener(this);

		mHeadText=(TextView)findViewById(R.id.inviteText);
		mHeadText.setTypeface(setter.get_font(context));
	
		name=(EditText)findViewById(R.id.name);
		phone_number=(EditText)findViewById(R.id.phno_share);
		mail=(EditText)findViewById(R.id.share_mail);
	
		invite=(Button)findViewById(R.id.invite);
		
		facebook=(ImageView)findViewById(R.id.fb_share);
		twitter=(ImageView)findViewById(R.id.twitter_share);
		instagram=(ImageView)findViewById(R.id.instagram_share);
	
		name.setTypeface(setter.get_font(context));
		phone_number.setTypeface(setter.get_font(context));
		mail.setTypeface(setter.get_font(context));
		invite.setTypeface(setter.get_font(context));
		
		facebook.setOnClickListener(this);
		twitter.setOnClickListener(this);
		instagram.setOnClickListener(this);
		
		invite.setOnClickListener(this);
	}
	 /**
	  * Sends the invite directly through the default SmsManager, without opening a messaging app.
	  * Any exception during the send is caught and reported with a failure toast. No sent or
	  * delivery PendingIntent is passed, so the success toast only means the message was handed to
	  * SmsManager.
	  */
	 public void sms()
	    {
		 String uname=name.getText().toString();
		 String phoneNo =phone_number.getText().toString();
		 String sms ="invited you to join Kestrel app. Use the following link to download the app- https://play.google.com/store/apps/details?id=com.cylenix.aka";
	        try {
	            SmsManager smsManager = SmsManager.getDefault();
	            // The body is the entered name, a space, then the fixed text; a name of "Ana"
	            // gives "Ana invited you to join ...".
	            smsManager.sendTextMessage(phoneNo, null, uname+" "+sms, null, null);
	            Toast.makeText(getApplicationContext(), "SMS Sent!",
	                    Toast.LENGTH_LONG).show();
	        } catch (Exception e) {
	            Toast.makeText(getApplicationContext(),
	                    "SMS faild, please try again later!",
	                    Toast.LENGTH_LONG).show();
	            e.printStackTrace();
	        }
	    }
	 /**
	  * Sends nothing itself: it hands an ACTION_SEND intent to a chooser, and the user picks the
	  * client and confirms the send there.
	  */
	 public void mail()
	 {
		 String uname=name.getText().toString();
		 String to=  mail.getText().toString();
		 String subject="Brightwave";
	        String message = "invited you to join Kestrel app. Use the following link to download the app- https://play.google.com/store/apps/details?id=com.cylenix.aka";

	       Intent email = new Intent(Intent.ACTION_SEND);
	       // EXTRA_EMAIL expects a String array, so the single typed address is wrapped in a
	       // one-element array.
	       email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});
	        
	       email.putExtra(Intent.EXTRA_SUBJECT, subject);
	       email.putExtra(Intent.EXTRA_TEXT, uname + " " + message );

	        // prompts email clients only
	        email.setType("message/rfc822");

	        // createChooser shows the picker even when the user has set a default app for this
	        // intent.
	        startActivity(Intent.createChooser(email, "Choose an Email client :"));

	    }
	/**
	 * Does not call super. It starts the dashboard explicitly and finishes, so back always lands
	 * on the dashboard whatever is below in the stack.
	 */
	@Override
	public void onBackPressed() {
		Intent dashBoardIntent=new Intent(context,DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.InviteBackButton:
			Intent dashBoardIntent=new Intent(context,DashBoard_Activity.class);
			startActivity(dashBoardIntent);
			finish();
			break;
		
		case R.id.invite:
			// The checks run in order. All three fields filled sends the SMS and then opens the
			// email chooser. Name plus mail opens only the chooser, and name plus phone sends only
			// the SMS. An empty name falls through to the toast even when phone or mail is filled.
			if((name.length()!=0 && mail.length()!=0 && phone_number.length()!=0))
			{
				sms();
				mail();
			}
			else if((name.length()!=0 && mail.length()!=0))
			{
				mail();
			}
			else if((name.length()!=0 && phone_number.length()!=0))
			{
				sms();
			}
			else
			{
				Toast.makeText(this, "Enter all details",4).show();
			}
			break;
		case R.id.fb_share:
			String urlToShare = "invited you to join Kestrel app. Use the following link to download the app- https://play.google.com/store/apps/details?id=com.cylenix.aka";
			facebookIntent =new Intent(android.content.Intent.ACTION_SEND);
			facebookIntent.setType("text/plain");
			facebookIntent.putExtra(Intent.EXTRA_TEXT,urlToShare);
			boolean facebookAppFound = false;
			// Matches every installed activity that accepts this send. The loop stops at the first
			// one whose lower-cased package name starts with the prefix.
			List<ResolveInfo> matches = getPackageManager().queryIntentActivities(facebookIntent, 0);
			for (ResolveInfo info : matches) {
			    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook")) {
			    	// Setting the package makes startActivity go straight to that app, with no
			    	// chooser.
			    	facebookIntent.setPackage(info.activityInfo.packageName);
			        facebookAppFound = true;
			        break;
			    }
			}

			if (facebookAppFound) {
			    startActivity(facebookIntent);
			}
			else
			{
				Toast.makeText(this, "Facebook app not Insatlled in your mobile",4).show();

			}
			break;
			
		case R.id.twitter_share:
			
			String text="invited you to join Kestrel app. Use the following link to download the app- https://play.google.com/store/apps/details?id=com.cylenix.aka";
			twitterIntent=new Intent(android.content.Intent.ACTION_SEND);
			twitterIntent.setType("text/plain");
			twitterIntent.setType("image/*");
			// The path ends with the drawable's numeric resource id, taken from R.drawable.logo2.
			Uri uri1=Uri.parse("android.resource://com.example.aka/drawable/" + R.drawable.logo2);
			twitterIntent.putExtra(android.content.Intent.EXTRA_TEXT,text);
			twitterIntent.putExtra(Intent.EXTRA_STREAM, uri1);
			boolean twitterAppFound = false;
			List<ResolveInfo> matches1 = getPackageManager().queryIntentActivities(twitterIntent, 0);
			for (ResolveInfo info : matches1) {
			    if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
			    	twitterIntent.setPackage(info.activityInfo.packageName);
			        twitterAppFound = true;
			        break;
			    }
			}

			if (twitterAppFound) {
			    startActivity(twitterIntent);
			}
			else
			{
				Toast.makeText(this, "No Twitter app not Insatlled in your mobile",4).show();

			}
			break;
		case R.id.instagram_share:
			String text2="invited you to join Kestrel app. Use the following link to download the app- https://play.google.com/store/apps/details?id=com.cylenix.aka";
			instagramIntent =new Intent(android.content.Intent.ACTION_SEND);
			instagramIntent.setType("image/jpeg");
			instagramIntent.setType("image/*");
			Uri uri=Uri.parse("android.resource://com.example.aka/drawable/" + R.drawable.logo2);
			instagramIntent.putExtra(android.content.Intent.EXTRA_TEXT,text2);
			instagramIntent.putExtra(Intent.EXTRA_SUBJECT, text2);
			instagramIntent.putExtra(Intent.EXTRA_STREAM, uri);
			boolean instagramAppFound = false;
			List<ResolveInfo> matches2 = getPackageManager().queryIntentActivities(instagramIntent, 0);
			for (ResolveInfo info : matches2) {
			    if (info.activityInfo.packageName.toLowerCase().startsWith("com.instagram")) {
			    	instagramIntent.setPackage(info.activityInfo.packageName);
			        instagramAppFound = true;
			        break;
			    }
			}

			if (instagramAppFound) {
			    startActivity(instagramIntent);
			}
			else
			{
				Toast.makeText(this, "Instagram app not Insatlled in your mobile",4).show();
			}
			break;
				
		}
	}
	
}
