/*
 * Shows inbox messages as rows with a sender address, a date and a time, read from parallel lists
 * by position; the row count comes from msg. Rows are recycled through a ViewHolder in the view's
 * tag, and the Setter.get_font typeface is applied only when a row is first built, since a reused
 * row keeps it. The date and time are split from the creation string on every bind.
 */
package com.example.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Utils.Setter;
import com.cylenix.aka.R;

import java.util.ArrayList;

public class InboxAdapter extends BaseAdapter {
	/**
	 * Parallel lists indexed by position; getView reads mails and createDate, which must have at
	 * least msg.size() entries.
	 */
	ArrayList<String> sub = new ArrayList<String>();
	ArrayList<String> msg = new ArrayList<String>();
	ArrayList<Integer> msgId = new ArrayList<Integer>();
	ArrayList<String> createDate = new ArrayList<String>();
	ArrayList<String> mails = new ArrayList<String>();
	Context mContext;
	Setter setter;
	/**
	 * Scratch fields overwritten on each getView call, so they hold only the last bound row's
	 * values.
	 */
	String inbox_date, inbox_time;

	public InboxAdapter(Context context, ArrayList<String> sub,
			ArrayList<String> msg, ArrayList<Integer> msgId,
			ArrayList<String> createDate, ArrayList<String> mails) {
		mContext = context;
		this.sub = sub;
		this.msg = msg;
		this.msgId = msgId;
		this.createDate = createDate;
		this.mails = mails;
		setter = new Setter(context);
	}

	@Override
	public int getCount() {
		return msg.size();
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.inbox_adapter, parent,
					false);
			viewHolder.inboxFrom = (TextView) convertView
					.findViewById(R.id.inbox_from);
			viewHolder.inboxDate = (TextView) convertView
					.findViewById(R.id.inbox_date);
			viewHolder.inboxTime = (TextView) convertView
					.findViewById(R.id.inbox_time);
			viewHolder.inboxFrom.setTypeface(setter.get_font(mContext));
			viewHolder.inboxDate.setTypeface(setter.get_font(mContext));
			viewHolder.inboxTime.setTypeface(setter.get_font(mContext));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.inboxFrom.setText(mails.get(position));
		
		
		// creation timestamp is "date time"
		String []separated = createDate.get(position).split(" ");
		// split takes a regex and splits on each single space: "a b c" gives [a, b, c], and only
		// the first two parts are shown. An entry with no space yields one element, and reading
		// index 1 then throws.
		inbox_date = separated[0];
		inbox_time = separated[1];
		Log.d("date", inbox_date);
		Log.d("time", inbox_time);
		viewHolder.inboxDate.setText(inbox_date);
		viewHolder.inboxTime.setText(inbox_time);
		return convertView;
	}

	private static class ViewHolder {
		protected TextView inboxSub, inboxMsg, inboxFrom, inboxDate, inboxTime;
	}

}
