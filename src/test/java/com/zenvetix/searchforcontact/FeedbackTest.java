/*
 * Checks the feedback popup's send path against a local HTTP server. send points the app at a
 * given port through the feedback.url system property, opens the popup from the menu and presses
 * Send. await then pumps the main looper while the request runs, until the dialogs reach their end
 * state.
 */
package com.zenvetix.searchforcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import contacts.ContactsProvider;
import feedback.FeedbackServer;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@After
	public void tearDown() {
		System.clearProperty("feedback.url");
	}

	/** Opens the popup from the menu, types the message and presses Send. */
	private static Dialog send(int port, String message) {
		System.setProperty("feedback.url", "http://127.0.0.1:" + port + "/searchforcontacts/feedback.php");
		// The activity queries contacts at start, so a provider must be registered even though
		// these tests add no rows.
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		Contacs contacs = ContacsTest.start();
		ContacsTest.choose(contacs, R.id.MnuOpc4);
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.editText1)).setText(message);
		popup.findViewById(R.id.btn_send).performClick();
		return popup;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round so results
		// posted back to it are handled; on timeout it returns quietly and the asserts that follow
		// fail.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void sendPostsMessageAndClosesBothDialogs() throws Exception {
		FeedbackServer server = new FeedbackServer(0);
		try {
			Dialog popup = send(server.server.getAddress().getPort(), "Great app, thanks");
			// The latest dialog right after Send is the progress spinner shown on top of the
			// popup.
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			await(() -> !popup.isShowing() && !progress.isShowing());
			assertEquals(Arrays.asList("Great app, thanks"), server.messages);
			assertFalse(popup.isShowing());
			assertFalse(progress.isShowing());
		} finally {
			server.server.stop(0);
		}
	}

	@Test
	public void failedSendClosesSpinnerWithNoticeAndPopupStaysOpen() throws Exception {
		int port;
		// A port that was just bound and released has nothing listening, so the request cannot
		// connect.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Dialog popup = send(port, "hello");
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> !progress.isShowing() && ShadowToast.getLatestToast() != null);
		assertTrue(ShadowLog.getLogsForTag("caller").stream().anyMatch(log -> log.msg.equals("Error en la peticion")));
		assertFalse(progress.isShowing());
		assertEquals("Feedback not sent", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
	}
}
