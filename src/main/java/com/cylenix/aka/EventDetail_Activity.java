/*
 * Shows one event's details with its location on an embedded map. init wires the views, starts
 * EventDetailAsyncTask for the event id held in Const.Events_Id and gets the map from its
 * fragment. The task's PostExecute callback then fills the title, dates, address and an HTML
 * description, stores the coordinates and centres the map with a marker. Tapping the map opens an
 * external maps view at the stored coordinates. The back button and the back key both start
 * Event_Activity and finish this screen.
 */
package com.cylenix.aka;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.EventDetailAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class EventDetail_Activity extends FragmentActivity implements EventDetailAsyncTask.EventDetailTask,View.OnClickListener{

	Context context;
	WebView mEvent_webname;
	Setter setter;
	Button mBack_but;
	TextView mHeadText, mEventTitle, mEventDate, mEventEndDate, mEventAddress;
	String EventDesc;
	String address, EventTitle;
	/**
	 * These stay 0.0 until PostExecute parses them, and are reset to 0 when the event has no
	 * location.
	 */
	double EventLat, EventLong;
	private GoogleMap googlemap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event_detail);
		context = this;
			
		init();

	}
	
	private void init() {
		setter = new Setter(context);
		
		mHeadText = (TextView) findViewById(R.id.EventDescHeadText);
		mHeadText.setTypeface(setter.get_font(context));
		mEvent_webname = (WebView) findViewById(R.id.Event_Desc_web);
		mBack_but = (Button) findViewById(R.id.EventDescBackButton);
		mBack_but.setOnClickListener(this);
		
		mEventTitle = (TextView)findViewById(R.id.EventTitle);
		mEventDate = (TextView)findViewById(R.id.EventDate);
		mEventEndDate = (TextView)findViewById(R.id.EventEndDate);
		mEventAddress = (TextView)findViewById(R.id.EventAddress);
		
		mEventTitle.setTypeface(setter.get_font(context));
		mEventDate.setTypeface(setter.get_font(context));
		mEventEndDate.setTypeface(setter.get_font(context));
		mEventAddress.setTypeface(setter.get_font(context));
		
		// The event to load comes from the shared Const.Events_Id, not from the intent.
		EventDetailAsyncTask task = new EventDetailAsyncTask(context,
				Const.Events_Id);
		task.execute();
		
		// getMap can return null when the map is unavailable, so every later map call is guarded
		// by a null check.
		googlemap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.event_details_map)).getMap();
		
		if (googlemap != null) {  
			googlemap.setMyLocationEnabled(true);
			googlemap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				
				@Override
				public void onMapClick(LatLng latLng) {
					
					// The coordinates are read when the map is tapped, so a tap before PostExecute
					// runs, or for an event without a location, uses 0.0,0.0.
					String uri = "http://maps.google.com/maps?q="+ EventLat+","+ EventLong;

                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(uri)));
					
				}
			});
			
		} else {
			Toast.makeText(getApplicationContext(), "Mappa non disponibile. Riprova pi\ufffd tardi.", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent eventsIntent = new Intent(context, Event_Activity.class);
		startActivity(eventsIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent eventsIntent = new Intent(context, Event_Activity.class);
		startActivity(eventsIntent);
		finish();
	}

	@Override
	public void PostExecute(String eventsId, String eventsTitle,
			String eventsDesc, String eventsDate, String eventsPlace,
			String eventsLatitude, String eventsLongitude, String eventEnddate) {
		EventTitle = eventsTitle;
		address=eventsPlace;
		EventDesc=eventsDesc;
		// A non-numeric latitude or longitude makes parseDouble throw NumberFormatException before
		// any text is shown.
		EventLat = Double.parseDouble(eventsLatitude);
		EventLong = Double.parseDouble(eventsLongitude);
		
		mEventTitle.setText(eventsTitle);
		mEvent_webname.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}</style></head><body></body></html>" +eventsDesc, "text/html", "UTF-8", null);
		mEvent_webname.setBackgroundColor(getResources().getColor(R.color.dark_pink));
		
		mEvent_webname.getSettings().setDefaultFontSize(16);  
		// Built-in zoom is on while the on-screen controls are hidden, so the description can be
		// pinch-zoomed.
		mEvent_webname.getSettings().setBuiltInZoomControls(true);
		mEvent_webname.getSettings().setSupportZoom(true); 
		mEvent_webname.getSettings().setDisplayZoomControls(false);
		mEvent_webname.getSettings().setUseWideViewPort(true);
		mEvent_webname.getSettings().setLoadWithOverviewMode(true);
		mEvent_webname.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mEvent_webname.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mEvent_webname.setScrollbarFadingEnabled(false);
		mEvent_webname.setVerticalFadingEdgeEnabled(false);
		mEvent_webname.setVerticalScrollBarEnabled(false);
		mEvent_webname.getSettings().setDefaultFontSize(22);  
		mEvent_webname.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		
		mEventDate.setText(eventsDate);
		mEventEndDate.setText(eventEnddate);
		mEventAddress.setText("Address:\n\n\n"+eventsPlace);
		
		 // The raw strings are compared, so both must be exactly "0" to count as no location; in
		 // that case a toast replaces the marker.
		 if(eventsLatitude.equals("0") && eventsLongitude.equals("0"))
	     {
			 	EventLat = 0;
			 	EventLong = 0;
			 	Toast.makeText(context, "Location Not Found", 4).show();
	     } else if (googlemap != null)
	     {
	    	 //add marker
				LatLng GEO = new LatLng(EventLat, EventLong);
				// Jumps to the point at zoom 5, then animates to zoom 15 over 2000 ms so the view
				// visibly closes in on the event.
				googlemap.moveCamera(CameraUpdateFactory.newLatLngZoom(GEO, 5));
				googlemap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000,
						null);
				
				// The marker title puts the event name and the place on separate lines.
				MarkerOptions marker = new MarkerOptions().position(
						new LatLng(EventLat, EventLong)).title(
						eventsTitle + "\n" + eventsPlace);
				googlemap.addMarker(marker);
	     }
	}

}
