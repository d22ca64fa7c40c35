package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Utils.Setter;
import com.example.model.RSSEvent;
import com.cylenix.aka.R;

import java.util.ArrayList;

/**
 * Shows the title and date of each parsed feed item. The caller's list is held, not copied.
 */
public class RssEventAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mInflater;
	ArrayList<RSSEvent> mFeeds;
	Setter setter;

	public RssEventAdapter(Context context, ArrayList<RSSEvent> feeds) {
		mContext = context;
		mFeeds = feeds;
		setter = new Setter(mContext);
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mFeeds.size();
	}

	@Override
	public Object getItem(int position) {
		return mFeeds.get(position);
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
			convertView = mInflater.inflate(R.layout.rssevent_adapter, parent,
					false);
			holder.title = (TextView) convertView
					.findViewById(R.id.RssEventTitle);
			holder.date = (TextView) convertView
					.findViewById(R.id.RssEventDate);
			holder.title.setTypeface(setter.get_font(mContext));
			holder.date.setTypeface(setter.get_font(mContext));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(mFeeds.get(position).getTitle());
		holder.date.setText(mFeeds.get(position).getDate());
		return convertView;
	}

	public static class ViewHolder {
		public TextView title, date;
	}

}
