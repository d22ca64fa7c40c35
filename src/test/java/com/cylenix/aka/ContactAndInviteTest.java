package com.cylenix.aka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.Utils.Const;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class ContactAndInviteTest extends Harness {

	private static final String INVITATION = "invited you to join Kestrel app. Use the following link to download the app- https://play.google.com/store/apps/details?id=com.cylenix.aka";

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static Intent emailIn(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		return email;
	}

	private static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	private static Invite_Activity invite(String name, String phone, String mail) {
		sms().clearLastSentTextMessageParams();
		ShadowToast.reset();
		Invite_Activity invite = open(Invite_Activity.class);
		type(invite, R.id.name, name);
		type(invite, R.id.phno_share, phone);
		type(invite, R.id.share_mail, mail);
		click(invite, R.id.invite);
		return invite;
	}

	@Test
	public void contactFormMailsTheChosenDepartment() {
		click(open(DashBoard_Activity.class), R.id.contact_us_tv);
		ContactUs_Activity contact = follow(ContactUs_Activity.class);
		Spinner to = contact.findViewById(R.id.contact_to);
		assertEquals(2, to.getAdapter().getCount());
		assertEquals("Membership", to.getAdapter().getItem(0));
		assertEquals("Events Office", to.getAdapter().getItem(1));
		to.setSelection(1);
		idle();
		type(contact, R.id.contact_name, "Ann Lee");
		type(contact, R.id.contact_message, "Hello office");
		click(contact, R.id.contact_send);
		Intent email = emailIn(next());
		assertArrayEquals(new String[] {"events@society.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Ann Lee", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hello office", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void contactFormNeedsNameAndMessageAndLeadsBack() {
		ContactUs_Activity contact = open(ContactUs_Activity.class);
		type(contact, R.id.contact_name, "Ann Lee");
		click(contact, R.id.contact_send);
		assertEquals("Please enter all the details", toast());
		type(contact, R.id.contact_name, "");
		type(contact, R.id.contact_message, "Hello office");
		ShadowToast.reset();
		click(contact, R.id.contact_send);
		assertEquals("Please enter all the details", toast());
		assertNull(next());
		for (int button : new int[] {R.id.contact_cancel, R.id.ContactBackButton, 0}) {
			contact = open(ContactUs_Activity.class);
			if (button == 0) {
				contact.onBackPressed();
			} else {
				click(contact, button);
			}
			assertEquals(DashBoard_Activity.class.getName(), next().getComponent().getClassName());
			assertTrue(contact.isFinishing());
		}
	}

	@Test
	public void contactFormWithDeadServerGoesBackToDashboard() {
		String url = Const.Contact_Url;
		try {
			Const.Contact_Url = "http://127.0.0.1:1/x.json";
			open(ContactUs_Activity.class);
			assertEquals(Const.DATA_ERROR, toast());
			Intent back = next();
			assertEquals(DashBoard_Activity.class.getName(), back.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
		} finally {
			Const.Contact_Url = url;
		}
	}

	@Test
	public void inviteSendsSmsAndOffersEmail() {
		click(open(DashBoard_Activity.class), R.id.tell_a_soror_tv);
		Invite_Activity invite = follow(Invite_Activity.class);
		sms().clearLastSentTextMessageParams();
		type(invite, R.id.name, "Ann");
		type(invite, R.id.phno_share, "5550101");
		type(invite, R.id.share_mail, "friend@mail.example");
		click(invite, R.id.invite);
		assertEquals("5550101", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Ann " + INVITATION, sms().getLastSentTextMessageParams().getText());
		assertEquals("SMS Sent!", toast());
		Intent email = emailIn(next());
		assertArrayEquals(new String[] {"friend@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Ann " + INVITATION, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void inviteSendsOnlyWhatItHasAddressesFor() {
		invite("Ann", "5550102", "");
		assertEquals("5550102", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertNull(next());
		invite("Ann", "", "friend@mail.example");
		assertNull(sms().getLastSentTextMessageParams());
		emailIn(next());
		invite("", "5550103", "friend@mail.example");
		assertEquals("Enter all details", toast());
		assertNull(sms().getLastSentTextMessageParams());
		assertNull(next());
	}

	@Test
	public void shareButtonsUseTheInstalledAppElseSaySo() {
		int[] buttons = {R.id.fb_share, R.id.twitter_share, R.id.instagram_share};
		String[] missing = {"Facebook app not Insatlled in your mobile", "No Twitter app not Insatlled in your mobile",
				"Instagram app not Insatlled in your mobile"};
		Invite_Activity invite = open(Invite_Activity.class);
		for (int i = 0; i < 3; i++) {
			click(invite, buttons[i]);
			assertEquals(missing[i], toast());
			assertNull(next());
		}
		String[][] apps = {{"com.facebook.katana", "text/plain"}, {"com.twitter.android", "image/*"},
				{"com.instagram.android", "image/*"}};
		for (String[] app : apps) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app[0];
			info.activityInfo.name = app[0] + ".Share";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(app[1]), info);
		}
		for (int i = 0; i < 3; i++) {
			click(invite, buttons[i]);
			Intent share = next();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals(apps[i][0], share.getPackage());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(INVITATION));
		}
	}
}
