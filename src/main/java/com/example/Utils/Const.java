/*
 * Central static holder for the app's shared values: string keys such as "user_id" and
 * "event_title", user-facing labels and error texts, drawable and text arrays for menus,
 * web-service endpoint URLs, and fields with no initializer that any caller can set and read as
 * shared state. Every field is static, and all but YOUTUBE_PRESIDENT, rss_newsurl and the TYPE_
 * constants are non-final, so one assignment is seen by every reader. The endpoint URLs are built
 * from BASE_URL once, when the class initialises. Three helpers stand alone: an email format
 * check, hiding the soft keyboard, and a connectivity test.
 */
package com.example.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cylenix.aka.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Const 
{
	/**
	 * Each key is a plain non-final string, so reassigning one at run time changes it for every
	 * reader of Const.
	 */
	public static String DATA = "data";
	public static String POST_METHOD = "POST";
	public static String deviceType = "android";
	public static String userID = "user_id";
	public static String MESSAGE_ID = "message_id";
	public static String userEMAIL = "email_id";
	public static String DEVICE_TYPE = "device_type";
	public static String UDID = "udid";
	
	public static String PREF_NAME = "AKA1908";
	
	/**
	 * SPACE holds two space characters, not one, and Empty is the zero-length string.
	 */
	public static String Empty  = "";
	public static String Colan  = ":";
	public static String OPEN_BRACKET  = "(";
	public static String CLOSE_BRACKET  = ")";
	public static String SPACE  = "  ";
	
	public static int NO_VALUE = 0;
	public static String Error_ALERT = "";
	
	/**
	 * The first entry starts with a space, so an exact comparison against "Society Events" does
	 * not match it.
	 */
	public static String[] NEWS_AND_EVENTS = { " Society Events", "Upcoming Events", "Conferences", "Past Events"};
	
	public static String[] SOCIAL_MEDIA = {"Facebook", "Twitter", "Youtube", "LinkedIn"};
	
	/**
	 * Icons in the same order as SOCIAL_MEDIA (0 Facebook, 1 Twitter, 2 Youtube, 3 LinkedIn), so
	 * one index picks both a name and its icon; the two arrays must keep the same length of four.
	 */
	public static int[] images = {R.drawable.fb_icon, R.drawable.twitter_small_icon, R.drawable.youtube_icon, 
		R.drawable.linkedin_icon };
	
	/**
	 * Same four-slot layout as images except slot 2, which holds the Instagram icon instead of the
	 * YouTube one; it lines up by index with live_texts.
	 */
	public static int[] live_images = {R.drawable.fb_icon, R.drawable.twitter_small_icon, R.drawable.instagram_icon,
		R.drawable.linkedin_icon };

	public static String[] live_texts = { "@PresidentHandle", "@OrgHandle", "@OrgHandle", "LinkedIn" };

	public static String[] MESSAGE_BOARD_ITEMS = {"Inbox", "Sent Item"};
	
	/**
	 * The first element is copied from pre_name when Const initialises, so assigning pre_name
	 * later does not change this array.
	 */
	public static String[] values = {Const.pre_name, "Presidential Bio", "Presidential Video", "Presidential Social Media"};
	
	public static String[] banner_images = {"http://images.example/upload/slider/Home_Slide_iPad.png",
			"http://images.example/upload/slider/a86b9a3306.jpg",
			"http://images.example/upload/slider/8879929-new-year-2013.jpg",
			"http://images.example/upload/slider/meatrackshippingEDIT_large.jpg"};
	
	public static String STATUS = "STATUS";
	public static String LOGIN = "LOGIN";
	public static String LOGOUT = "LOGOUT";
	public static String RESULT = "result";
	public static String MESSAGE = "message";
	public static String SUCCESS = "success";
	
	public static String USERS = "users";
	public static String INBOX = "inbox";
	public static String SENT = "sent";
	public static String COUNT = "count";
	public static String UNREAD_MESSAGE = "unread_message";
	public static String UNREAD_MESSAGE_COUNT = "unread_mesage_count";
	
	public static String PROGRAM_ID = "program_id";
	public static String VIDEO_ID = "video_id";
	public static String VIDEO_TITLE = "video_title";
	public static String VIDEO_IMAGE = "video_image";
	public static String VIDEO_KEY = "video_key";
	public static String PROGRAM_NAME = "program_name";
	public static String PROGRAM_DESCRIPTION = "program_description";
	
	public static String PROGRAMS = "programs";
	public static String VIDEOS = "videos";
	
	/**
	 * Several keys share a value with other fields of this class, e.g. MESSAGEID and MESSAGE_ID
	 * are both "message_id" and INBOX_EMAILID and userEMAIL are both "email_id"; they are separate
	 * fields, so changing one leaves the other as it was.
	 */
	public static String MESSAGEID = "message_id";
	public static String CREATE_DATE = "created_date";
	public static String INBOX_EMAILID = "email_id";
	public static String SENDER_ID = "sender_id";
	public static String RECEIVER_ID = "receiver_id";
	public static String SUBJECT = "subject";
	
	public static int TIME_DELAY = 3000;
	public static int SLIDE_DELAY = 5000;
	
	/**
	 * Label prefixes ending in " : ", so appending a value gives text such as "Date : " followed
	 * by the date.
	 */
	public static String TITLE = "Title : ";
	public static String PLACE = "Place : ";
	public static String DATE = "Date : ";
	
	public static String MESSAGE_TITLE = "message_title";
	public static String MESSAGE_DESCRIPTION = "message_description";
	public static String MESSAGES = "messages";
	public static String home = "HOME";
	
	public static String LOADING = "Loading";
	public static String PLEASE_WAIT = "Please wait..";
	public static String PAST = "past";
	
	public static String RSS_EVENTS = "RSS Events";
	public static String RSS_NEWS = "RSS News";
	
	public static String video_id = "video_id";
	
	public static String[] emails = {"user1@mail.example", "user2@mail.example", "user3@mail.example"};
	
	public static String VIDEO = "videos";
	public static String VIDEOS_ID = "video_id";
	public static String VIDEOS_TITLE = "video_title";
	public static String VIDEOS_DESC = "video_description";
	public static String VIDEOS_URL = "video_url";
	public static String VIDEOS_IMAGE = "video_image";
	
	public static String eventType = "event_type";
	
	public static String NEWS = "news";
	public static String NEWSID = "news_id";
	public static String NEWSTITLE = "news_title";
	public static String NEWSDESCRIPTION= "news_description";
	

	public static String currentEvent = "";
	public static String EVENTS = "events";
	public static String EVENTS_ID = "event_id";
	public static String EVENTS_TITLE = "event_title";
	public static String EVENTS_DATE = "event_date";
	public static String EVENTS_END_DATE = "event_end_date";
	public static String EVENTS_PLACE = "event_place";
	
	public static String event_ids = "event_id";
	/**
	 * Unlike event_ids just above, this has no initializer and stays null until some code assigns
	 * it.
	 */
	public static String Events_Id;
	
	public static String EVENT_LATITUDE = "latitude";
	public static String EVENT_LONGITUDE = "longitude";
	public static String EVENT_DESC = "event_description";
	
	public static String INTERNATIONAL = "International";
	public static String REGIONAL = "Regional";
	
	public static String CONFERENCE_ID = "conference_id";
	public static String CONFERENCE_TITLE = "conference_title";
	public static String CONFERENCE_DATE = "conference_date";
	public static String CONFERENCE_PLACE = "conference_place";
	public static String CONFERNCE_DESC = "conference_description";
	
	public static String CONFERENCE = "conference";
	public static String CONFERENCE_TYPE = "conference_type";
	
	public static String LATITUDE = "latitude";
	public static String LONGITUDE = "longitude";
		
	/**
	 * Holds the same value, "conference_id", as CONFERENCE_ID.
	 */
	public static String CONF_ID = "conference_id";
	public static String CONF_END_DATE = "conf_end_date";
	public static String VIDEO_DESC = "video_description";
	
	public static String TEXTDOCU = "documents";
	
	public static String DOCUMENT_ID = "document_id";
	public static String DOCUMENT_TITLE = "document_title";
	public static String DOCUMENT_PATH = "document_path";
	
	public static String INCOMING = "upcoming";
	
	public static String RSSURL = "url";
	
	public static final String YOUTUBE_PRESIDENT = "https://www.youtube.com/channel/CHANNEL_ID";
	
	public static final String rss_newsurl = "http://org-site.example/news-events/calendar-of-events";
	/**
	 * rss_newsurl is a fixed final URL, while rss_eventsurl and WebviewHeader start as null and
	 * change only by assignment at run time.
	 */
	public static String rss_eventsurl;
	public static String WebviewHeader;
	
	public static String RSSNEWS = "RSS_NEWS";
	public static String RSSEVENTS = "RSS_EVENTS";
	
	public static String CONTACTS = "contacts";
	public static String DEPT_NAME = "department_name";
	public static String CONTACT_EMAIL = "contact_email";
	
	public static String SETTING_GROUP = "setting_group";
	public static String SETTINGS = "settings";
	
	/**
	 * Holds the same two strings as INTERNATIONAL and REGIONAL, in that order.
	 */
	public static String[] conferenceNames = { "International", "Regional"};
	
	public static String HOME_SLIDE1 = "HOME_SLIDER_1";
	public static String HOME_SLIDE2 = "HOME_SLIDER_2";
	public static String HOME_SLIDE3 = "HOME_SLIDER_3";
	public static String HOME_SLIDE4 = "HOME_SLIDER_4";
	
	public static String HOME_TEXT = "HOME_TEXT";
	
	public static String PRESIDENT_SLIDER_IMAGE_1 = "PRESIDENT_SLIDER_IMAGE_1";
	public static String PRESIDENT_SLIDER_IMAGE_2 = "PRESIDENT_SLIDER_IMAGE_2";
	public static String PRESIDENT_SLIDER_IMAGE_3 = "PRESIDENT_SLIDER_IMAGE_3";
	public static String PRESIDENT_SLIDER_IMAGE_4 = "PRESIDENT_SLIDER_IMAGE_4";
	
	/**
	 * Fields from here on that have no initializer start as null, or 0 for currentUserId, and act
	 * as shared slots whose last assigned value is what every reader sees.
	 */
	public static String current_image;
	public static String images1;
	public static String images2;
	public static String images3;
	public static String images4;
	public static String president_slideImage;
	
	public static String WELCOME_TEXT = "WELCOME_TEXT";
	public static String BIO_TEXT = "BIO_TEXT";
	
	public static String PRESIDENT_NAME = "PRESIDENT_NAME";
	public static String PRESIDENT_IMAGE = "PRESIDENT_IMAGE";
	
	public static String pre_name;
	public static String president_name;
	public static String Program_id;
	public static String Video_key;
	public static String Video_title;
	public static String Video_image;
	public static String Video_description;
	public static String Message_id;
	public static String Message_name;
	public static String Messaged_details;
	public static String inbox_date;
	public static String inbox_time;
	/**
	 * Boxed Integer, so it starts as null rather than 0, and unboxing it into an int before any
	 * assignment throws NullPointerException.
	 */
	public static Integer mess_id;
	
	public static String conference_id;
	
	public static String SOCIAL_ID = "social_live_id";
	public static String SOCIAL_NAME = "social_live_name";
	public static String SOCIAL_LINK = "social_live_link";
	public static String SOCIAL_TYPE = "social_live_type";
	
	public static String LIVE_ID = "president_live_id";
	public static String LIVE_NAME = "president_live_name";
	public static String LIVE_LINK = "president_live_link";
	public static String LIVE_TYPE = "president_live_type";
	
	public static int currentUserId;
	public static String news_name;
	public static String news_desc;
	public static ArrayList<String> email_string;
	public static String spinner_email;
	public static String register_id;
	public static String conferenceType;
	
	public static String Feed_url;

	public static String Social_url ; 

	public static String Current_Feed;

	public static String Video_id;
	
	public static String Video_desc;
	
	public static String Document_Id;

	public static String Document_title;

	public static String Document_Path;
	
	public static String uuid;
	
	public static Boolean isSent = false;
	
	public static String sent_text = "SENT";
	
	public static String FAILURE = "failure";
	
	/**
	 * Both lists are created once at class initialisation and shared by every caller, so their
	 * contents persist until something removes them.
	 */
	public static ArrayList<String> EmailList = new ArrayList<String>();
	
	public static ArrayList<String> UserList = new ArrayList<String>();
	
	public static String BASE_URL = System.getProperty("aka.base_url", "http://webservice.example/app/webservice/api/json/");
	
	public static String registerUrl = BASE_URL+"add_user.json";
	
	public static String MessageBoardUrl = BASE_URL+"get_users.json";
	
	public static String AddMessageUrl = BASE_URL+"add_messages.json";
	
	public static String ReadSendMessageUrl = BASE_URL+"get_inbox_messages.json";
	
	public static String InboxMsgDetailsUrl = BASE_URL+"get_message_detail.json";
	
	public static String GetUnreadCountUrl = BASE_URL+"get_unread_count.json";
	
	public static String VideosUrl = BASE_URL+"get_all_videos.json";
	
	public static String ProgramUrl = BASE_URL+"get_all_programs.json";
	
	public static String programDesc_url = BASE_URL+"get_detail_programs.json";
	
	public static String sentMessageUrl = BASE_URL+"get_sent_items.json";
	
	public static String textDoc_url = BASE_URL+"get_all_documents.json";
	
	public static String NewsActivity_url = BASE_URL+"get_all_news.json";
	public static String Events_url = BASE_URL+"get_all_events.json";
	public static String conference_url = BASE_URL+"get_all_conference.json";
	public static String MessageBoard_items = BASE_URL+"get_message_board_items.json";
	
	public static String message_detail_url = BASE_URL+"get_message_board_item_detail.json";
	
	public static String VideosDetailsUrl = BASE_URL+"get_video_detail.json";
	
	public static String conference_detail_url = BASE_URL+"get_conference_detail.json";
	
	public static String EventDetail_Url = BASE_URL+"get_event_detail.json";
	
	public static String Contact_Url = BASE_URL+"get_all_contacts.json";
	
	public static String Home_Url = BASE_URL+"get_settings.json";
	
	public static String LiveFeeds_Url = BASE_URL+"get_all_president_feeds.json";
	
	public static String SocialFeeds_Url = BASE_URL+"get_all_social_feeds.json";
	
	public static String RssFeeds_Url = BASE_URL+"get_rss_urls.json";
	
	public static String feeddetail;
	///string constants to set content  type and language
	public static String CONTENT_TYPE = "content-Type";
	public static String APPLICATION = "application/json";
	public static String CONTENT_LANGUAGE = "content-Language";
	public static String LANGUAGE_CODE = "en-US";
	
	///setting time out to 10000 milliseconds
	public static int TIMEOUT = 10000;
	
	public static String INTERNET_ERROR = "Internet connection not available.";
	public static String EMAILID_INVALID = "Please enter valid email-id.";
	public static String EMAILID_ERROR = "Please enter email-id";
	public static String DATA_ERROR = "It seems to be communication failure. Please try again later";
	public static String NO_ITEM_ERROR = "No data found.";
	
	public static String ENTER_SUBJECT = "Please enter subject.";
	public static String ENTER_MESSAGE = "Please enter message.";
	public static String USER_ERROR = "User email-id not available.";
	
	public static String messageHeader;
	public static String messageDate;
	public static String messageDescription;
	
	public static String rssTitle;
	public static String rssDesc;
	public static String rssLink;
	public static String rssDate;
	
	
	public static boolean isEmailValid(String email) {
		boolean isValid = false;
		 
        String expression = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,4})$";
        CharSequence inputStr = email;
 
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches())
        {
            isValid = true;
        }
        return isValid;
	}
	
	/**
	 * Uses ed only for its window token, so the platform hides the soft keyboard of the window
	 * that ed is attached to; flag 0 asks for no special hide conditions.
	 */
	public static void hide_keyBoard(Context context, EditText ed) 
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
	}
	
	/**
	 * TYPE_MAX_COUNT is derived as TYPE_SEPARATOR + 1 = 2, one more than the highest type id, so
	 * the ids stay in 0 to TYPE_MAX_COUNT - 1 and adding a type means raising it.
	 */
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_SEPARATOR = 1;
	public static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
	
	/**
	 * Scans every network the system reports and returns true at the first one in the CONNECTED
	 * state. It returns false when the service or the list is null, when the list is empty, or
	 * when every network is in another state, CONNECTING included. With mobile DISCONNECTED and
	 * Wi-Fi CONNECTED, the loop returns true on the Wi-Fi entry.
	 */
	public static boolean isConnectingToInternet(Context context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null)
	    {
	        NetworkInfo[] info = connectivity.getAllNetworkInfo();
	        if (info != null)
	            for (int i = 0; i < info.length; i++)
	                if (info[i].getState() == NetworkInfo.State.CONNECTED)
	                {
	                    return true;
	                }

	    }
	    return false;
	}
}
