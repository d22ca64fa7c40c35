/*
 * Lists live feed entries, each row showing a name and an icon picked from the entry's type
 * string, with all values read from parallel lists at the row's position. Every getView call
 * inflates a new row, sets the Setter.get_font typeface on the name and returns it without reusing
 * convertView.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Utils.Setter;
import com.cylenix.aka.R;

import java.util.ArrayList;

public class LiveFeeds_Adapter extends BaseAdapter {

	Context mContext;
	/**
	 * Parallel lists sharing one index per feed; livename sets the count, and livetype must be at
	 * least as long, since getView reads it for every row.
	 */
	ArrayList<String> liveid, livename, livetype, livelink;
    Setter setter;
    
	
	public LiveFeeds_Adapter(Context mContext, ArrayList<String> live_id,
			ArrayList<String> live_name, ArrayList<String> live_link,
			ArrayList<String> live_type) {
		this.mContext = mContext;
		this.liveid = live_id;
		this.livename = live_name;
		this.livelink = live_link;
		this.livetype = live_type;

		setter = new Setter(mContext);
	}

	@Override
	public int getCount() {
		return livename.size();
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
		
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.livefeeds_adapter, parent, false);
		TextView nameText = (TextView) rowView.findViewById(R.id.SocialMediaText2);
		ImageView image = (ImageView) rowView.findViewById(R.id.SocialImageView1);
		
		nameText.setTypeface(setter.get_font(mContext));
		nameText.setText(livename.get(position));
		// Exact, case-sensitive matches. Any other type, including "facebook" or a differently
		// cased value, falls to the final else and gets the fb icon. A null type throws at the
		// first equals.
		if (livetype.get(position).equals("linked_in"))
			image.setBackgroundResource(R.drawable.linkedin_icon);
		
		else if (livetype.get(position).equals("instagram"))
			image.setBackgroundResource(R.drawable.instagram_icon);
		else if (livetype.get(position).equals("twitter"))
			image.setBackgroundResource(R.drawable.twitter_small_icon);
		else
			image.setBackgroundResource(R.drawable.fb_icon);


		return rowView;
	}

}
