/*
 * Lists the fixed entries of Const.NEWS_AND_EVENTS, one row each, so the row count and labels come
 * from that array and not from constructor data. Each getView call inflates a new row and sets the
 * Setter.get_font typeface.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.cylenix.aka.R;

public class NewsAndEventAdapter extends BaseAdapter {
	Context mContext;
	Setter setter;

	public NewsAndEventAdapter(Context mContext) {
		this.mContext = mContext;
		setter = new Setter(mContext);

	}

	@Override
	public int getCount() {
		return Const.NEWS_AND_EVENTS.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer; it indexes Const.NEWS_AND_EVENTS the same way
		// getView does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.news_and_events_adapter,
				parent, false);
		TextView newstext = (TextView) rowView
				.findViewById(R.id.NewsEventText1);

		newstext.setTypeface(setter.get_font(mContext));
		newstext.setText(Const.NEWS_AND_EVENTS[position]);


		return rowView;
	}
}
