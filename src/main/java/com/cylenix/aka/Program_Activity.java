/*
 * Shows a list of programs loaded by ProgramAsyncTask and opens a detail screen for the one
 * tapped. init wires the views and starts the task with the ListView. The task calls PostExecute
 * with the program ids, which are kept in list order. A tap copies the id at that position into
 * the shared Const.Program_id before starting ProgramDetail_Activity, so the detail screen gets
 * its id through that static field rather than through the Intent. Back and the header button both
 * return to DashBoard_Activity and finish this screen.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.ProgramAsyncTask;

import com.example.Utils.Const;
import com.example.adapter.Program_Adapter;

import java.util.ArrayList;

public class Program_Activity extends Activity implements ProgramAsyncTask.ProgramTask,
		AdapterView.OnItemClickListener, View.OnClickListener {
	TextView mHeadText;
	Typeface mFont;
	Button mButton;
	Program_Adapter madapter;
	ListView mprogram_lv;
	Context context;
	/**
	 * Ids in the same order as the list rows; only PostExecute assigns this field, so it holds
	 * nothing until the task reports back.
	 */
	ArrayList<String> program_ids;
	ArrayList<String> pgm_desc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program);
		context = this;
		init();
	}

	public void init() {
		mprogram_lv = (ListView) findViewById(R.id.Program_ListView);
		mHeadText = (TextView) findViewById(R.id.ProgramHeadText);
		mFont = Typeface.createFromAsset(getAssets(), "micross.ttf");
		mHeadText.setTypeface(mFont);
		mButton = (Button) findViewById(R.id.ProgramBackButton);
		mprogram_lv.setOnItemClickListener(this);
		mprogram_lv.setVerticalFadingEdgeEnabled(false);
		mprogram_lv.setVerticalScrollBarEnabled(false);
		mButton.setOnClickListener(this);

		ProgramAsyncTask task = new ProgramAsyncTask(context, mprogram_lv);
		task.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent pgm = new Intent(this, ProgramDetail_Activity.class);
		Const.Program_id = program_ids.get(position);
		startActivity(pgm);
		finish();
	}

	@Override
	public void PostExecute(ArrayList<String> mprogramId) {
		program_ids = mprogramId;
		
	}
	@Override
	  public void onBackPressed() {
	   Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
	   startActivity(dashBoardIntent);
	   finish();
	  }

	@Override
	public void onClick(View v) {
		Intent dashBoardIntent = new Intent(context, DashBoard_Activity.class);
		startActivity(dashBoardIntent);
		finish();
	}

}
