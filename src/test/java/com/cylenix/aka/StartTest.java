/*
 * Robolectric tests that drive the app's splash, dashboard, web page and push screens and check
 * which screen each one starts next. Each test first sets the static fields in Const and the
 * shared preferences that the screens read, and only then opens a screen. splashHandOver shortens
 * the splash delay, runs the splash and waits until it has both started another screen and is
 * finishing. registrationAsked and the gcm helper let the tests look at push registration through
 * log lines and handed intents.
 */
package com.cylenix.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.example.Utils.Const;
import com.example.notification.GCMIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends Harness {

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Keeps the first non-null result of next() and returns it only once the splash is also
	 * finishing. The finally block puts the old delay back even when an assertion fails, so later
	 * tests still see the real splash timing.
	 */
	private static Intent splashHandOver() throws InterruptedException {
		int delay = Const.TIME_DELAY;
		Const.TIME_DELAY = 50;
		try {
			Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
			Intent started = null;
			// Polls every 20 ms for at most 5000 ms, which is 250 rounds. With the 50 ms delay the
			// loop usually stops after a few rounds.
			for (int waited = 0; (started == null || !splash.isFinishing()) && waited < 5000; waited += 20) {
				Thread.sleep(20);
				started = started != null ? started : next();
			}
			assertTrue(splash.isFinishing());
			return started;
		} finally {
			Const.TIME_DELAY = delay;
		}
	}

	private static void gcm(Intent intent) {
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	private static boolean registrationAsked() {
		// A push registration request shows only as a log line under the GCMRegistrar tag that
		// contains "register requested", so that line is what this method searches for.
		return ShadowLog.getLogsForTag("GCMRegistrar").stream().anyMatch(l -> l.msg.contains("register requested"));
	}

	@Test
	public void splashReadsUserAsksRegistrationAndOpensDashboard() throws Exception {
		// The id is reset to 0 first, so the later check for 42 can only pass if the splash read
		// the user id from the preferences.
		Const.currentUserId = 0;
		app().getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE).edit().putInt(Const.userID, 42).commit();
		Intent started = splashHandOver();
		assertEquals(DashBoard_Activity.class.getName(), started.getComponent().getClassName());
		assertEquals(42, Const.currentUserId);
		assertTrue(registrationAsked());
	}

	@Test
	public void splashOpensDashboardOnDeviceWithoutPush() throws Exception {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is final, so reflection sets it to 7, below the API level 8 that push needs. The
		// finally block restores it before the log is checked.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 7);
		try {
			assertEquals(DashBoard_Activity.class.getName(), splashHandOver().getComponent().getClassName());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		assertFalse(registrationAsked());
	}

	@Test
	public void splashDoesNotRegisterAgainOnceRegistered() throws Exception {
		// Handing a REGISTRATION intent stores an id first. The log is then cleared so that only
		// the splash's own log lines are checked for a new request.
		gcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "known-id"));
		ShadowLog.clear();
		assertEquals(DashBoard_Activity.class.getName(), splashHandOver().getComponent().getClassName());
		assertFalse(registrationAsked());
	}

	@Test
	public void dashboardTilesOpenTheirScreensAndFinishIt() {
		// Each pair is a view id and the activity its click must start. A fresh dashboard is
		// opened for every tile because each click finishes the dashboard.
		Object[][] tiles = {{R.id.home_tv, Home_Activity.class}, {R.id.welcome_tv, Welcome_Acitivity.class},
				{R.id.program_tv, Program_Activity.class}, {R.id.president_corner_tv, PresidentsCorner_Activity.class},
				{R.id.message_board_tv, MessageBoard_Activity.class}, {R.id.social_media_tv, SocialMedia_Activity.class},
				{R.id.news_and_events_tv, NewsAndEvents_Acitivity.class}, {R.id.contact_us_tv, ContactUs_Activity.class},
				{R.id.tell_a_soror_tv, Invite_Activity.class}};
		for (Object[] tile : tiles) {
			DashBoard_Activity dashboard = open(DashBoard_Activity.class);
			click(dashboard, (Integer) tile[0]);
			assertEquals(((Class<?>) tile[1]).getName(), next().getComponent().getClassName());
			assertTrue(dashboard.isFinishing());
		}
		// Each row is a view id, the header text the web page must show, and the address it must
		// load.
		Object[][] webTiles = {{R.id.members_tv, "Members", "https://portal.sorority.example/eweb/StartPage.aspx?Site=AKA"},
				{R.id.chapters_tv, "Chapter locator", "https://portal.sorority.example/eweb/DynamicPage.aspx?webcode=CL_public&site=AKA"},
				{R.id.image_media, "Press/Media", "http://www.sorority.example/media-press"},
				{R.id.image_news, "News", "http://www.sorority.example/news-events/calendar-of-events"}};
		for (Object[] tile : webTiles) {
			// These preferences are cleared first, so the lastActivity value checked after the
			// click can only have been written by this dashboard.
			app().getSharedPreferences("X", Context.MODE_PRIVATE).edit().clear().commit();
			DashBoard_Activity dashboard = open(DashBoard_Activity.class);
			click(dashboard, (Integer) tile[0]);
			assertTrue(dashboard.isFinishing());
			Webview_Activity page = follow(Webview_Activity.class);
			assertEquals(tile[1], text(page, R.id.webview_header));
			assertEquals(tile[2], web(page, R.id.WebName));
			assertEquals(DashBoard_Activity.class.getName(),
					app().getSharedPreferences("X", Context.MODE_PRIVATE).getString("lastActivity", null));
		}
	}

	@Test
	public void messagingTileRegistersUntilLoggedIn() {
		// With the status set to LOGOUT the messaging tile leads to registration. Once the status
		// is LOGIN, the same tile opens messaging and finishes the dashboard.
		app().getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE).edit().putString(Const.STATUS, Const.LOGOUT).commit();
		click(open(DashBoard_Activity.class), R.id.messaging_tv);
		assertEquals(Register_Activity.class.getName(), next().getComponent().getClassName());
		app().getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE).edit().putString(Const.STATUS, Const.LOGIN).commit();
		DashBoard_Activity dashboard = open(DashBoard_Activity.class);
		click(dashboard, R.id.messaging_tv);
		assertEquals(Messaging_Activity.class.getName(), next().getComponent().getClassName());
		assertTrue(dashboard.isFinishing());
	}

	@Test
	public void dashboardBackAsksBeforeExit() {
		DashBoard_Activity dashboard = open(DashBoard_Activity.class);
		dashboard.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Want to exit AKA?", shadowOf(ask).getTitle().toString());
		// After the negative button the dashboard must still be running. A second back press
		// followed by the positive button must finish it.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dashboard.isFinishing());
		dashboard.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(dashboard.isFinishing());
	}

	@Test
	public void webPagesLoadAndLeadBack() {
		Members_Activity members = open(Members_Activity.class);
		// The members screen loads its address in its own web view. The chapters screen instead
		// hands its address to a browser with ACTION_VIEW.
		assertEquals("https://members.example/eweb/StartPage.aspx?Site=AKA", web(members, R.id.memebers_webview));
		members.onBackPressed();
		assertEquals(DashBoard_Activity.class.getName(), next().getComponent().getClassName());
		Chapters_Activity chapters = open(Chapters_Activity.class);
		Intent browser = next();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://members.example/eweb/DynamicPage.aspx?webcode=CL_public&site=ORG", browser.getDataString());
		chapters.onBackPressed();
		assertEquals(DashBoard_Activity.class.getName(), next().getComponent().getClassName());
		click(open(DashBoard_Activity.class), R.id.image_news);
		Webview_Activity page = follow(Webview_Activity.class);
		page.onBackPressed();
		Intent back = next();
		assertEquals(DashBoard_Activity.class.getName(), back.getComponent().getClassName());
		// The dashboard must be started with CLEAR_TOP set.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(page.isFinishing());
	}

	@Test
	public void webPageShowsPdfThroughViewerAndGoesBackThroughHistoryFirst() {
		// Invite_Activity is recorded as the last screen, so the header back button must return to
		// it.
		app().getSharedPreferences("X", Context.MODE_PRIVATE).edit().putString("lastActivity", Invite_Activity.class.getName()).commit();
		Const.WebviewHeader = "Doc";
		// A .pdf address is loaded through the document viewer. The first load of a.pdf uses the
		// http viewer address, while a clicked b.pdf is loaded under https. A clicked c.html is
		// not overridden, so the web view loads it as is.
		Const.Social_url = "http://127.0.0.1/a.pdf";
		Webview_Activity page = open(Webview_Activity.class);
		WebView view = page.findViewById(R.id.WebName);
		assertEquals("http://docs.google.com/gview?embedded=true&url=http://127.0.0.1/a.pdf", web(page, R.id.WebName));
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/b.pdf"));
		assertEquals("https://docs.google.com/gview?embedded=true&url=http://127.0.0.1/b.pdf", web(page, R.id.WebName));
		assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/c.html"));
		assertEquals("http://127.0.0.1/c.html", web(page, R.id.WebName));
		// When the web view reports that it can go back, a back press steps back through its
		// history once and starts no screen.
		shadowOf(view).setCanGoBack(true);
		page.onBackPressed();
		assertNull(next());
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(page.isFinishing());
		click(page, R.id.webviewBackButton);
		assertEquals(Invite_Activity.class.getName(), next().getComponent().getClassName());
		// When lastActivity names no existing class, back starts the web page screen again.
		app().getSharedPreferences("X", Context.MODE_PRIVATE).edit().putString("lastActivity", "no.such.Screen").commit();
		open(Webview_Activity.class).onBackPressed();
		assertEquals(Webview_Activity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void pushStoresRegistrationAndNotifiesMessages() {
		// A REGISTRATION intent must store its id under gcm_id in the AUTHENTICATION_FILE_NAME
		// preferences. A RECEIVE intent must post a notification whose title is the app name and
		// whose text is the message.
		gcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-27"));
		assertEquals("reg-27", app().getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).getString("gcm_id", null));
		gcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Meeting moved"));
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(app().getString(R.string.app_name), shadowOf(shown).getContentTitle().toString());
		assertEquals("Meeting moved", shadowOf(shown).getContentText().toString());
	}
}
