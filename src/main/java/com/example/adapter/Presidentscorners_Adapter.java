/*
 * Lists title strings from an array, one freshly inflated row per entry, each set in the typeface
 * returned by Setter.get_font.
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

public class Presidentscorners_Adapter extends BaseAdapter {
	Context mContext;
	/**
	 * The array is held by reference; its length fixes the row count, and getView reads the entry
	 * at the row's position.
	 */
	String[] items;
	Setter setter;
	

	public Presidentscorners_Adapter(Context context, String[] msgItems) {
		mContext = context;
		items = msgItems;
		setter = new Setter(mContext);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new inflater lookup and row inflation happen on every call, because convertView is not
		// reused.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.presidentcorner_adapter, parent,
				false);
		TextView titleText = (TextView) rowView.findViewById(R.id.pre_title_txt);
		
		
		titleText.setTypeface(setter.get_font(mContext));
		titleText.setText(items[position]);
		
		return rowView;
	}

}
