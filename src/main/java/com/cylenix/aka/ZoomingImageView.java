/*
 * Shows the image at Const.current_image in a full-screen pinch-zoom view. onCreate builds the
 * display options, initialises the shared ImageLoader with a default configuration and then calls
 * displayImage, so the loader is set up before it is used. Back and the button both only finish,
 * returning to the screen underneath.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.example.Utils.Const;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.polites.android.GestureImageView;

public class ZoomingImageView extends Activity implements View.OnClickListener{
		protected GestureImageView mImageView;
		WebView mWebview;
		Button back_button;
		Context mContext;
		DisplayImageOptions options;
		ImageLoader mImageLoader;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.image_detail);
			mContext = this;
			// no_image is shown for an empty or failed address, images are cached on disc only,
			// and RGB_565 stores 2 bytes per pixel.
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.no_image)
					.showImageOnFail(R.drawable.no_image).cacheInMemory(false)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			mImageLoader = ImageLoader.getInstance();
			mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			back_button=(Button) findViewById(R.id.imagebackbutton);
			back_button.setOnClickListener(this);
			mImageView = (GestureImageView) findViewById(R.id.zooming_image);
			// Const.current_image is read once, here at creation.
			mImageLoader.displayImage(Const.current_image, mImageView, options);
		}


		@Override
		public void onClick(View view) {
			finish();
		}
		@Override
		public void onBackPressed() {
			finish();
		}
	}
