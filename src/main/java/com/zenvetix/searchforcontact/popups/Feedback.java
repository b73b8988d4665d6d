/*
 * Popup with a text box whose contents are sent as a URL-encoded form POST. Pressing send shows a
 * progress dialog, then a worker thread builds the request, runs it through one client shared by
 * every Feedback instance, and reads and logs the reply. A completed reply closes both dialogs;
 * any exception closes only the progress dialog and reports through a toast posted back to the UI
 * thread.
 */
package com.zenvetix.searchforcontact.popups;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvetix.searchforcontact.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Feedback extends Dialog implements View.OnClickListener{
	Context context;
	Button btn_send;
	EditText message;
	/**
	 * Milliseconds, applied to the connect, socket-read and connection-manager waits.
	 */
	public static final int HTTP_TIMEOUT = 30000;
	private static HttpClient mHttpClient;
	/**
	 * Lazily builds the static client on first use; synchronized so two simultaneous first sends
	 * cannot each create one.
	 */
	private static synchronized HttpClient getHttpClient() {
	    if (mHttpClient == null) {
	        mHttpClient = new DefaultHttpClient();
	        final HttpParams params = mHttpClient.getParams();
	        HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT);
	        HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT);
	        ConnManagerParams.setTimeout(params, HTTP_TIMEOUT);
	    }
	    return mHttpClient;
	}
	
	public Feedback(Context context) {
		super(context,android.R.style.Theme_Translucent);
		this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_feedbacks);
		message = (EditText)findViewById(R.id.editText1);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		// Shown on the UI thread before the worker starts; the worker dismisses it on both
		// outcomes.
		final ProgressDialog _dialog = new ProgressDialog(context);
		_dialog.setTitle("Feed!");
		_dialog.setMessage("Loading....... ");
		_dialog.show();
		// Network I/O runs on its own thread because Android forbids it on the main thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<NameValuePair> messageParams = new ArrayList<NameValuePair>();
				messageParams.add(new BasicNameValuePair("message", message.getText().toString()));
				// The setting feedback.url, when given, replaces the server's address.
				String url = System.getProperty("feedback.url", "http://203.0.113.10/searchforcontacts/feedback.php");
				try {
					HttpClient client = getHttpClient();
					HttpPost request = new HttpPost(url);
					UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(messageParams);
					request.setEntity(formEntity);					        
					HttpResponse response = client.execute(request);
					// The reply is read only to log it; its content and status are not inspected,
					// so any response that arrives counts as sent.
					BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					//Leer y manejar la respuesta
					StringBuffer sb = new StringBuffer("");
					String line="";
					String NL = System.getProperty("line.separator");
					while((line = in.readLine()) != null){
						sb.append(line + NL);
					}
					in.close();
					Log.i("caller", sb.toString());
					// Both dialogs close only after a response is read; on any exception the progress
					// dialog closes with a notice and the popup stays open with the message.
					_dialog.dismiss();
					Feedback.this.dismiss();
				} catch (Exception e) {
					Log.i("caller", "Error en la peticion");
					_dialog.dismiss();
					// Toasts must be shown on the UI thread, so the notice is posted through the
					// button's handler.
					btn_send.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "Feedback not sent", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
		thread.start();
	}
}
