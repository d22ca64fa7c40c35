/*
 * Lists message-board menu items from a string array and adds the unread count to the first row's
 * label. A fresh row is inflated for each position, and convertView is never reused.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Utils.Const;
import com.cylenix.aka.R;

public class MessageBoardAdapter extends BaseAdapter {

	Context mContext;
	String[] items;
	/**
	 * Unread message count, fixed at construction and read only for position 0.
	 */
	int count;

	public MessageBoardAdapter(Context context, String[] msgItems,
			int unread_mesage_count) {
		mContext = context;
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
		View rowView = inflater.inflate(R.layout.messageboard_adapter, parent,
				false);
		TextView mbEmailtv = (TextView) rowView.findViewById(R.id.mb_emailtv);
		// first row shows the unread message count
		if (position == 0) {
			// Example: with count 3 the label is items[0] followed by Const.SPACE,
			// Const.OPEN_BRACKET, 3 and Const.CLOSE_BRACKET as one string; the int is turned into
			// text by string concatenation.
			mbEmailtv.setText(items[position] + Const.SPACE
					+ Const.OPEN_BRACKET + count + Const.CLOSE_BRACKET);
		} else {
			mbEmailtv.setText(items[position]);
		}
		return rowView;
	}

}
