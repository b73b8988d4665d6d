/*
 * Runs the Contacs activity under Robolectric: each test writes data rows into the in-memory
 * contacts provider, starts the activity, then acts on its list, search field, dialogs or menu and
 * checks what is listed and which intents start. Rows go in before start, since the assertions
 * expect them listed right after setup.
 */
package com.zenvetix.searchforcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetix.searchforcontact.popups.Credits;
import com.zenvetix.searchforcontact.popups.Feedback;
import com.zenvetix.searchforcontact.popups.Instructions;
import com.zenvetix.searchforcontacts.entity.UnitContacs;

import com.google.ads.AdView;

import contacts.ContactsProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContacsTest {
	private ContentProvider provider;

	@Before
	public void setUp() {
		// Registers under the com.android.contacts authority so the activity's contact queries
		// reach this table, which is new and empty for each test.
		provider = Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
	}

	private void add(String name, String mimetype, String data) {
		// Each call adds one row; a contact with two numbers takes two calls with the same display
		// name.
		ContentValues values = new ContentValues();
		values.put("display_name", name);
		values.put("mimetype", mimetype);
		values.put("data1", data);
		provider.insert(Data.CONTENT_URI, values);
	}

	static Contacs start() {
		return Robolectric.buildActivity(Contacs.class).setup().get();
	}

	/** Builds the options menu and selects an item of it, as the window does. */
	static boolean choose(Contacs contacs, int item) {
		Menu menu = new RoboMenu(contacs);
		// The menu has to be built first, or findItem would find no item to select.
		contacs.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return contacs.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item));
	}

	private static ListView list(Contacs contacs) {
		return (ListView) contacs.findViewById(R.id.list_contacts);
	}

	private static List<String> names(Contacs contacs) {
		ListAdapter adapter = list(contacs).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) names.add(((UnitContacs) adapter.getItem(i)).getName());
		return names;
	}

	private static String dialled(Contacs contacs) {
		// Taps position 0 with no view, so only the top row is tested; fails unless a call intent
		// was started.
		list(contacs).performItemClick(null, 0, 0);
		Intent call = shadowOf(contacs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}

	@Test
	public void startListsOneRowPerStrippedName() {
		add("José Pérez", Phone.CONTENT_ITEM_TYPE, "111");
		add("Jose Perez", Phone.CONTENT_ITEM_TYPE, "222");
		add("Jose Perez", Phone.CONTENT_ITEM_TYPE, "111");
		add("Ana", Phone.CONTENT_ITEM_TYPE, "333");
		Contacs contacs = start();

		// The accented and plain spellings fold into one row named Jose Perez, listed after Ana.
		assertEquals(Arrays.asList("Ana", "Jose Perez"), names(contacs));
		assertTrue(((LinearLayout) contacs.findViewById(R.id.ads)).getChildAt(0) instanceof AdView);
		UnitContacs jose = (UnitContacs) list(contacs).getAdapter().getItem(1);
		// Number 111 comes from two rows but is kept once.
		assertEquals(Arrays.asList("222", "111"), jose.getPhones());

		View row = list(contacs).getAdapter().getView(1, null, list(contacs));
		assertEquals("Jose Perez", ((TextView) row.findViewById(R.id.contacts_name)).getText().toString());
		// The contacts_email layout holds one TextView per phone number here.
		LinearLayout numbers = (LinearLayout) row.findViewById(R.id.contacts_email);
		assertEquals(2, numbers.getChildCount());
		assertEquals("222", ((TextView) numbers.getChildAt(0)).getText().toString());
		assertEquals("111", ((TextView) numbers.getChildAt(1)).getText().toString());
	}

	@Test
	public void typingRanksMatchesAndEmptyFieldRestoresAll() {
		add("Ana Lopez", Phone.CONTENT_ITEM_TYPE, "1");
		add("Lopez", Phone.CONTENT_ITEM_TYPE, "2");
		add("Pedro", Phone.CONTENT_ITEM_TYPE, "3");
		Contacs contacs = start();
		EditText search = (EditText) contacs.findViewById(R.id.textfield_search);

		search.setText("lo");
		// Lower-case "lo" still matches; Lopez, whose first word starts with it, ranks above Ana
		// Lopez, and Pedro, which has no such word, drops out.
		assertEquals(Arrays.asList("Lopez", "Ana Lopez"), names(contacs));
		search.setText("ped");
		assertEquals(Arrays.asList("Pedro"), names(contacs));
		search.setText("lopez");
		assertEquals(Arrays.asList("Lopez", "Ana Lopez"), names(contacs));
		search.setText("");
		// An empty field brings every contact back in the starting order.
		assertEquals(Arrays.asList("Ana Lopez", "Lopez", "Pedro"), names(contacs));
	}

	@Test
	public void tapDialsFirstNumberWithoutCountryCodeAndOffHookClearsSearch() {
		add("Ana", Phone.CONTENT_ITEM_TYPE, "+573001112233");
		Contacs contacs = start();
		EditText search = (EditText) contacs.findViewById(R.id.textfield_search);
		contacs.changeText("an");

		// The leading +57 is dropped from the tel: URI.
		assertEquals("tel:3001112233", dialled(contacs));

		TelephonyManager telephony = (TelephonyManager) contacs.getSystemService(Context.TELEPHONY_SERVICE);
		// Once the call state turns off-hook the search field must be empty.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals("", search.getText().toString());
	}

	@Test
	public void longPressChoiceBecomesTheNumberDialled() {
		add("Ana", Phone.CONTENT_ITEM_TYPE, "111");
		add("Ana", Phone.CONTENT_ITEM_TYPE, "222");
		Contacs contacs = start();

		// Calls the long-press listener directly for the first row; item 1 of the dialog it opens
		// is the second number, 222.
		list(contacs).getOnItemLongClickListener().onItemLongClick(list(contacs), null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		// The chosen number replaces the first for later taps, so 222 is dialled, not 111.
		assertEquals("tel:222", dialled(contacs));
	}

	@Test
	public void tapOnContactWithOnlyEmailOpensMailChooser() {
		add("Ana", Email.CONTENT_ITEM_TYPE, "ana@example.com");
		Contacs contacs = start();

		list(contacs).performItemClick(null, 0, 0);
		Intent chooser = shadowOf(contacs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// With no phone a tap falls back to email: the send intent sits in the chooser's
		// EXTRA_INTENT, the address first in its EXTRA_EMAIL array.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("ana@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void menuItemsOpenPopupsAndStorePage() {
		Contacs contacs = start();
		// popups lines up by index with items; the null marks MnuOpc3, which opens no dialog and
		// starts the store page checked after the loop.
		Class<?>[] popups = { Credits.class, Instructions.class, null, Feedback.class };
		int[] items = { R.id.MnuOpc1, R.id.MnuOpc2, R.id.MnuOpc3, R.id.MnuOpc4 };
		for (int i = 0; i < items.length; i++) {
			assertTrue(choose(contacs, items[i]));
			if (popups[i] == null) continue;
			Dialog popup = ShadowDialog.getLatestDialog();
			assertEquals(popups[i], popup.getClass());
			assertTrue(popup.isShowing());
			popup.dismiss();
		}
		// MnuOpc3 is expected to be the only item that starts an activity, so this is the store
		// page.
		Intent market = shadowOf(contacs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.zenvetix.premium.searchforcontact", market.getDataString());
	}
}
