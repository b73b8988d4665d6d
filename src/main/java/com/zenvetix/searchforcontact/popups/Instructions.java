/*
 * Displays the instructions layout in a translucent dialog with no title bar, all set up in the
 * constructor, so callers only need show().
 */
package com.zenvetix.searchforcontact.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

import com.zenvetix.searchforcontact.R;

public class Instructions extends Dialog{
	Context context;
	SharedPreferences preferenceManager;
	
	public Instructions(Context context) {
		super(context,android.R.style.Theme_Translucent);
		this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_instructions);
	}
    
}
