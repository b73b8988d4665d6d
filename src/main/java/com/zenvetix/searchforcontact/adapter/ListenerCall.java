/*
 * Logs every call-state change by name, and while naming the state it also empties the bound
 * search field when a call goes off hook.
 */
package com.zenvetix.searchforcontact.adapter;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;

/**
 * PhoneStateListener to catch the phone events
 * and clear the text of the editText when a call goes off hook.
 */
public class ListenerCall extends PhoneStateListener {
	private EditText editText;

	public ListenerCall(EditText txtSearch) {
		editText = txtSearch;
	}
    
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
    	Log.i("caller", "State changed: " + stateName(state));       
    }
    
    String stateName(int state) {
    	String stateDescription;
        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
        	stateDescription = "Idle";
        	break;
        // The clearing lives inside stateName, so any call of stateName with CALL_STATE_OFFHOOK
        // empties the field, not only the listener callback.
        case TelephonyManager.CALL_STATE_OFFHOOK:
        	editText.setText("");
        	stateDescription = "Off hook";
        	break;
        default:
        	stateDescription = Integer.toString(state);
        }
        return stateDescription;
    }

}
