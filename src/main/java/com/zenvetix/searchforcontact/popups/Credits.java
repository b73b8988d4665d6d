/*
 * Shows the credits layout in a translucent dialog without a title bar; requestWindowFeature comes
 * before setContentView because window features must be requested before content is added.
 */
package com.zenvetix.searchforcontact.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

import com.zenvetix.searchforcontact.R;

public class Credits extends Dialog{
	Context context;
	SharedPreferences preferenceManager;
	
	public Credits(Context context) {
		super(context,android.R.style.Theme_Translucent);
		this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_credits);
	}
    
}
