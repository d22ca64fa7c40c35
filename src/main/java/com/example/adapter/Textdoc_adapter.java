/*
 * Lists text documents by title, one row per id in TextDocId, with the title read from
 * TextDocTitle at the same index. Each getView call inflates a new row and sets only the title
 * text, keeping the layout's own typeface.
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

public class Textdoc_adapter extends BaseAdapter {

	Context mcontext;
	/**
	 * Parallel lists indexed by position; TextDocTitle must have at least as many entries as
	 * TextDocId.
	 */
	ArrayList<String> TextDocId, TextDocTitle,TextDocPath;
	

	public Textdoc_adapter(Context mcontext, ArrayList<String> mTextDocId,
			ArrayList<String> mTextDocTitle,ArrayList<String> mTextDocPath) {
		this.mcontext = mcontext;
		TextDocId = mTextDocId;
		TextDocTitle = mTextDocTitle;
		TextDocPath = mTextDocPath;
		
	}

	@Override
	public int getCount() {
		return TextDocId.size();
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
		// attachToRoot is false, so the list, not the inflater, attaches the row.
		View rowView = inflater.inflate(R.layout.textdocuments_adapter, parent, false);
		TextView titleText = (TextView) rowView.findViewById(R.id.textdoc_title_txt);
		
		
		titleText.setText(TextDocTitle.get(position));
		return rowView;
	}

}
