package com.example.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Utils.Setter;
import com.cylenix.aka.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Videos come as parallel lists of ids, titles, thumbnail URLs and descriptions at the same
 * position. Each row shows the title and the thumbnail.
 */
public class Video_Adapter extends BaseAdapter {

	Context mContext;
	ArrayList<String> VideoId, VideoTitle, VideoImage, VideoDesc;
	LayoutInflater mInflater;
	Setter setter;
	ImageLoader mImageLoader;
	DisplayImageOptions options;

	public Video_Adapter(Context mContext, ArrayList<String> video_id,
			ArrayList<String> video_title, ArrayList<String> video_image,
			ArrayList<String> video_desc) {
		this.mContext = mContext;
		this.VideoId = video_id;
		this.VideoTitle = video_title;
		this.VideoImage = video_image;
		this.VideoDesc = video_desc;
		mInflater = LayoutInflater.from(mContext);
		setter = new Setter(mContext);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The video screen does not set up the loader itself, so it is set up here once.
		mImageLoader = ImageLoader.getInstance();
		if (!mImageLoader.isInited()) {
			mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
	}

	@Override
	public int getCount() {
		return VideoId.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.video_adapter, parent, false);
			holder.video_title = (TextView) convertView
					.findViewById(R.id.video_title_txt);
			holder.video_image = (ImageView) convertView
					.findViewById(R.id.video_image_img);
			holder.video_title.setTypeface(setter.get_font(mContext));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.video_title.setText(VideoTitle.get(position));
		mImageLoader.displayImage(VideoImage.get(position), holder.video_image,
				options);
		return convertView;
	}

	public static class ViewHolder {
		public TextView video_title;
		public ImageView video_image;
	}

}
