/*
 * Lists videos and opens the details screen for a tapped one in two steps. init starts
 * GetAllVideoAsyncTask, whose four-list postExecute stores the index-aligned lists and sets the
 * adapter. A tap copies that entry's image, id, description and title into Const, then starts
 * VideoDetailsAsynTask for its id. That task's six-string postExecute stores the description and
 * key in Const, opens VideoDetails_Activity and closes this screen. isClicked stops further taps
 * from starting a second request.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.GetAllVideoAsyncTask;
import asyncTask.VideoDetailsAsynTask;

import com.example.Utils.Const;
import com.example.Utils.ProgressDialogManager;
import com.example.Utils.Setter;
import com.example.adapter.Video_Adapter;

import java.util.ArrayList;

public class Videos_Activity extends Activity implements
		GetAllVideoAsyncTask.GetVideosTask, VideoDetailsAsynTask.VideoDetailsAsyncTask,
		AdapterView.OnItemClickListener, View.OnClickListener {

	Context context;
	ListView videos_lv;
	TextView mHeadText;
	Video_Adapter madapter;
	Setter setter;
	Button mBack_but;
	/**
	 * Filled together in the four-list postExecute; position i in each list refers to the same
	 * video.
	 */
	ArrayList<String> video_id,video_title,video_desc,video_image;
	ProgressDialogManager dialog;
	/**
	 * Set on the first tap and never cleared in this class, so each instance sends at most one
	 * details request. The instance finishes when the details arrive.
	 */
	Boolean isClicked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos);
		context = this;
		
		init();
	}

	public void init() {
		setter = new Setter(context);
		mHeadText = (TextView) findViewById(R.id.videos_header_txt);
		mHeadText.setTypeface(setter.get_font(context));
		videos_lv = (ListView) findViewById(R.id.videos_content_list);
		videos_lv.setOnItemClickListener(this);
		videos_lv.setVerticalFadingEdgeEnabled(false);
		videos_lv.setVerticalScrollBarEnabled(false);
		mBack_but=(Button) findViewById(R.id.VideoBackButton);
		mBack_but.setOnClickListener(this);
		GetAllVideoAsyncTask asyntask = new GetAllVideoAsyncTask(context);
		asyntask.execute();

	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!isClicked) {
			isClicked = true;
			Const.Video_image= video_image.get(position);
			Const.Video_id = video_id.get(position);
			Const.Video_desc=video_desc.get(position);
			Const.Video_title=video_title.get(position);
			// Only the id is sent; the result comes back through the six-string postExecute below.
			new VideoDetailsAsynTask(context, video_id.get(position)).execute();
		}
	}
	@Override
    public void postExecute(ArrayList<String> videoIdList,
			ArrayList<String> videoTitleList, ArrayList<String> videoimage,
			ArrayList<String> videoDesc) {
		video_id = videoIdList;
		video_title = videoTitleList;
		video_desc = videoDesc;
		video_image = videoimage;
		madapter = new Video_Adapter(context, videoIdList, videoTitleList,
				videoimage, videoDesc);
		videos_lv.setAdapter(madapter);
	}

	@Override
	public void onBackPressed() {
		Intent presidentsCornerIntent = new Intent(context, PresidentsCorner_Activity.class);
		presidentsCornerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(presidentsCornerIntent);
		finish();
	}
	@Override
	public void onClick(View v) {
		Intent presidentsCornerIntent = new Intent(context, PresidentsCorner_Activity.class);
		presidentsCornerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(presidentsCornerIntent);
		finish();
}
	/**
	 * Of the six values, only the description and the player key are kept. Title, id and image
	 * were already copied from the list on the tap.
	 */
	@Override
	public void postExecute(String videoId, String videoTitle,
			String videodesc, String videourl,String videimage,String videokey) {
		Const.Video_description = videodesc;
		Const.Video_key = videokey;
		// VideoDetails_Activity reads Const.Video_description and Const.Video_key, so both are
		// assigned before this start.
		Intent vid = new Intent(Videos_Activity.this, VideoDetails_Activity.class);
		startActivity(vid);
		finish();
	}
}
