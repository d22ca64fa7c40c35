/*
 * Shows a list of text documents alongside a zoomable image, and passes the tapped document to the
 * details screen. init starts two background tasks. One calls the three-list PostExecute, which
 * keeps the id, title and path lists and builds the list adapter. The other calls the three-string
 * PostExecute, which loads the image address it receives into the GestureImageView. A tap copies
 * that position's entries into static Const fields, then opens TextDocumentDetails_Activity and
 * closes this screen. Back and the header button both return to PresidentsCorner_Activity.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.BioTextAsyncTask;
import asyncTask.TextdocAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.Textdoc_adapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.polites.android.GestureImageView;

import java.util.ArrayList;

public class TextDocument_Activity extends Activity implements TextdocAsyncTask.TextdocClick,
		AdapterView.OnItemClickListener, View.OnClickListener, BioTextAsyncTask.BioTask {

	ListView textdoc_lv;
	TextView mHeadText;
	Textdoc_adapter madapter;
	Setter setter;
	Button mBack_but;
	Context context;
	LinearLayout.LayoutParams params;
	/**
	 * Passed to BioTextAsyncTask in init to choose which content that task fetches.
	 */
	String content_type = "presidents_corner";
	/**
	 * Index-aligned lists: position i in each describes the same document. They stay null until
	 * PostExecute, and the list gets its adapter only there, so rows that can be tapped always
	 * have entries here.
	 */
	ArrayList<String> document_ids, document_title, document_path;
	DisplayImageOptions options;
	ImageLoader mImageLoader;
	protected GestureImageView text_image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textdocuments);
		context = this;
		init();
	}

	public void init() {
		setter = new Setter(context);
		mHeadText = (TextView) findViewById(R.id.textdocu_header_txt);
		mHeadText.setTypeface(setter.get_font(context));
		mBack_but = (Button) findViewById(R.id.TextdocuBackButton);
		mBack_but.setOnClickListener(this);
		text_image =(GestureImageView) findViewById(R.id.textdoc_image);
		textdoc_lv = (ListView) findViewById(R.id.textdoc_lv);
		textdoc_lv.setOnItemClickListener(this);
		// The task is given the ListView, and this activity also implements the task's
		// TextdocClick callback.
		new TextdocAsyncTask(context, textdoc_lv).execute();
		BioTextAsyncTask task = new BioTextAsyncTask(context, content_type);
		task.execute();
		// A fallback drawable covers empty and failed addresses, images are cached on disc but not
		// in memory, and RGB_565 stores each pixel in 2 bytes instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.text_image)
				.showImageOnFail(R.drawable.text_image).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		mImageLoader = ImageLoader.getInstance();
		// The shared loader is initialised here, before the bio callback calls displayImage on it.
		mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public void PostExecute(ArrayList<String> mDocumentId,
			ArrayList<String> mDocumentTitle, ArrayList<String> DocumentPath) {
		document_ids = mDocumentId;
		document_title = mDocumentTitle;
		document_path = DocumentPath;
		Textdoc_adapter mAdapter = new Textdoc_adapter(context, mDocumentId,
				mDocumentTitle, DocumentPath);
		textdoc_lv.setAdapter(mAdapter);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent documentDetailsIntent = new Intent(context, TextDocumentDetails_Activity.class);
		// Const carries the selection to TextDocumentDetails_Activity, so all three fields must be
		// set before startActivity.
		Const.Document_Id = document_ids.get(position);
		Const.Document_title = document_title.get(position);
		Const.Document_Path = document_path.get(position);
		startActivity(documentDetailsIntent);
		// Finishing removes this screen from the stack, so leaving the details screen does not
		// come back here.
		finish();

	}

	@Override
	public void onBackPressed() {
		Intent presidentsCornerIntent = new Intent(context, PresidentsCorner_Activity.class);
		startActivity(presidentsCornerIntent);
		finish();
	}

	@Override
	public void onClick(View v) {

		Intent presidentsCornerIntent = new Intent(context, PresidentsCorner_Activity.class);
		startActivity(presidentsCornerIntent);
		finish();
}

	/**
	 * Callback of BioTextAsyncTask: only president_image is used; the welcome text and name are
	 * ignored.
	 */
	@Override
	public void PostExecute(String welcome_txt, String president_name,
			String president_image) {
		Log.d("image", president_image);
		mImageLoader.displayImage(president_image, text_image, options);
	}
}
