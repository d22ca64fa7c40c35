/*
 * Lists social media entries; each row shows a name and an icon chosen by exact match on the
 * entry's type string, with values read from parallel lists at the row's position. Each getView
 * call inflates a new row, applies the Setter.get_font typeface to the name and returns it.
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

public class SocialMedia_Adapter extends BaseAdapter {

	Context mContext;
	/**
	 * Parallel lists indexed by position; socialname sets the count, and socialtype must be at
	 * least as long.
	 */
	ArrayList<String> socialid, socialname, socialtype, sociallink;
	Setter setter;
	
	
	public SocialMedia_Adapter(Context mContext, ArrayList<String> social_id,
			ArrayList<String> social_name, ArrayList<String> social_link,
			ArrayList<String> social_type) {
		this.mContext = mContext;
		this.socialid = social_id;
		this.socialname = social_name;
		this.sociallink = social_link;
		this.socialtype = social_type;

		setter = new Setter(mContext);
	}

	@Override
	public int getCount() {
		return socialname.size();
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
		View rowView = inflater.inflate(R.layout.socialmedia_adapter, parent, false);
		TextView nameText = (TextView) rowView.findViewById(R.id.SocialMediaText1);
		ImageView image = (ImageView) rowView.findViewById(R.id.SocialImageView);
		
		nameText.setTypeface(setter.get_font(mContext));
		nameText.setText(socialname.get(position));
		// Case-sensitive checks in order. A type that matches none of the five, such as
		// "Facebook", sets no background and leaves whatever the inflated layout gives the image.
		// Because each row is freshly inflated, no icon carries over from another position.
		if (socialtype.get(position).equals("facebook"))
			image.setBackgroundResource(R.drawable.fb_icon);
		else if (socialtype.get(position).equals("twitter"))
			image.setBackgroundResource(R.drawable.twitter_small_icon);
		else if (socialtype.get(position).equals("instagram"))
			image.setBackgroundResource(R.drawable.instagram_icon);
		else if (socialtype.get(position).equals("youtube"))
			image.setBackgroundResource(R.drawable.youtube_icon);

		else if (socialtype.get(position).equals("linked_in"))
			image.setBackgroundResource(R.drawable.linkedin_icon);
		
		return rowView;
	}

}
