/*
 * Walks the news and events screens against the stub web service. menu opens the section from the
 * dashboard; tests then tap rows, follow the started intents, and check titles, dates, web content
 * and map markers against the values the stub serves. Some tests set Const statics so a screen can
 * be opened directly. The failure test swaps the feed URLs for a loopback port and restores them
 * in finally.
 */
package com.cylenix.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.Utils.Const;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsAndEventsTest extends Harness {

	private static NewsAndEvents_Acitivity menu() {
		// Taps the news entry on a new dashboard and returns the section screen that the tap
		// started.
		click(open(DashBoard_Activity.class), R.id.news_and_events_tv);
		return follow(NewsAndEvents_Acitivity.class);
	}

	private static ListView list(Activity activity, int id) {
		return activity.findViewById(id);
	}

	private static MarkerOptions onlyMarker(android.support.v4.app.FragmentActivity activity, int map) {
		// Each detail screen must hold exactly one marker, and its options are returned for
		// position and title checks.
		GoogleMap shown = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(map)).getMap();
		assertEquals(1, shown.getMarkers().size());
		return shown.getMarkers().get(0);
	}

	private static void assertAt(LatLng at, double lat, double lng) {
		// A tolerance of 1e-9 compares the coordinates as doubles.
		assertEquals(lat, at.latitude, 1e-9);
		assertEquals(lng, at.longitude, 1e-9);
	}

	private static void assertStarts(Class<?> type) {
		// If nothing was started, next returns null and this fails on the null.
		assertEquals(type.getName(), next().getComponent().getClassName());
	}

	@Test
	public void menuListsFourRowsAndFetchesFeedUrls() {
		// Nulling the feed URL first shows that opening the menu is what sets it to BASE_URL plus
		// "rss/events".
		Const.rss_eventsurl = null;
		ListView rows = list(menu(), R.id.NewsEvents_ListView);
		assertEquals(4, rows.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			// Row labels must match Const.NEWS_AND_EVENTS in order.
			assertEquals(Const.NEWS_AND_EVENTS[i], rowText(rows, i, R.id.NewsEventText1));
		}
		assertEquals(Const.BASE_URL + "rss/events", Const.rss_eventsurl);
	}

	@Test
	public void societyEventsListFeedItemsAndShowDetail() {
		tap(list(menu(), R.id.NewsEvents_ListView), 0);
		RssEvent_Activity feed = follow(RssEvent_Activity.class);
		assertEquals("AKA EVENTS", text(feed, R.id.RssHeadText));
		ListView items = list(feed, R.id.RssEvent_ListView);
		// Items keep the feed's order: the second row is the summer workshop, and the first opens
		// as the spring lecture.
		assertEquals(2, items.getAdapter().getCount());
		assertEquals("Summer Workshop", rowText(items, 1, R.id.RssEventTitle));
		assertEquals("2099-07-08", rowText(items, 1, R.id.RssEventDate));
		tap(items, 0);
		RssEventDetailDescription detail = follow(RssEventDetailDescription.class);
		assertEquals("Spring Lecture", text(detail, R.id.RssTitle));
		assertEquals("2099-04-20", text(detail, R.id.RssDate));
		String shown = web(detail, R.id.Rss_webname);
		// The message argument prints the whole page when the check fails.
		assertTrue(shown, shown.contains("<a href=\"http://localhost/rss/events/1\">"));
		assertTrue(shown, shown.contains("An evening lecture open to all members."));
	}

	@Test
	public void upcomingEventsListAndShowDetailWithMarker() {
		// Row 1 opens upcoming events; row 3 opens past events through the same screen with
		// another header.
		tap(list(menu(), R.id.NewsEvents_ListView), 1);
		Event_Activity events = follow(Event_Activity.class);
		assertEquals("UPCOMING EVENTS", text(events, R.id.EventHeadText));
		ListView rows = list(events, R.id.Events_ListView);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Future Member Meeting", rowText(rows, 0, R.id.EventTitle));
		tap(rows, 0);
		EventDetail_Activity detail = follow(EventDetail_Activity.class);
		assertEquals("Future Member Meeting", text(detail, R.id.EventTitle));
		assertEquals("2099-05-01", text(detail, R.id.EventDate));
		assertEquals("2099-05-03", text(detail, R.id.EventEndDate));
		// The event address follows its label after three line breaks.
		assertEquals("Address:\n\n\nSample City Hall", text(detail, R.id.EventAddress));
		// Only the end is checked, since the web content may carry markup before the description.
		assertTrue(web(detail, R.id.Event_Desc_web).endsWith("<p>Yearly meeting of all members.</p>"));
		MarkerOptions marker = onlyMarker(detail, R.id.event_details_map);
		assertAt(marker.getPosition(), 40.7128, -74.0060);
		// The marker title is the event title and its place, split by a newline.
		assertEquals("Future Member Meeting\nSample City Hall", marker.getTitle());
	}

	@Test
	public void pastEventsShownAfterUpcomingEvents() {
		tap(list(menu(), R.id.NewsEvents_ListView), 1);
		// Back from the events list starts the menu again, which follow brings up before row 3 is
		// tapped.
		follow(Event_Activity.class).onBackPressed();
		tap(list(follow(NewsAndEvents_Acitivity.class), R.id.NewsEvents_ListView), 3);
		Event_Activity past = follow(Event_Activity.class);
		assertEquals("PAST EVENTS", text(past, R.id.EventHeadText));
		ListView rows = list(past, R.id.Events_ListView);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Founding Dinner", rowText(rows, 0, R.id.EventTitle));
	}

	@Test
	public void conferencesOfEachTypeAndTheirDetail() {
		tap(list(menu(), R.id.NewsEvents_ListView), 2);
		// Row 2 opens the conference types, whose rows are section headers.
		ListView types = list(follow(Conferences_Activtiy.class), R.id.conference_lv);
		assertEquals("International", rowText(types, 0, R.id.sep_header));
		assertEquals("Regional", rowText(types, 1, R.id.sep_header));
		tap(types, 1);
		ConferenceItems_Activity regional = follow(ConferenceItems_Activity.class);
		assertEquals("REGIONAL", text(regional, R.id.conferenceitem_header));
		ListView rows = list(regional, R.id.conferenceitems_listview);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Northern Region Meeting", rowText(rows, 0, R.id.menu_title));
		regional.onBackPressed();
		tap(list(follow(Conferences_Activtiy.class), R.id.conference_lv), 0);
		ConferenceItems_Activity international = follow(ConferenceItems_Activity.class);
		assertEquals("INTERNATIONAL", text(international, R.id.conferenceitem_header));
		rows = list(international, R.id.conferenceitems_listview);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Example Convention Centre", rowText(rows, 0, R.id.menu_place));
		tap(rows, 0);
		ConferencesDetail_Activity detail = follow(ConferencesDetail_Activity.class);
		assertEquals("World Sample Congress", text(detail, R.id.ConfTitle));
		assertEquals("2099-09-14", text(detail, R.id.ConfDate));
		assertEquals("2099-09-17", text(detail, R.id.ConfEndDate));
		// The conference address label is "Address " with one line break, not the event's three.
		assertEquals("Address \nExample Convention Centre", text(detail, R.id.ConfAddress));
		assertTrue(web(detail, R.id.Conf_webname).endsWith("<p>Four days of talks from members worldwide.</p>"));
		MarkerOptions marker = onlyMarker(detail, R.id.Conf_details_map);
		assertAt(marker.getPosition(), 48.8566, 2.3522);
		assertEquals("World Sample Congress\nExample Convention Centre", marker.getTitle());
	}

	@Test
	public void mapTapOpensTheVenueInMaps() {
		Const.Events_Id = "2";
		EventDetail_Activity event = open(EventDetail_Activity.class);
		((SupportMapFragment) event.getSupportFragmentManager().findFragmentById(R.id.event_details_map)).getMap().click(new LatLng(1, 1));
		assertEquals("http://maps.google.com/maps?q=51.5074,-0.1278", next().getDataString());
		// The conference is chosen the same way, by setting its id before opening the screen
		// directly.
		Const.conference_id = "2";
		ConferencesDetail_Activity conference = open(ConferencesDetail_Activity.class);
		((SupportMapFragment) conference.getSupportFragmentManager().findFragmentById(R.id.Conf_details_map)).getMap().click(new LatLng(1, 1));
		assertEquals("http://maps.google.com/maps?q=41.8781,-87.6298", next().getDataString());
	}

	@Test
	public void backLeadsEachScreenToTheOneBefore() {
		// Sets the Const values that the other tests reach by tapping, so each screen below can be
		// opened directly.
		Const.currentEvent = Const.INCOMING;
		Const.conferenceType = Const.REGIONAL;
		Const.Feed_url = Const.BASE_URL + "rss/events";
		Const.Events_Id = Const.conference_id = "2";
		Object[][] screens = {{NewsAndEvents_Acitivity.class, DashBoard_Activity.class},
				{RssEvent_Activity.class, DashBoard_Activity.class},
				{RssEventDetailDescription.class, RssEvent_Activity.class},
				{Event_Activity.class, NewsAndEvents_Acitivity.class},
				{EventDetail_Activity.class, Event_Activity.class},
				{Conferences_Activtiy.class, NewsAndEvents_Acitivity.class},
				{ConferenceItems_Activity.class, Conferences_Activtiy.class},
				{ConferencesDetail_Activity.class, ConferenceItems_Activity.class}};
		// Each pair is a screen and the screen its back press must start; the first screen must
		// also be finishing. The feed list goes back to the dashboard, not to the menu.
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity shown = open((Class<? extends Activity>) screen[0]);
			shown.onBackPressed();
			assertStarts((Class<?>) screen[1]);
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void deadServerSendsTheUserBackToTheDashboard() {
		String links = Const.RssFeeds_Url, events = Const.Events_url, conferences = Const.conference_url;
		try {
			// A loopback port where the test expects no server to answer.
			Const.RssFeeds_Url = Const.Events_url = Const.conference_url = "http://127.0.0.1:1/x.json";
			// Gives the conference list a type to load.
			Const.conferenceType = Const.REGIONAL;
			for (Class<? extends Activity> screen : java.util.Arrays.asList(NewsAndEvents_Acitivity.class,
					Event_Activity.class, ConferenceItems_Activity.class)) {
				ShadowToast.reset();
				open(screen);
				assertEquals(Const.DATA_ERROR, toast());
				Intent back = next();
				assertEquals(DashBoard_Activity.class.getName(), back.getComponent().getClassName());
				// Flags are compared exactly: NEW_TASK and CLEAR_TASK and nothing else.
				assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
			}
			Const.Feed_url = "http://127.0.0.1:1/rss";
			// The feed screen raises no dashboard return here; it must only show an empty list.
			assertEquals(0, list(open(RssEvent_Activity.class), R.id.RssEvent_ListView).getAdapter().getCount());
		} finally {
			Const.RssFeeds_Url = links;
			Const.Events_url = events;
			Const.conference_url = conferences;
		}
	}
}
