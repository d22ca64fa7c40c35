/*
 * Loads the micross.ttf typeface from the app's assets on each get_font call and keeps the latest
 * result in font.
 */
package com.example.Utils;

import android.content.Context;
import android.graphics.Typeface;

public class Setter {

	Typeface font;
	Context context;
	
	public Setter(Context mcontext) {
		context = mcontext;
		
	}
	
public Typeface get_font(Context context) {
font = Typeface.createFromAsset(context.getAssets(), "micross.ttf");
			return font;
	}
}
