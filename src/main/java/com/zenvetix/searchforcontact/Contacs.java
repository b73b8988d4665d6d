/*
 * Shows the device's contacts in a list that is filtered and ranked as the user types, and calls
 * or mails a contact on tap. onCreate reads phone and email rows from the contacts provider,
 * merges rows that share a name into one entry per person in listagente, and shows that list. Each
 * text change runs searchContacs, which fills listResult with scored matches, sorts it by ranking
 * and replaces the list adapter, so taps always index into listResult. A long tap stores a chosen
 * number per name in shared preferences, and later calls use that number.
 */
package com.zenvetix.searchforcontact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvetix.searchforcontact.adapter.ContacsAdapter;
import com.zenvetix.searchforcontact.adapter.ListenerCall;
import com.zenvetix.searchforcontact.popups.Credits;
import com.zenvetix.searchforcontact.popups.Feedback;
import com.zenvetix.searchforcontact.popups.Instructions;
import com.zenvetix.searchforcontacts.entity.ImporterContacts;
import com.zenvetix.searchforcontacts.entity.UnitContacs;
import com.zenvetix.searchforcontacts.search.AlgorithSearch;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class Contacs extends Activity {
	
	private static String TAG = "widget searh";
	private static String TAG_PREFERENCE = "preferenceSearchForContacts";
	private static String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	
	private EditText txtSearch;
	private ListView lista_contacts;
	
	/**
	 * Full merged contact list, built once in onCreate; its entries are shared with listResult, so
	 * rankings set during a search are stored on these same objects.
	 */
	private ArrayList<UnitContacs> listagente;
	/**
	 * The list currently shown; the click handlers index into it by position, so it must always be
	 * the list given to the current adapter. After onCreate and after an empty query it is the
	 * same object as listagente.
	 */
	private ArrayList<UnitContacs> listResult;
	
	private ListenerCall listener;

	/**
	 * Starting at 0 and empty means the first non-empty query counts as an extension and searches
	 * listResult, which at that point is still the full list.
	 */
	private int longTxt = 0;
	private String lastTxt = "";

	private LinearLayout ads;
	
	private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_contacs);
        
        //Ads
	    ads = (LinearLayout) findViewById(R.id.ads);
        
	    //TextField for search
	    txtSearch = (EditText) findViewById(R.id.textfield_search);
        
	    lista_contacts = (ListView)findViewById(R.id.list_contacts);
	    
	    // The listener is handed the search field and is registered for call-state events in
	    // sendCall.
	    listener = new ListenerCall(txtSearch);
	    
        listagente = new ArrayList<UnitContacs>();
        
        getContacts(consultaAgenda());
        
        listResult = listagente;

        lista_contacts.setAdapter(new ContacsAdapter(this,listagente));
        
        setonClikListenerContacts();
        
        adView = new AdView(this, AdSize.BANNER, PUBLISHER_ID);
        
        ads.addView(adView);
        adView.loadAd(new AdRequest());

    }
    
    private void setonClikListenerContacts(){
    	
    	txtSearch.addTextChangedListener(new TextWatcher() {
			
			// Every edit, including a text set through changeText, triggers a full search and a
			// new adapter.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchContacs(s.toString());
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
			public void afterTextChanged(Editable s) {}
		});
    	
    	lista_contacts.setOnItemClickListener(new OnItemClickListener()  
		{
		    public void onItemClick(AdapterView<?> arg0, View v, int i, long arg3) {
		    	
		    	// A contact with at least one number is called; one with no number but an email
		    	// gets a mail chooser for the first address with empty subject and body; a contact
		    	// with neither does nothing.
		    	if(listResult.get(i).getPhones().size() > 0){
	    			sendCall(listResult.get(i).getPhones(),listResult.get(i).getName());
	    		}else{
	    			if(listResult.get(i).getPhones().size() == 0 && listResult.get(i).getEmail().size() > 0){
	    				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    				emailIntent.setType("message/rfc822");
	    				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{listResult.get(i).getEmail().get(0)});
	    				emailIntent.putExtra(Intent.EXTRA_SUBJECT,"");
	    				emailIntent.putExtra(Intent.EXTRA_TEXT,"");
	    				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	    			}
	    		}
		    	
		    }
		});
    	
    	lista_contacts.setOnItemLongClickListener(new OnItemLongClickListener()  
		{
		    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		        
		    	// Only contacts with numbers get the dialog; returning true consumes the long
		    	// press either way, so no normal click follows it.
		    	if(listResult.get(pos).getPhones().size() > 0){
					final String[] items = listResult.get(pos).getPhones().toArray(new String[listResult.get(pos).getPhones().size()]);
					
					final String username = listResult.get(pos).getName();
					
					AlertDialog.Builder builder = new AlertDialog.Builder(Contacs.this);
					builder.setTitle("Select Default");
					
					// With -1 no item is preselected; picking one stores it as this name's default
					// number, which sendCall then dials instead of the first number.
					builder.setSingleChoiceItems(items, -1,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int item) {
					    
						setNumberDefine(username, items[item]);
					    dialog.cancel();
					}
					
					});
					 
					builder.create();
					builder.show();
				}
		        return true;
		        
			}
		});
    }
    
    /**
     * Turns each raw provider row into a merged entry through addPerson, keeping row order.
     */
    private void getContacts(ArrayList<ImporterContacts> people){
    	
    	for(ImporterContacts unit : people){
    		
    		addPerson(unit.getName(), unit.getScreen_name(), unit.getPhone(), unit.getEmail());
    		
    	}
    	
    }
    
    /**
     * Merges by exact name: if an entry with this name exists, the phone and mail are appended
     * unless null or already present, so three rows for one person with two numbers and one email
     * become one entry with two phones and one email. Otherwise a new entry is created. Each call
     * scans the whole list.
     */
    private void addPerson(String name,String screen_name, String phone, String mail){
    	
    	for(UnitContacs contact : listagente){
    		
    		if(! contact.getName().equals(name)){
    			continue;
    		}
    		
    		if(!contact.getPhones().contains(phone) && phone != null)
    			contact.getPhones().add(phone);
    		
    		if(!contact.getEmail().contains(mail) && mail != null)
    			contact.getEmail().add(mail);
    		
    		return;
    	}
    	
    	UnitContacs adition = new UnitContacs();
    	adition.setName(name);
    	adition.setScreen_name(screen_name);
    	
    	if(phone != null)
    		adition.getPhones().add(phone);
    	
    	if(mail != null)
    		adition.getEmail().add(mail);
    	
    	listagente.add(adition);
    	
    }
    
    private void searchContacs(String txt){
    	
    	// Uppercasing here and in searchResultContacts makes matching case-insensitive; lastTxt is
    	// stored uppercased too, so the startsWith test compares like with like.
    	txt = txt.toUpperCase();
    	
    	// An empty query clears every ranking and shows the full list again.
    	if(txt.length() == 0){
    		
    		for(UnitContacs contacs : listagente){
    			contacs.setRanking(0);
    		}
    		
			listResult = listagente;
			
		}else{
			
	    	// Example: after "AN" (longTxt 2), typing "ANA" has length 3 and starts with "AN", so
	    	// only the "AN" results are rescored; deleting back to "A" fails the length test and
	    	// rescans listagente.
	    	if( txt.length() > longTxt && txt.startsWith(lastTxt)){
	    		
	    		// A query that extends the previous one can only narrow the matches, so only the
	    		// previous results are searched again. A shorter or edited query restarts from the
	    		// full list in the else branch.
	    		ArrayList<UnitContacs> list_search = listResult;
	    		listResult = new ArrayList<UnitContacs>();
	    		
	    		searchResultContacts(txt, list_search);
	    		
	    	}else{
	    		
	    		listResult = new ArrayList<UnitContacs>();
	    		
	    		searchResultContacts(txt, listagente);
	    		
	    	}
	    	
		}
    	
    	// Stores the query and its length so the next call can tell whether the text grew from it.
    	longTxt = txt.length();
    	lastTxt = txt;
    	
    	// Sorting happens before the new adapter is set, so displayed positions match the
    	// listResult indexes the click handlers use.
    	orderList();
    	
    	lista_contacts.setAdapter(new ContacsAdapter(this,listResult));
    	
    }
    
    /**
     * For every pair of positions i and j, swaps when the entry at i outranks the one at j; with
     * both loops covering the whole list this leaves higher rankings first. Example: rankings 10,
     * 100, 40 become 100, 10, 40 at i=1 and then 100, 40, 10 at i=2. Equal rankings are never
     * swapped.
     */
    private void orderList(){
    	
    	for(int i = 0; i < listResult.size(); i++){
    		
    		for(int j = 0; j < listResult.size(); j++){
    			
    			if(listResult.get(i).getRanking() > listResult.get(j).getRanking()){
    				
    				UnitContacs temporal = listResult.get(i);
    				
    				listResult.set(i, listResult.get(j));
    				listResult.set(j, temporal);
    				
    			}
    		}
    		
    	}
    	
    }
    
    /**
     * Fills listResult from list_search in two passes. When the field holds more than one
     * character, a name equal to the query gets ranking 100 and is added first; otherwise all
     * rankings are reset to 0. The second pass scores the remaining contacts with
     * AlgorithSearch.searchPrioricity and keeps those scoring at least 10.
     */
    private void searchResultContacts(String txt,ArrayList<UnitContacs> list_search){
    	
    	if(txtSearch.getText().toString().length() > 1){
    		for(UnitContacs contact : list_search){
	    		
	    		contact.setRanking(0);
	    		
	    		String nombre = contact.getName().toUpperCase();
	    		
	    		if(nombre.equals(txt)){
	    			contact.setRanking(100);
	    			listResult.add(contact);
	        	}
	    		
	    	}
    	}else{
    		for(UnitContacs contact : list_search){
    			contact.setRanking(0);
    		}
    	}
		
		for(UnitContacs contact : list_search){
			
			// Skips contacts already added by the exact-match pass so they are not listed twice or
			// rescored below 100.
			if(listResult.contains(contact)){
				continue;
			}
			
			String nombre = contact.getName().toUpperCase();
			
			int ranking = AlgorithSearch.searchPrioricity(nombre,txt);
			
			// Contacts scoring under 10 are left out and keep the ranking 0 set in the first pass.
			if(ranking >= 10){
				
				contact.setRanking(ranking);
				listResult.add(contact);
				
			}
			
		}
		
    }
       

    /**
     * Dials the number saved as this name's default if there is one, otherwise the first stored
     * number. Any exception while building or starting the call is caught and logged, so the list
     * stays usable.
     */
    private void sendCall(ArrayList<String> number, String name){
    	try {

    	    Intent callIntent = new Intent(Intent.ACTION_CALL);
    	    String call = getNumberDefine(name);
    	    
    	    if(call == null){
        		
        		// The "+57" prefix is stripped and written back into the contact's own phone list,
        		// so later dialogs and calls see the shortened number; for example "+573001234567"
        		// becomes "3001234567".
        		number.set(0, number.get(0).replace("+57", ""));
        		
    	    		callIntent.setData(Uri.parse("tel:" + number.get(0)));
        		
        	}else{
        		
        		callIntent.setData(Uri.parse("tel:" + call));
        		
        	}
    	     
    	    
    	    startActivity(callIntent);
    	    
        	// Call-state events from this point on go to listener.
        	TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        	tManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    	    
    	} catch (Exception e) {
    	    e.printStackTrace();
    	    Log.e("caller","Error");
    	}
    }
    
    /**
     * Public so other classes holding this activity can set the query; the TextWatcher turns the
     * new text into a search.
     */
    public void changeText(String str){
		txtSearch.setText(str);
	}
    
    /**
     * Defaults are keyed by the merged contact name; returns null when none was chosen, which
     * makes sendCall fall back to the first number.
     */
    private String getNumberDefine(String name){
    	SharedPreferences prefs = getSharedPreferences(TAG_PREFERENCE,Context.MODE_PRIVATE);
		
		return prefs.getString(name, null);
    }
    
    private void setNumberDefine(String name,String number){
    	SharedPreferences prefs = getSharedPreferences(TAG_PREFERENCE,Context.MODE_PRIVATE);
    	Editor editor = prefs.edit();
    	
    	editor.putString(name, number);
    	// commit writes synchronously, so the new default is available to the very next call.
    	editor.commit();
    }
    
    /**
     * Replaces each accented vowel and ñ, lower or upper case, with the plain letter at the same
     * index in ascii, so "José" becomes "Jose"; the two strings must stay equal in length. Names
     * are stored in this form, while screen_name keeps the original.
     */
    private String removeCharacters(String name){
    	
    	String original =  "áàéèíìóòúùñÁÀÉÈÍÌÓÒÚÙÑ";
        String ascii = "aaeeiioouunAAEEIIOOUUN";
        
        String output = name;
        
        for (int i=0; i<original.length();i++) {
            
        	output = output.replace(original.charAt(i), ascii.charAt(i));
        	
        }
        
        return output;
        
    }

    private ArrayList<ImporterContacts> consultaAgenda()
    {
    	ArrayList<ImporterContacts> datos = new ArrayList<ImporterContacts>();

    	ContentResolver cr = getContentResolver();
    	// Reads only phone-type data rows that have a number, ordered by display name; column 0 is
    	// the name and column 1 the number.
    	Cursor c = cr.query(
    	    	ContactsContract.Data.CONTENT_URI,
    	    	new String[] { ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
    	    	ContactsContract.RawContacts.Entity.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'"
    	    	+ " AND " + ContactsContract.CommonDataKinds.Phone.NUMBER  + " IS NOT NULL",
    	    	null,
    	    	ContactsContract.Contacts.DISPLAY_NAME + " ASC");
    	
    	// Ties the cursor's lifetime to the activity so it is closed along with it.
    	startManagingCursor(c);
    	
    	// moveToFirst returns false on an empty result, so no entries are made when there are no
    	// phone rows.
    	if(c.moveToFirst())
	    {
		     do {
			     	  
		    	 	ImporterContacts contacs = new ImporterContacts();
		    	 	
		    	 	contacs.setName(removeCharacters(c.getString(0)));
		    	 	contacs.setScreen_name(c.getString(0));
		    	 	contacs.setPhone(c.getString(1));
	
		    	 	datos.add(contacs);
			     
		     } while( c.moveToNext() );
		    
	    } 
    	
    	// Email rows are read the same way, so a contact can also be mailed.
    	Cursor e = cr.query(
    	    	ContactsContract.Data.CONTENT_URI,
    	    	new String[] { ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS },
    	    	ContactsContract.RawContacts.Entity.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.Email.ADDRESS + " IS NOT NULL",
    	    	new String[] { ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE },
    	    	ContactsContract.Contacts.DISPLAY_NAME + " ASC");
    	
    	startManagingCursor(e);
    	
    	// moveToNext from the position before the first row visits every row and stops at once
    	// when there are none.
    	while (e.moveToNext()) {
    		ImporterContacts contacs = new ImporterContacts();
    		contacs.setName(removeCharacters(e.getString(0)));
    		contacs.setScreen_name(e.getString(0));
    		contacs.setEmail(e.getString(1));
    		datos.add(contacs);
    	}
    	
    	// Phone entries come before email entries, so a merged contact takes its screen_name from
    	// its first phone row when it has one.
    	return datos;
    }

    
    @Override
	public void onStart(){
		super.onStart();
		// Reports activity start and stop to Google Analytics through EasyTracker.
		EasyTracker.getInstance().activityStart(this);
	}
	 
    
	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Releases the call-state listener that sendCall registered.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_contacs, menu);
        return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Maps the four menu entries to credits, instructions, store page and feedback; any other
		// item goes to the superclass.
		switch (item.getItemId()){
			case R.id.MnuOpc1:
				showCredits();
				return true;
				
			case R.id.MnuOpc2:
	            showInstructions();
	            return true;
	            
			case R.id.MnuOpc3:
	            redirectMarket();
	            return true;
	            
			case R.id.MnuOpc4:
	            redirectFeedback();
	            return true;
	            
			default:
				return super.onOptionsItemSelected(item);
		}
	}
    
    private void showInstructions(){
		Instructions instructions = new Instructions(Contacs.this);
		instructions.show();
	}
    
    private void redirectFeedback(){
		Feedback feedback = new Feedback(Contacs.this);
		feedback.show();
	}
	
	private void showCredits(){
		Credits miInfo = new Credits(Contacs.this);
		miInfo.show();
	}
	
	/**
	 * Opens the store details page of a premium package through ACTION_VIEW.
	 */
	private void redirectMarket(){
		Uri marketUri = Uri.parse("market://details?id=com.zenvetix.premium.searchforcontact");
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		startActivity(marketIntent);
	}

}
