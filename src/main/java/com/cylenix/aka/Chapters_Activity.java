/*
 * Opens a fixed members web page in an external app as soon as this screen is created, leaving a
 * plain chapters layout underneath. Pressing back here starts DashBoard_Activity and finishes this
 * screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

public class Chapters_Activity extends Activity

{
	ProgressDialog progressDialog;
	Context mContext;
	 @Override 
     protected void onCreate(Bundle savedInstanceState) 
     { 
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);

         setContentView(R.layout.chapters);
         mContext=Chapters_Activity.this;
         String aResult = "https://members.example/eweb/DynamicPage.aspx?webcode=CL_public&site=ORG"; 
         Intent aHTML = new Intent(Intent.ACTION_VIEW); 
         aHTML.setData(Uri.parse(aResult)); 
         
         // ACTION_VIEW with an https URI goes to whichever app handles web links, and this
         // activity stays in the stack beneath it.
         startActivity(aHTML);
     }
	 
	 @Override
		public void onBackPressed() {
		 
				Intent dashBoardIntent=new Intent(mContext,DashBoard_Activity.class);
				startActivity(dashBoardIntent);
				finish();
			}

}
