/*
 * Shows message-board list titles, one row per id in msg_id, with the title at the same index, in
 * the typeface from Setter.get_font. A new row is inflated on every getView call instead of
 * reusing convertView.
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

public class MessageBoard_list_Adaptor extends BaseAdapter {
	Context mContext;
	/**
	 * Parallel lists; message_title must have at least as many entries as msg_id, which sets the
	 * row count.
	 */
	ArrayList<String> msg_id, message_title; 
	Setter setter;
	

	public MessageBoard_list_Adaptor(Context mContext,
			ArrayList<String> msg_ids, ArrayList<String> message_title) {

		this.mContext = mContext;
		msg_id = msg_ids;
		this.message_title = message_title;
		setter = new Setter(mContext);
	}


	@Override
	public int getCount() {
		return msg_id.size();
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
		// attachToRoot is false, so the list view, not the inflater, adds the row.
		View rowView = inflater.inflate(R.layout.messageboard_list_adaptor, parent,
				false);
		 TextView msg_title = (TextView) rowView.findViewById(R.id.msg_board_list_txt);
		
		 msg_title.setTypeface(setter.get_font(mContext));
		 msg_title.setText(message_title.get(position));
		 
		
		
		return rowView;
	}

}
