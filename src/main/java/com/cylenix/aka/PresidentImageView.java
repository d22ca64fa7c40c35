/*
 * Shows one image full screen in a GestureImageView so it can be zoomed and panned. The URL comes
 * from Const.president_slideImage, which PresidentsCorner_Activity's slider sets before starting
 * this screen. Back, by key or button, only finishes this screen and so reveals the one below.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.polites.android.GestureImageView;

public class PresidentImageView extends Activity implements View.OnClickListener {
	protected GestureImageView mImageView;
	ImageLoader mImageLoader;
	DisplayImageOptions options;
	TextView mHeadText;
	Setter setter;
	Button back_button;
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.president_image);
		mContext = this;
		back_button = (Button) findViewById(R.id.image_BackButton);
		back_button.setOnClickListener(this);

		mHeadText = (TextView) findViewById(R.id.precident_image_txt);
		setter = new Setter(mContext);

		mHeadText.setTypeface(setter.get_font(mContext));

		// An empty URI or a failed load shows the no_image drawable. The bitmap is cached on disk
		// but not in memory. RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, so a
		// 1000×1000 image needs about 2 MB instead of 4 MB.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mImageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, and PresidentsCorner_Activity calls init on the
		// same instance.
		mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		mImageView = (GestureImageView) findViewById(R.id.Presidentzooming_image);
		mImageLoader.displayImage(Const.president_slideImage, mImageView,
				options);

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
