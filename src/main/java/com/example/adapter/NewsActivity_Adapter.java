/*
 * Lists news items by title, one row per id in newsid, with titles read from newstitle at the same
 * index. Each getView call inflates a new row, applies the Setter.get_font typeface and sets only
 * the title.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Utils.Setter;
import com.cylenix.aka.R;

import java.util.ArrayList;

public class NewsActivity_Adapter extends BaseAdapter {

	Context mContext;
	/**
	 * Parallel lists indexed by position; newstitle must have at least as many entries as newsid,
	 * which sets the row count.
	 */
	ArrayList<String> newsid, newstitle,newsdesc;
	Setter setter;
	RssEventAdapter mAdapter;
	public NewsActivity_Adapter(Context mContext, ArrayList<String> newsId,
			ArrayList<String> newsTitle,ArrayList<String> newsDesc) {
		this.mContext = mContext;
		this.newsid = newsId;
		this.newstitle = newsTitle;
		this.newsdesc = newsDesc;
		
		setter = new Setter(mContext);
	}

	@Override
	public int getCount() {
		return newsid.size();
	}

	@Override
	public Object getItem(int position) {
		return newsid.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot false keeps the layout's params and leaves attaching the row to the list.
		View rowView = inflater.inflate(R.layout.newsactivity_adapter, parent,
				false);
		TextView newstext = (TextView) rowView.findViewById(R.id.NewsActivityText1);
		
		newstext.setTypeface(setter.get_font(mContext));
		newstext.setText(newstitle.get(position));
		
		return rowView;
	}

}
