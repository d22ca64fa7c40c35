/*
 * Drives the messaging screens against the stub web service. Each test sets up users and messages
 * through the private helpers at the bottom: user registers an address with the server and returns
 * its id, and send writes a message through the compose screen. It then logs in by writing Const
 * statics and shared preferences, opens a screen, and follows each intent the screen starts. Tests
 * that repoint Const URLs put them back in finally blocks, so later tests read the original
 * values.
 */
package com.cylenix.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Utils.Const;
import com.example.Utils.JSONParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MessagingTest extends Harness {

	@Test
	public void registerStoresUserAndOpensMessaging() throws JSONException {
		// With the stored login cleared, the messaging entry is expected to lead to the register
		// screen, which follow checks before going on.
		prefs().edit().clear().commit();
		DashBoard_Activity dashboard = open(DashBoard_Activity.class);
		click(dashboard, R.id.messaging_tv);
		Register_Activity register = follow(Register_Activity.class);
		String email = email("reg");
		type(register, R.id.register_email, email);
		click(register, R.id.register_enter);
		follow(Messaging_Activity.class);
		// The stored id must equal what user(email) gets by registering the same address a second
		// time, so this relies on the server returning the existing id for a known address.
		assertTrue(register.isFinishing());
		assertEquals(Const.LOGIN, prefs().getString(Const.STATUS, null));
		assertEquals(user(email), prefs().getInt(Const.userID, 0));
	}

	@Test
	public void registerRejectsEmptyAndMalformedEmail() {
		Register_Activity register = open(Register_Activity.class);
		// Each case is an input and the toast it must raise. One register screen is reused, and
		// toast reads the latest toast, so each pass checks its own message; next being null shows
		// neither case started a screen.
		String[][] cases = {{"", Const.EMAILID_ERROR}, {"member.mail.example", Const.EMAILID_INVALID}};
		for (String[] c : cases) {
			type(register, R.id.register_email, c[0]);
			click(register, R.id.register_enter);
			assertEquals(c[1], toast());
			assertNull(next());
		}
	}

	@Test
	public void messagingMenuShowsUnreadCountAndOpensItsScreens() throws JSONException {
		String me = email("menu");
		int myId = user(me);
		// send logs in as the friend, so login(myId) has to come after it to switch back to the
		// recipient; the unread count of one is that single message.
		send(user(email("friend")), me, "Hi", "Hello there");
		login(myId);
		DashBoard_Activity dashboard = open(DashBoard_Activity.class);
		click(dashboard, R.id.messaging_tv);
		Messaging_Activity messaging = follow(Messaging_Activity.class);
		ListView menu = messaging.findViewById(R.id.mb_list);
		// The expected label has two spaces before the count, as in "Inbox  (1)".
		assertEquals("Inbox  (1)", rowText(menu, 0, R.id.mb_emailtv));
		assertEquals("Sent Item", rowText(menu, 1, R.id.mb_emailtv));
		// The menu activity stays alive while follow brings up each target, so the same list can
		// be tapped again for its second row.
		tap(menu, 0);
		follow(Inbox_Activity.class);
		tap(menu, 1);
		follow(SentMessage_Activity.class);
		click(messaging, R.id.mb_new_message_btn);
		follow(CreateMessage_Activity.class);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void composeSendsMessageToRecipient() throws JSONException {
		String to = email("to"), from = email("from");
		int toId = user(to);
		login(user(from));
		Messaging_Activity messaging = open(Messaging_Activity.class);
		click(messaging, R.id.mb_new_message_btn);
		CreateMessage_Activity compose = follow(CreateMessage_Activity.class);
		AutoCompleteTextView toField = compose.findViewById(R.id.cm_toemail_auto);
		// getPosition returns -1 for a missing item, so this checks that the recipient's address
		// was loaded into the autocomplete list.
		assertTrue(((ArrayAdapter<String>) toField.getAdapter()).getPosition(to) >= 0);
		fill(compose, to, "Agenda", "See you at noon");
		click(compose, R.id.cm_send_btn);
		assertEquals("Message sent to " + to + ".", toast());
		// Joining the three fields and comparing with the empty string checks that every field was
		// cleared after the send.
		assertEquals("", text(compose, R.id.cm_toemail_auto) + text(compose, R.id.cm_subject_ed)
				+ text(compose, R.id.cm_message_ed));
		// Reads the recipient's inbox straight from the server. Its first entry must be this
		// message, because the recipient's address is fresh and has received nothing else.
		JSONObject got = post(Const.ReadSendMessageUrl, Const.userID, toId).getJSONArray(Const.INBOX).getJSONObject(0);
		assertEquals(from, got.getString(Const.INBOX_EMAILID));
		assertEquals("Agenda", got.getString(Const.SUBJECT));
		assertEquals("See you at noon", got.getString(Const.MESSAGE));
	}

	@Test
	public void composeRejectsMissingFieldsAndUnknownAddress() throws JSONException {
		String me = email("check");
		login(user(me));
		CreateMessage_Activity compose = open(CreateMessage_Activity.class);
		// Each row holds to, subject, message and the expected toast; the last uses an address
		// never registered, so it must fail as an unknown user.
		String[][] cases = {{"", "s", "m", Const.EMAILID_ERROR}, {me, "", "m", Const.ENTER_SUBJECT},
				{me, "s", "", Const.ENTER_MESSAGE}, {email("nobody"), "s", "m", Const.USER_ERROR}};
		for (String[] c : cases) {
			fill(compose, c[0], c[1], c[2]);
			click(compose, R.id.cm_send_btn);
			assertEquals(c[3], toast());
		}
		// login cleared EmailList, so a first entry here can only come from the compose screen
		// loading the address list; sending to it must succeed.
		String first = Const.EmailList.get(0);
		fill(compose, first, "s", "m");
		click(compose, R.id.cm_send_btn);
		assertEquals("Message sent to " + first + ".", toast());
	}

	@Test
	public void inboxShowsReceivedMessage() throws JSONException {
		String me = email("inbox"), sender = email("sender");
		int myId = user(me);
		send(user(sender), me, "Minutes", "Attached below");
		login(myId);
		tap(open(Messaging_Activity.class).findViewById(R.id.mb_list), 0);
		ListView list = follow(Inbox_Activity.class).findViewById(R.id.inbox_lv);
		assertEquals(sender, rowText(list, 0, R.id.inbox_from));
		String date = rowText(list, 0, R.id.inbox_date), time = rowText(list, 0, R.id.inbox_time);
		// Date and time are checked only by shape because their values are not known in advance;
		// the details screen must show them joined by one space.
		assertTrue(date.matches("\\d{4}-\\d\\d-\\d\\d") && time.matches("\\d\\d:\\d\\d:\\d\\d"));
		tap(list, 0);
		InboxDetails_Activity details = follow(InboxDetails_Activity.class);
		// The header reads "INBOX" when details is reached from the inbox and "SENT ITEMS" when
		// reached from sent items.
		assertEquals("INBOX", text(details, R.id.inbox_details_header));
		assertEquals("SUB:Minutes", text(details, R.id.inbox_Title));
		assertEquals("Attached below", text(details, R.id.inbox_details_des));
		assertEquals(date + " " + time, text(details, R.id.inbox_details_date));
	}

	@Test
	public void readingMessageDropsUnreadCountAndReplyGoesToSender() throws JSONException {
		String me = email("reader"), sender = email("asker");
		int myId = user(me);
		send(user(sender), me, "Question", "Are you coming?");
		login(myId);
		ListView menu = open(Messaging_Activity.class).findViewById(R.id.mb_list);
		assertEquals("Inbox  (1)", rowText(menu, 0, R.id.mb_emailtv));
		tap(menu, 0);
		tap(follow(Inbox_Activity.class).findViewById(R.id.inbox_lv), 0);
		InboxDetails_Activity details = follow(InboxDetails_Activity.class);
		click(details, R.id.reply_message_btn);
		CreateMessage_Activity reply = follow(CreateMessage_Activity.class);
		assertEquals("REPLY", text(reply, R.id.cm_header));
		assertEquals(sender, text(reply, R.id.cm_toemail_auto));
		// Leaving the reply only finishes it and starts nothing. Back from details and from the
		// inbox each start the screen before, which follow opens anew.
		reply.onBackPressed();
		assertTrue(reply.isFinishing());
		assertNull(next());
		details.onBackPressed();
		follow(Inbox_Activity.class).onBackPressed();
		menu = follow(Messaging_Activity.class).findViewById(R.id.mb_list);
		// The freshly opened menu must show zero unread once the message has been opened in
		// details.
		assertEquals("Inbox  (0)", rowText(menu, 0, R.id.mb_emailtv));
	}

	@Test
	public void sentItemsShowSentMessageWithoutReply() throws JSONException {
		String to = email("recipient");
		// Registers the recipient so the address is known; its id is not needed.
		user(to);
		send(user(email("writer")), to, "Report", "Numbers inside");
		// No login here: send left the writer logged in, so the sent list belongs to the writer.
		ListView menu = open(Messaging_Activity.class).findViewById(R.id.mb_list);
		tap(menu, 1);
		ListView list = follow(SentMessage_Activity.class).findViewById(R.id.send_message_lv);
		assertEquals(to, rowText(list, 0, R.id.inbox_from));
		tap(list, 0);
		InboxDetails_Activity details = follow(InboxDetails_Activity.class);
		assertEquals("SENT ITEMS", text(details, R.id.inbox_details_header));
		assertEquals("SUB:Report", text(details, R.id.inbox_Title));
		assertEquals("Numbers inside", text(details, R.id.inbox_details_des));
		// INVISIBLE, not GONE, is expected: the reply button is hidden but keeps its place in the
		// layout.
		assertEquals(View.INVISIBLE, details.findViewById(R.id.reply_message_btn).getVisibility());
		details.onBackPressed();
		follow(SentMessage_Activity.class);
	}

	@Test
	public void serverThatDoesNotAnswerSendsUserBackToDashboard() throws JSONException {
		login(user(email("dead")));
		// The saved array's order matches the restores in finally, one index per URL.
		String[] urls = {Const.registerUrl, Const.GetUnreadCountUrl, Const.ReadSendMessageUrl,
				Const.sentMessageUrl, Const.InboxMsgDetailsUrl, Const.MessageBoardUrl, Const.AddMessageUrl};
		// One chained assignment points all seven URLs at a loopback port where the test expects
		// no server to answer.
		Const.registerUrl = Const.GetUnreadCountUrl = Const.ReadSendMessageUrl = Const.sentMessageUrl =
				Const.InboxMsgDetailsUrl = Const.MessageBoardUrl = Const.AddMessageUrl = "http://127.0.0.1:1/x.json";
		try {
			Register_Activity register = open(Register_Activity.class);
			type(register, R.id.register_email, email("offline"));
			click(register, R.id.register_enter);
			assertEquals(Const.DATA_ERROR, toast());
			// A failed registration raises DATA_ERROR and starts nothing, unlike the other
			// screens, which send the user back to the dashboard.
			assertNull(next());
			for (Class<? extends Activity> screen : List.of(Messaging_Activity.class, Inbox_Activity.class,
					SentMessage_Activity.class, InboxDetails_Activity.class, CreateMessage_Activity.class)) {
				// Reset so the toast checked is the one this screen raised, not one left from the
				// previous pass.
				ShadowToast.reset();
				open(screen);
				assertBackToDashboard();
			}
			// Seeds one cached user and address so the compose checks pass without the server, and
			// the test reaches the send request that must fail.
			Const.UserList.add("1");
			Const.EmailList.add("cached@example.com");
			CreateMessage_Activity compose = open(CreateMessage_Activity.class);
			fill(compose, "cached@example.com", "s", "m");
			ShadowToast.reset();
			click(compose, R.id.cm_send_btn);
			assertBackToDashboard();
		} finally {
			Const.registerUrl = urls[0];
			Const.GetUnreadCountUrl = urls[1];
			Const.ReadSendMessageUrl = urls[2];
			Const.sentMessageUrl = urls[3];
			Const.InboxMsgDetailsUrl = urls[4];
			Const.MessageBoardUrl = urls[5];
			Const.AddMessageUrl = urls[6];
		}
	}

	@Test
	public void answerWithoutItsKeysChangesNothing() throws Exception {
		prefs().edit().clear().commit();
		Register_Activity register = open(Register_Activity.class);
		type(register, R.id.register_email, email("partial"));
		// The local server answers with a data object that lacks the fields the stub service
		// gives, and the stored status must stay unset.
		withAnswer("registerUrl", "{\"data\":{\"message\":\"Registered\"}}", () -> click(register, R.id.register_enter));
		assertNull(prefs().getString(Const.STATUS, null));
		login(user(email("partial")));
		CreateMessage_Activity compose = open(CreateMessage_Activity.class);
		String to = Const.EmailList.get(0);
		fill(compose, to, "s", "m");
		withAnswer("AddMessageUrl", "{\"data\":{\"message\":\"Sent\"}}", () -> click(compose, R.id.cm_send_btn));
		// The to field keeps its text, so the form was not cleared as it is after a real send.
		assertEquals(to, text(compose, R.id.cm_toemail_auto));
		// Sets the message id before details opens; the answer has a success result but no message
		// text, so the description must stay empty.
		Const.mess_id = 1;
		withAnswer("InboxMsgDetailsUrl", "{\"data\":{\"result\":\"success\",\"messages\":{\"message_id\":1}}}",
				() -> assertEquals("", text(open(InboxDetails_Activity.class), R.id.inbox_details_des)));
		assertNull(next());
		// Every dialog shown during these calls must be closed again.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	/**
	 * Shared check for a failed call: the DATA_ERROR toast, then a dashboard intent with
	 * CLEAR_TASK among its flags, tested by mask so other flags may also be set.
	 */
	private static void assertBackToDashboard() {
		assertEquals(Const.DATA_ERROR, toast());
		Intent intent = next();
		assertEquals(DashBoard_Activity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	/** Sends a message through the compose screen, logged in as the sender. */
	private static void send(int from, String to, String subject, String message) {
		// The sender's login stays in place after return; callers that need another user must log
		// in again.
		login(from);
		CreateMessage_Activity compose = open(CreateMessage_Activity.class);
		fill(compose, to, subject, message);
		click(compose, R.id.cm_send_btn);
		// Asserting the toast stops the test here if the send failed.
		assertEquals("Message sent to " + to + ".", toast());
	}

	/**
	 * Clearing UserList and EmailList drops any lists left from an earlier login or test.
	 */
	private static void login(int id) {
		Const.currentUserId = id;
		Const.UserList.clear();
		Const.EmailList.clear();
		prefs().edit().putString(Const.STATUS, Const.LOGIN).putInt(Const.userID, id).commit();
	}

	/** Registers the address with the server directly, as another device would; returns its id. */
	private static int user(String email) throws JSONException {
		// The register answer's data object carries the new or existing user id.
		return post(Const.registerUrl, Const.userEMAIL, email).getInt(Const.userID);
	}

	private static JSONObject post(String url, String key, Object value) throws JSONException {
		JSONObject body = new JSONObject().put(key, value);
		// Sends a one-key JSON body and returns its "data" object; a JSONException is thrown if
		// that key is missing.
		return new JSONParser().getJSONFromUrl(body, url, Const.POST_METHOD).getJSONObject(Const.DATA);
	}

	private static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREF_NAME, 0);
	}

	private static String email(String name) {
		// The nanoTime suffix makes each address unique across all tests sharing the stub server,
		// which is started once per class.
		return name + System.nanoTime() + "@example.com";
	}

	/**
	 * Sets the three compose fields by view id, without a send.
	 */
	private static void fill(Activity compose, String to, String subject, String message) {
		type(compose, R.id.cm_toemail_auto, to);
		type(compose, R.id.cm_subject_ed, subject);
		type(compose, R.id.cm_message_ed, message);
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
