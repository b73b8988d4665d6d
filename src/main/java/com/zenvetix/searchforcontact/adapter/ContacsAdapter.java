/*
 * Builds each row of a contact list: the contact's screen name in a bold asset font, then either
 * one phone number and one email or, when the contact has phones but no email, up to two phone
 * numbers in an italic font. Only in the phone-and-email case does a number stored in the app's
 * private preferences under the contact's getName() replace the first listed phone. Contacts with
 * no phones show only their name.
 */
package com.zenvetix.searchforcontact.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetix.searchforcontact.R;
import com.zenvetix.searchforcontacts.entity.UnitContacs;

import java.util.ArrayList;

public class ContacsAdapter extends ArrayAdapter {
	/**
	 * Name of the private preferences file that getNumberDefine reads, keyed by contact name and
	 * holding the number to display.
	 */
	private static String TAG_PREFERENCE = "preferenceSearchForContacts";
	ArrayList<UnitContacs> datos;
	Typeface fontTitle, fontDescription;
	Activity context;
	public ContacsAdapter(Activity context, ArrayList<UnitContacs> datos) {
		super(context, R.layout.item_list, datos);
		// Both typefaces are created once here and reused by every row getView builds.
		fontTitle = Typeface.createFromAsset(context.getAssets(), "fonts/TCB_bold.TTF");
		fontDescription= Typeface.createFromAsset(context.getAssets(), "fonts/TCMI_italic.TTF");
		this.datos = datos;
		this.context = context;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so labels added below
		// never pile up on a recycled row.
		View item = context.getLayoutInflater().inflate(R.layout.item_list, null);
		TextView lblName = (TextView) item.findViewById(R.id.contacts_name);
		lblName.setTypeface(fontTitle);
		lblName.setText(datos.get(position).getScreen_name());
		LinearLayout phones = (LinearLayout) item.findViewById(R.id.contacts_phone);
		LinearLayout mails = (LinearLayout) item.findViewById(R.id.contacts_email);
		if (datos.get(position).getPhones().size()>0 && datos.get(position).getEmail().size()>0) {
			String phoneNumber = getNumberDefine(datos.get(position).getName());
			TextView label = new TextView(context);
			label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
			label.setTypeface(fontDescription);
			label.setTextColor(0xFF666666);
			// With no stored number for this name, the first listed phone is shown.
			if (phoneNumber==null) phoneNumber = datos.get(position).getPhones().get(0);
			label.setText(phoneNumber);
			phones.addView(label);
			TextView labelMail = new TextView(context);
			labelMail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
			labelMail.setTypeface(fontDescription);
			labelMail.setText(datos.get(position).getEmail().get(0));
			mails.addView(labelMail);
		}else{
			if (datos.get(position).getPhones().size()>0) {
				// Caps the labels at two: with three numbers the first two are added and the third
				// reaches the break.
				int valores=0;
				for (String string : datos.get(position).getPhones()) {
					if ( valores  < 2) {
						TextView label = new TextView(context);
						label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
						label.setTypeface(fontDescription);
						label.setText(string);
						label.setTextColor(0xFF666666);
						mails.addView(label);
						valores++;
					}else {
						break;
					}
				}
			}
		}
		return(item);
	}
	
	private String getNumberDefine(String name) {
		SharedPreferences prefs = context.getSharedPreferences(TAG_PREFERENCE,Context.MODE_PRIVATE);
		return prefs.getString(name, null);
	}
}
