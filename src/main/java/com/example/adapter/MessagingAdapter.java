/*
 * Lists messaging menu items from a string array, one freshly inflated row per entry in the
 * Setter.get_font typeface, with the unread count appended to the first row's label.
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

public class MessagingAdapter extends BaseAdapter {

	Context mContext;
	String[] items;
	/**
	 * Unread count shown only on row 0; it is fixed at construction and not refreshed by this
	 * adapter.
	 */
	int count;
	Setter setter;
	public MessagingAdapter(Context context, String[] msgItems,
			int unread_mesage_count) {
		mContext = context;
		setter = new Setter(mContext);
		items = msgItems;
		count = unread_mesage_count;
	}

	@Override
	public int getCount() {
		return items.length;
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
		View rowView = inflater.inflate(R.layout.messaging_adapter, parent,
				false);
		TextView mbEmailtv = (TextView) rowView.findViewById(R.id.mb_emailtv);
		mbEmailtv.setTypeface(setter.get_font(mContext));
		// first row shows the unread message count
		if (position == 0) {
			// The suffix is added even when count is 0: items[0], Const.SPACE, Const.OPEN_BRACKET,
			// 0 and Const.CLOSE_BRACKET are joined into one string.
			mbEmailtv.setText(items[position] + Const.SPACE
					+ Const.OPEN_BRACKET + count + Const.CLOSE_BRACKET);
		} else {
			mbEmailtv.setText(items[position]);
		}
		return rowView;
	}
	
	
	

}
