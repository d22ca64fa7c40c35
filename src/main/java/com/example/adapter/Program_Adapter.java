/*
 * Lists programs by name, one row per id in ProgramId, with the name read from ProgramName at the
 * same index and styled with the typeface from Setter.get_font. A new row is inflated on every
 * getView call.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Utils.Setter;
import com.cylenix.aka.R;

import java.util.ArrayList;

public class Program_Adapter extends BaseAdapter {

	Context mcontext;
	/**
	 * Parallel lists; ProgramName needs at least as many entries as ProgramId, which sets the
	 * count.
	 */
	ArrayList<String> ProgramId, ProgramName;
	Typeface mFont;
	Setter setter;

	public Program_Adapter(Context mcontext, ArrayList<String> mprogramIds,
			ArrayList<String> mprogramName) {
		this.mcontext = mcontext;
		ProgramId = mprogramIds;
		ProgramName = mprogramName;
		setter = new Setter(mcontext);
	}

	@Override
	public int getCount() {
		return ProgramId.size();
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
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.program_adapter, parent, false);
		TextView mProgramText = (TextView) rowView.findViewById(R.id.ProgramText1);
		// The font is fetched from Setter each time a row is bound and is not cached in the
		// adapter.
		mProgramText.setTypeface(setter.get_font(mcontext));
		mProgramText.setText(ProgramName.get(position));
		return rowView;
	}

}
