/*
 * Builds one row per event from parallel lists indexed by position, showing title, place and start
 * date in the typeface that Setter.get_font returns. Each getView call inflates a fresh row and
 * ignores convertView, so nothing carries over between positions; the row count comes from the id
 * list.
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

public class Event_Adapter extends BaseAdapter {

	Context mContext;

	/**
	 * Index i in every list belongs to the same event; the title, place and date lists read by
	 * getView must be at least as long as EventId.
	 */
	ArrayList<String> EventId, EventTitle, EventDates, EventEndDate,
			EventPlaces;
	Setter setter;

	public Event_Adapter(Context mContext, ArrayList<String> event_id,
			ArrayList<String> event_title, ArrayList<String> event_place,
			ArrayList<String> event_date, ArrayList<String> event_end_date) {

		this.mContext = mContext;
		this.EventId = event_id;
		this.EventTitle = event_title;
		this.EventPlaces = event_place;
		this.EventDates = event_date;
		this.EventEndDate = event_end_date;
		setter = new Setter(mContext);
	}

	@Override
	public int getCount() {
		return EventId.size();
	}

	@Override
	public Object getItem(int position) {
		return EventId.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with the parent and attachToRoot false keeps the layout's own layout params
		// without adding the row; the list attaches it itself.
		View rowView = inflater.inflate(R.layout.events_adapter, parent, false);
		TextView EventText = (TextView) rowView.findViewById(R.id.EventTitle);

		TextView EventPlace = (TextView) rowView
				.findViewById(R.id.EventPlace);
		TextView EventDate = (TextView) rowView
				.findViewById(R.id.EventDate);

		EventText.setTypeface(setter.get_font(mContext));
		EventPlace.setTypeface(setter.get_font(mContext));
		EventDate.setTypeface(setter.get_font(mContext));
		EventText.setText(EventTitle.get(position));
		EventPlace.setText(EventPlaces.get(position));
		EventDate.setText(EventDates.get(position));

		return rowView;
	}

}
