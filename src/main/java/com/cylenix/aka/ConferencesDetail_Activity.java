/*
 * Shows one conference, the one chosen through Const.conference_id. init binds the views, starts a
 * ConferenceDetailAsyncTask for that id and gets the map from the SupportMapFragment. PostExecute
 * receives the details, fills the text views, renders the description in a WebView and, when there
 * are coordinates and a map, moves the camera and adds a marker. The parsed coordinates are kept
 * in fields so that a map tap can open the location in an external maps view. The back key and the
 * back button both return to ConferenceItems_Activity.
 */
package com.cylenix.aka;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.ConferenceDetailAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ConferencesDetail_Activity extends FragmentActivity implements
		ConferenceDetailAsyncTask.ConferenceDetailTask, View.OnClickListener {
	Context context;
	TextView mHeadText;
	TextView mConfTitle, mConfDate, mConfAddress;
	TextView mConfEndDate;
	WebView mConf_webname;
	Button mBack_but;
	Setter setter;
	/**
	 * Both start at 0.0 and are set in PostExecute. The map click handler reads them at the moment
	 * of the tap.
	 */
	double Conf_Lat, Conf_Long;
	String address;
	// The Map view.
	private GoogleMap googlemap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conference_detail);
		context = ConferencesDetail_Activity.this;
		init();
	}

	private void init() {

		setter = new Setter(context);

		mBack_but = (Button) findViewById(R.id.ConfDescBackButton);
		mBack_but.setOnClickListener(this);

		mHeadText = (TextView) findViewById(R.id.ConfDescHeadText);
		mHeadText.setTypeface(setter.get_font(context));

		mConf_webname = (WebView) findViewById(R.id.Conf_webname);
		mConfTitle = (TextView) findViewById(R.id.ConfTitle);
		mConfDate = (TextView) findViewById(R.id.ConfDate);
		mConfEndDate = (TextView) findViewById(R.id.ConfEndDate);
		mConfAddress = (TextView) findViewById(R.id.ConfAddress);

		mConfTitle.setTypeface(setter.get_font(context));
		mConfDate.setTypeface(setter.get_font(context));
		mConfEndDate.setTypeface(setter.get_font(context));
		mConfAddress.setTypeface(setter.get_font(context));

		// The task uses the id that ConferenceItems_Activity stored before it started this screen.
		ConferenceDetailAsyncTask asy = new ConferenceDetailAsyncTask(context,
				Const.conference_id);
		asy.execute();

		// getMap can return null when the map is unavailable. The check below handles that by
		// showing a toast and registering no click handler.
		googlemap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.Conf_details_map)).getMap();

		// Check if we were successful in obtaining the map.
		if (googlemap != null) {

			googlemap.setMyLocationEnabled(true);
			googlemap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

				@Override
				public void onMapClick(LatLng arg0) {

					// Builds a query from the two fields; for example, 12.5 and 41.9 give
					// q=12.5,41.9.
					String uri = "http://maps.google.com/maps?q=" + Conf_Lat
							+ "," + Conf_Long;
					ConferencesDetail_Activity.this.startActivity(new Intent(
							android.content.Intent.ACTION_VIEW, Uri.parse(uri)));

				}
			});
		}

		else {
			Toast.makeText(getApplicationContext(),
					"Mappa non disponibile. Riprova pi\ufffd tardi.",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	@Override
	public void onBackPressed() {
		Intent conferenceItemIntent = new Intent(context, ConferenceItems_Activity.class);		
		startActivity(conferenceItemIntent);
		finish();
}
		
@Override
public void onClick(View v) {
	Intent conferenceItemIntent = new Intent(context,
			ConferenceItems_Activity.class);
	startActivity(conferenceItemIntent);
	finish();	
}

	@Override
	public void PostExecute(String ConfID, String ConfTitle,
			String ConfDesc, String ConfDate, String ConfPlace,
			String ConfType, String ConfLat, String ConfLong, String ConfEndDate) {
		address = ConfPlace;
		// parseDouble throws NumberFormatException on a non-numeric string and
		// NullPointerException on null.
		Conf_Lat = Double.parseDouble(ConfLat);
		Conf_Long = Double.parseDouble(ConfLong);

		mConfTitle.setText(ConfTitle);
		// The description is concatenated after fixed style markup that sets white text on a pink
		// background.
		mConf_webname
				.loadDataWithBaseURL(null,
						"<html><head>"
								+ "<style type=\"text/css\">body{color: #fff; background-color: #f564a6;}"
								+ "</style></head>"
								+ "<body>"

								+ "</body></html>" + ConfDesc, "text/html",
						"UTF-8", null);
		mConf_webname.setBackgroundColor(getResources().getColor(
				R.color.dark_pink));

		// The later setDefaultFontSize(22) overrides this 14.
		mConf_webname.getSettings().setDefaultFontSize(14);
		mConf_webname.getSettings().setBuiltInZoomControls(true);
		mConf_webname.getSettings().setSupportZoom(true);
		mConf_webname.getSettings().setDisplayZoomControls(false);

		mConf_webname.getSettings().setUseWideViewPort(true);
		mConf_webname.getSettings().setLoadWithOverviewMode(true);
		mConf_webname.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		mConf_webname.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mConf_webname.setScrollbarFadingEnabled(false);
		mConf_webname.setVerticalFadingEdgeEnabled(false);
		mConf_webname.setVerticalScrollBarEnabled(false);

		mConf_webname.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

		mConf_webname.getSettings().setDefaultFontSize(22);
		mConfDate.setText(ConfDate);
		mConfAddress.setText("Address \n" + ConfPlace);
		mConfEndDate.setText(ConfEndDate);

		Log.d("CONF ADDRESS", "" + ConfPlace);
		// The test compares strings, so both values must be exactly "0"; a value such as "0.0"
		// still goes to the map branch.
		if (ConfLat.equals("0") && ConfLong.equals("0")) {
			Conf_Lat = 0.0;
			Conf_Long = 0.0;
			Toast.makeText(context, "Location Not Found", 4)
					.show();
		} else if (googlemap != null) {
			LatLng GEO = new LatLng(Conf_Lat, Conf_Long);
			// Centres the map at zoom 5 at once, then animates to zoom 15 over 2000 ms.
			googlemap.moveCamera(CameraUpdateFactory.newLatLngZoom(GEO, 5));
			googlemap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

			// The marker title joins the conference title and the place with a newline.
			MarkerOptions marker = new MarkerOptions().position(
					new LatLng(Conf_Lat, Conf_Long)).title(
					ConfTitle + "\n" + ConfPlace);
			googlemap.addMarker(marker);

		}

	}

}
