/*
 * Feeds a list with one row per conference, built from parallel string lists that share indexes.
 * Rows are recycled through a ViewHolder kept in each row's tag, so the layout is inflated and its
 * views looked up only when the list passes in no view to reuse.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylenix.aka.R;

import java.util.ArrayList;

public class ConferenceItemsAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mInflater;
	/**
	 * Parallel lists where entry i of each describes the same conference; mId only sets the row
	 * count, and the other three must be at least as long as it.
	 */
	ArrayList<String> mId, mDate, mPlace, mtitle;

	public ConferenceItemsAdapter(Context context,
			ArrayList<String> Conference_id, ArrayList<String> conference_title,
			ArrayList<String> conference_place,
			ArrayList<String> conference_date) {
		mContext = context;
		mId = Conference_id;
		mtitle = conference_title;
		mPlace = conference_place;
		mDate = conference_date;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mId.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout's root params are not resolved against
			// the list; the three lookups below run only for this new row.
			convertView = mInflater.inflate(R.layout.conference_menuitems, null);
			holder.menu_title = (TextView) convertView
					.findViewById(R.id.menu_title);
			holder.menu_place = (TextView) convertView
					.findViewById(R.id.menu_place);
			holder.menu_date = (TextView) convertView
					.findViewById(R.id.menu_date);

			convertView.setTag(holder);
		} else {
			// A reused row still shows the text of its previous position until the three setText
			// calls below overwrite it.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.menu_title.setText(mtitle.get(position));
		holder.menu_place.setText(mPlace.get(position));
		holder.menu_date.setText(mDate.get(position));
		return convertView;
	}

	public static class ViewHolder {
		public TextView menu_title, menu_place, menu_date, sep_header;
	}

}
