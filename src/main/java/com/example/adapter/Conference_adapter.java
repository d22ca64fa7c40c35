/*
 * Shows a list of conference names, one header-style row per array entry, with the row count and
 * the item taken straight from the array. Rows are reused through a ViewHolder stored as the row's
 * tag, so inflation and the view lookup happen only when no recycled view is passed in.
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

public class Conference_adapter extends BaseAdapter {

	Context mContext;
	private LayoutInflater mInflater;
	String mtitle[];
	Setter setter;

	public Conference_adapter(Context mContext,
			String coferenceNames[]) {

		this.setter = new Setter(mContext);

		mInflater = (LayoutInflater) mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The array is assigned, not copied, so later changes to its entries appear on the next
		// getView.
		this.mtitle = coferenceNames;
	}

	@Override
	public int getCount() {
		return mtitle.length;
	}

	@Override
	public String getItem(int position) {
		return mtitle[position];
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
			convertView = mInflater.inflate(R.layout.conferences_seperator,
					null);
			holder.sep_header = (TextView) convertView
					.findViewById(R.id.sep_header);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // Runs for both fresh and reused rows, so a recycled row never keeps an old name.
        holder.sep_header.setText(mtitle[position]);

		return convertView;

	}

	public static class ViewHolder {
		public TextView menu_title, menu_place, menu_date, sep_header;
	}

}
