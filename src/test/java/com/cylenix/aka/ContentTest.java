package com.cylenix.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.Utils.Const;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class ContentTest extends Harness {

	private static final String DEAD = "http://127.0.0.1:1/x.json";

	private static <T extends Activity> T fromDashboard(int tile, Class<T> type) {
		click(open(DashBoard_Activity.class), tile);
		return follow(type);
	}

	private static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The URL the image loader was asked to show in the view. */
	private static String shown(View view) {
		return ImageLoader.getInstance().getLoadingUriForView((ImageView) view);
	}

	private static int greenDot(Activity activity, int id) {
		ViewGroup dots = activity.findViewById(id);
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.green_symbol) {
				return i;
			}
		}
		return -1;
	}

	private static int icon(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void homeShowsTextAndSlides() {
		Home_Activity home = fromDashboard(R.id.home_tv, Home_Activity.class);
		assertTrue(web(home, R.id.homedoc_webname).endsWith("news, events and messages for members.</p>"));
		assertEquals(4, ((ViewGroup) home.findViewById(R.id.image_count)).getChildCount());
		later(3000);
		assertEquals("http://localhost/home_slide_1.png", Const.current_image);
		assertEquals(0, greenDot(home, R.id.image_count));
		later(4500);
		assertEquals("http://localhost/home_slide_2.png", Const.current_image);
		assertEquals(1, greenDot(home, R.id.image_count));
		((ViewGroup) home.findViewById(R.id.image_count)).getChildAt(3).performClick();
		assertEquals(3, greenDot(home, R.id.image_count));
		assertTrue(shown(home.findViewById(R.id.aka_slider_img)).startsWith("http://localhost/home_slide_4.png"));
		click(home, R.id.aka_slider_img);
		ZoomingImageView zoom = follow(ZoomingImageView.class);
		assertTrue(shown(zoom.findViewById(R.id.zooming_image)).startsWith("http://localhost/home_slide_4.png"));
		click(home, R.id.Homebackbutton);
		follow(DashBoard_Activity.class);
		assertTrue(home.isFinishing());
	}

	@Test
	public void welcomeShowsText() {
		Welcome_Acitivity welcome = fromDashboard(R.id.welcome_tv, Welcome_Acitivity.class);
		assertTrue(web(welcome, R.id.welcome_webname).endsWith("Thank you for joining the Sample Society. Sign in to read and send messages.</p>"));
	}

	@Test
	public void programsListAndOpenDetail() {
		Program_Activity programs = fromDashboard(R.id.program_tv, Program_Activity.class);
		ListView list = programs.findViewById(R.id.Program_ListView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Mentoring Program", rowText(list, 0, R.id.ProgramText1));
		assertEquals("Research Grants", rowText(list, 1, R.id.ProgramText1));
		tap(list, 1);
		ProgramDetail_Activity detail = follow(ProgramDetail_Activity.class);
		assertEquals("Research Grants", text(detail, R.id.Program_Title));
		assertTrue(web(detail, R.id.program_webname).endsWith("<p>Small grants for members' research projects.</p>"));
	}

	@Test
	public void presidentsCornerMenuSliderAndVideo() {
		PresidentsCorner_Activity corner = fromDashboard(R.id.president_corner_tv, PresidentsCorner_Activity.class);
		ListView menu = corner.findViewById(R.id.precident_content_list);
		String[] rows = {"Dr. Alex Sample", "Presidential Bio", "Presidential Video", "Presidential Social Media"};
		assertEquals(4, menu.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(rows[i], rowText(menu, i, R.id.pre_title_txt));
		}
		assertEquals("Dr. Alex Sample", Const.values[0]);
		assertEquals(4, ((ViewGroup) corner.findViewById(R.id.PresidentImage_count)).getChildCount());
		later(2000);
		assertEquals(0, greenDot(corner, R.id.PresidentImage_count));
		((ViewGroup) corner.findViewById(R.id.PresidentImage_count)).getChildAt(2).performClick();
		assertEquals(2, greenDot(corner, R.id.PresidentImage_count));
		click(corner, R.id.president_slider_img);
		PresidentImageView image = follow(PresidentImageView.class);
		assertTrue(shown(image.findViewById(R.id.Presidentzooming_image)).startsWith("http://localhost/president_slide_3.png"));
		tap(menu, 2);
		Webview_Activity page = follow(Webview_Activity.class);
		assertEquals("Youtube", text(page, R.id.webview_header));
		assertEquals(Const.YOUTUBE_PRESIDENT, web(page, R.id.WebName));
		page.onBackPressed();
		follow(PresidentsCorner_Activity.class);
	}

	@Test
	public void presidentialBioShowsText() {
		tap(fromDashboard(R.id.president_corner_tv, PresidentsCorner_Activity.class).findViewById(R.id.precident_content_list), 1);
		Biotextdocument_Activity bio = follow(Biotextdocument_Activity.class);
		assertTrue(web(bio, R.id.bio_webname).endsWith("<p>Dr. Alex Sample has led the society since 2020 and teaches at a fictional college.</p>"));
	}

	@Test
	public void presidentsDocumentsListAndOpenOne() {
		tap(fromDashboard(R.id.president_corner_tv, PresidentsCorner_Activity.class).findViewById(R.id.precident_content_list), 0);
		TextDocument_Activity docs = follow(TextDocument_Activity.class);
		assertTrue(shown(docs.findViewById(R.id.textdoc_image)).startsWith("http://localhost/president.png"));
		ListView list = docs.findViewById(R.id.textdoc_lv);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Member Handbook", rowText(list, 0, R.id.textdoc_title_txt));
		assertEquals("Annual Report", rowText(list, 1, R.id.textdoc_title_txt));
		tap(list, 1);
		TextDocumentDetails_Activity doc = follow(TextDocumentDetails_Activity.class);
		assertEquals("https://docs.google.com/gview?embedded=true&url=http://localhost/docs/annual_report.pdf",
				web(doc, R.id.textdocument_webview));
	}

	@Test
	public void presidentsSocialMediaListAndOpenFeed() {
		tap(fromDashboard(R.id.president_corner_tv, PresidentsCorner_Activity.class).findViewById(R.id.precident_content_list), 3);
		LiveFeed_Activity feeds = follow(LiveFeed_Activity.class);
		ListView list = feeds.findViewById(R.id.Livefeed_ListView);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("President on Facebook", rowText(list, 0, R.id.SocialMediaText2));
		assertEquals("President on Instagram", rowText(list, 2, R.id.SocialMediaText2));
		tap(list, 2);
		Webview_Activity page = follow(Webview_Activity.class);
		assertEquals("President on Instagram", text(page, R.id.webview_header));
		assertEquals("http://localhost/feeds/president/instagram", web(page, R.id.WebName));
		page.onBackPressed();
		follow(LiveFeed_Activity.class);
	}

	@Test
	public void videosListAndCueTheTappedOne() {
		Videos_Activity videos = open(Videos_Activity.class);
		ListView list = videos.findViewById(R.id.videos_content_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Annual Meeting Highlights", rowText(list, 0, R.id.video_title_txt));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("President's Address", rowText(list, 1, R.id.video_title_txt));
		assertTrue(shown(row.findViewById(R.id.video_image_img)).startsWith("http://localhost/video_2.png"));
		tap(list, 1);
		VideoDetails_Activity detail = follow(VideoDetails_Activity.class);
		assertEquals("sampleKey02", ((YouTubePlayerView) detail.findViewById(R.id.youtubeplayerview)).getCuedVideo());
		assertTrue(web(detail, R.id.video_webname).endsWith("<p>The president speaks to members.</p>"));
	}

	@Test
	public void messageBoardListAndOpenItem() {
		MessageBoard_Activity board = fromDashboard(R.id.message_board_tv, MessageBoard_Activity.class);
		ListView list = board.findViewById(R.id.message_boade_lv);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Office Closed on Friday", rowText(list, 0, R.id.msg_board_list_txt));
		assertEquals("Dues Reminder", rowText(list, 1, R.id.msg_board_list_txt));
		tap(list, 1);
		MessageDetail detail = follow(MessageDetail.class);
		assertEquals("Dues Reminder", text(detail, R.id.aka_Title).trim());
		assertTrue(web(detail, R.id.aka_msg_webname).endsWith("<p>Yearly dues are due by the end of the month.</p>"));
	}

	@Test
	public void socialMediaListsFeedsWithIconsAndOpensOne() {
		SocialMedia_Activity social = fromDashboard(R.id.social_media_tv, SocialMedia_Activity.class);
		ListView list = social.findViewById(R.id.Social_ListView);
		assertEquals(4, list.getAdapter().getCount());
		int[] icons = {R.drawable.fb_icon, R.drawable.twitter_small_icon, R.drawable.youtube_icon, R.drawable.linkedin_icon};
		for (int i = 0; i < 4; i++) {
			assertEquals(icons[i], icon(list, i, R.id.SocialImageView));
		}
		assertEquals("Society on YouTube", rowText(list, 2, R.id.SocialMediaText1));
		tap(list, 2);
		Webview_Activity page = follow(Webview_Activity.class);
		assertEquals("Society on YouTube", text(page, R.id.webview_header));
		assertEquals("http://localhost/feeds/society/youtube", web(page, R.id.WebName));
		page.onBackPressed();
		follow(SocialMedia_Activity.class);
	}

	@Test
	public void newsListAndOpenItem() {
		NewsActivity news = open(NewsActivity.class);
		ListView list = news.findViewById(R.id.News_ListView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("New Board Elected", rowText(list, 0, R.id.NewsActivityText1));
		assertEquals("Journal Call for Papers", rowText(list, 1, R.id.NewsActivityText1));
		tap(list, 1);
		NewsDetailDescription detail = follow(NewsDetailDescription.class);
		assertEquals("Journal Call for Papers", text(detail, R.id.NewsTitle));
		assertTrue(web(detail, R.id.news_webname).endsWith("<p>The society journal opens its call for papers.</p>"));
	}

	@Test
	public void slidersWrapAfterTheLastSlide() {
		Home_Activity home = open(Home_Activity.class);
		later(3000 + 3 * 4500);
		assertEquals("http://localhost/home_slide_4.png", Const.current_image);
		later(4500);
		assertEquals("http://localhost/home_slide_1.png", Const.current_image);
		assertEquals(0, greenDot(home, R.id.image_count));
		PresidentsCorner_Activity corner = open(PresidentsCorner_Activity.class);
		((ViewGroup) corner.findViewById(R.id.PresidentImage_count)).getChildAt(3).performClick();
		later(2000);
		assertEquals("http://localhost/president_slide_4.png", Const.president_slideImage);
		later(4500);
		assertEquals("http://localhost/president_slide_1.png", Const.president_slideImage);
		assertEquals(0, greenDot(corner, R.id.PresidentImage_count));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void noServerAnswerSendsToDashboard() throws Exception {
		Object[][] cases = {{"Home_Url", Home_Activity.class}, {"Home_Url", Welcome_Acitivity.class},
				{"Home_Url", PresidentsCorner_Activity.class}, {"Home_Url", Biotextdocument_Activity.class},
				{"ProgramUrl", Program_Activity.class}, {"programDesc_url", ProgramDetail_Activity.class},
				{"textDoc_url", TextDocument_Activity.class}, {"LiveFeeds_Url", LiveFeed_Activity.class},
				{"VideosUrl", Videos_Activity.class}, {"MessageBoard_items", MessageBoard_Activity.class},
				{"message_detail_url", MessageDetail.class}, {"SocialFeeds_Url", SocialMedia_Activity.class},
				{"NewsActivity_url", NewsActivity.class}, {"VideosDetailsUrl", VideoDetails_Activity.class}};
		for (Object[] c : cases) {
			Field url = Const.class.getField((String) c[0]);
			Object saved = url.get(null);
			try {
				ShadowToast.reset();
				if (c[1] == VideoDetails_Activity.class) {
					ListView videos = open(Videos_Activity.class).findViewById(R.id.videos_content_list);
					url.set(null, DEAD);
					tap(videos, 0);
				} else {
					url.set(null, DEAD);
					open((Class<? extends Activity>) c[1]);
				}
				assertEquals(c[0] + " " + c[1], Const.DATA_ERROR, toast());
				Intent dashboard = next();
				assertEquals(DashBoard_Activity.class.getName(), dashboard.getComponent().getClassName());
				assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags());
				while (next() != null) {
				}
			} finally {
				url.set(null, saved);
			}
		}
	}

	@Test
	public void homeSliderWithoutSlidesSaysNoConnection() {
		String saved = Const.Home_Url;
		Const.Home_Url = DEAD;
		try {
			Home_Activity home = open(Home_Activity.class);
			later(3000);
			assertEquals("No Internet Connection is available", toast());
			assertEquals(0, ((ViewGroup) home.findViewById(R.id.image_count)).getChildCount());
		} finally {
			Const.Home_Url = saved;
		}
	}

	@Test
	public void homeSlidesStartWhenTheyArriveLate() {
		Handler main = new Handler(Looper.getMainLooper());
		ShadowPausedAsyncTask.overrideExecutor(task -> main.postDelayed(task, 5000));
		Const.current_image = null;
		open(Home_Activity.class);
		later(3000);
		assertEquals("No Internet Connection is available", toast());
		later(2000 + 3000);
		assertEquals("http://localhost/home_slide_1.png", Const.current_image);
	}

	@Test
	public void slidersStopWhenTheScreenIsDestroyed() {
		ActivityController<Home_Activity> home = Robolectric.buildActivity(Home_Activity.class).setup();
		ActivityController<PresidentsCorner_Activity> corner = Robolectric.buildActivity(PresidentsCorner_Activity.class).setup();
		idle();
		later(3000);
		home.get().onBackPressed();
		corner.get().onBackPressed();
		home.pause().stop().destroy();
		corner.pause().stop().destroy();
		Const.current_image = Const.president_slideImage = null;
		later(4500);
		assertNull(Const.current_image);
		assertNull(Const.president_slideImage);
	}

	@Test
	public void answerWithoutItsKeysShowsNothing() throws Exception {
		withAnswer("Home_Url", "{\"data\":{\"result\":\"success\",\"settings\":{}}}", () -> {
			assertNull(web(open(Welcome_Acitivity.class), R.id.welcome_webname));
			assertEquals(0, ((ViewGroup) open(PresidentsCorner_Activity.class).findViewById(R.id.PresidentImage_count)).getChildCount());
		});
		withAnswer("message_detail_url", "{\"data\":{\"result\":\"success\",\"message\":{\"message_id\":\"1\"}}}",
				() -> assertNull(web(open(MessageDetail.class), R.id.aka_msg_webname)));
		assertEquals(Const.NO_ITEM_ERROR, toast());
		ShadowToast.reset();
		ListView videos = open(Videos_Activity.class).findViewById(R.id.videos_content_list);
		withAnswer("VideosDetailsUrl", "{\"data\":{\"result\":\"success\",\"videos\":{\"video_id\":\"1\"}}}",
				() -> tap(videos, 0));
		assertEquals(Const.NO_ITEM_ERROR, toast());
		assertNull(next());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void failureAnswerLeavesTheScreenAsItWas() {
		Const.Program_id = "999";
		ProgramDetail_Activity program = open(ProgramDetail_Activity.class);
		assertEquals("", text(program, R.id.Program_Title));
		assertNull(web(program, R.id.program_webname));
		Const.Message_id = "999";
		MessageDetail message = open(MessageDetail.class);
		assertEquals("", text(message, R.id.aka_Title));
		assertNull(web(message, R.id.aka_msg_webname));
		assertNull(toast());
		assertNull(next());
	}

	@Test
	public void bioWithoutNetworkOnlyToasts() {
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Biotextdocument_Activity bio = open(Biotextdocument_Activity.class);
		assertEquals(Const.INTERNET_ERROR, toast());
		assertNull(web(bio, R.id.bio_webname));
	}

	@Test
	public void videoTappedTwiceOpensTheFirstOnce() {
		ListView list = open(Videos_Activity.class).findViewById(R.id.videos_content_list);
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		idle();
		VideoDetails_Activity detail = follow(VideoDetails_Activity.class);
		assertEquals("sampleKey01", ((YouTubePlayerView) detail.findViewById(R.id.youtubeplayerview)).getCuedVideo());
		assertNull(next());
	}

	@Test
	public void backLeadsToTheScreenAbove() {
		Class<?>[][] cases = {{Welcome_Acitivity.class, DashBoard_Activity.class},
				{Program_Activity.class, DashBoard_Activity.class}, {ProgramDetail_Activity.class, Program_Activity.class},
				{PresidentsCorner_Activity.class, DashBoard_Activity.class},
				{Biotextdocument_Activity.class, PresidentsCorner_Activity.class},
				{TextDocument_Activity.class, PresidentsCorner_Activity.class},
				{TextDocumentDetails_Activity.class, TextDocument_Activity.class},
				{LiveFeed_Activity.class, PresidentsCorner_Activity.class},
				{Videos_Activity.class, PresidentsCorner_Activity.class}, {VideoDetails_Activity.class, Videos_Activity.class},
				{MessageBoard_Activity.class, DashBoard_Activity.class}, {MessageDetail.class, MessageBoard_Activity.class},
				{SocialMedia_Activity.class, DashBoard_Activity.class}, {NewsActivity.class, NewsAndEvents_Acitivity.class},
				{NewsDetailDescription.class, NewsActivity.class}, {Home_Activity.class, DashBoard_Activity.class}};
		for (Class<?>[] c : cases) {
			Activity screen = open(c[0].asSubclass(Activity.class));
			while (next() != null) {
			}
			screen.onBackPressed();
			assertEquals(c[0].getSimpleName(), c[1].getName(), next().getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}
}
