/*
 * Stand-in for the app's JSON web service, which cannot be had. It is written from the app's
 * callers (the asyncTask classes and the key names in com.example.Utils.Const), not from any
 * published server. Every call is a POST of a JSON body to Const.BASE_URL + "<name>.json"; the
 * answer is {"data": {"result": "success", ...}}, or {"data": {"result": "failure", "message":
 * "..."}} when the request names something that does not exist or misses a field the call needs.
 * Users and messages live in memory, made by the app's calls; the content (settings, programs,
 * videos, documents, news, events, conferences, board items, contacts, feeds, RSS items) is read
 * from a data file. The two RSS 2.0 feeds are served (GET) at /rss/news and /rss/events.
 * It listens on 127.0.0.1 only, on the port of system property aka.stub.port (default 8099), with
 * the data file of aka.stub.data (default stubs/webservice/data.json).
 *
 * To start it alone, from the project root (org.json from Robolectric's android-all jar):
 *   javac -cp ANDROID_ALL_JAR -d /tmp/stub stubs/webservice/src/webservice/StubWebService.java
 *   java -cp /tmp/stub:ANDROID_ALL_JAR -Daka.stub.port=8099 webservice.StubWebService [data.json]
 * and point the app at it with -Daka.base_url=http://127.0.0.1:8099/app/webservice/api/json/
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubWebService {

	private static final String STARTED = "aka.stub.started";
	private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final JSONObject data;
	private final String base;
	/** A user's id is its index here plus one. */
	private final List<String> emails = new ArrayList<String>();
	private final List<JSONObject> messages = new ArrayList<JSONObject>();

	private StubWebService(JSONObject data, int port) {
		this.data = data;
		this.base = "http://127.0.0.1:" + port;
	}

	/**
	 * Starts the service once per JVM. Robolectric may load this class in more than one class
	 * loader, so the started flag is also kept in a system property, and a taken port counts as
	 * already running.
	 */
	public static synchronized void start() {
		if (System.getProperty(STARTED) != null) {
			return;
		}
		try {
			serve(Integer.getInteger("aka.stub.port", 8099), System.getProperty("aka.stub.data"));
		} catch (BindException e) {
			// Already running.
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("Stub web service cannot start", e);
		}
		System.setProperty(STARTED, "true");
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("aka.stub.port", 8099);
		serve(port, args.length > 0 ? args[0] : System.getProperty("aka.stub.data"));
		System.setProperty(STARTED, "true");
		System.out.println("Stub web service on http://127.0.0.1:" + port + "/");
		Thread.currentThread().join();
	}

	private static void serve(int port, String file) throws IOException, JSONException {
		Path path = file != null ? Paths.get(file) : Paths.get("stubs", "webservice", "data.json");
		if (file == null && !Files.exists(path)) {
			path = Paths.get("data.json");
		}
		StubWebService service = new StubWebService(new JSONObject(Files.readString(path)), port);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", service::handle);
		// The dispatcher thread takes the daemon state of the thread that starts it, so the
		// service never keeps a test JVM alive.
		Thread starter = new Thread(server::start);
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = "application/json; charset=utf-8";
		String out;
		int code = 200;
		try {
			if (path.startsWith("/rss/")) {
				JSONArray items = data.getJSONObject("rss").optJSONArray(path.substring(5));
				if (items == null) {
					code = 404;
					out = "Unknown feed " + path;
				} else {
					type = "application/rss+xml; charset=utf-8";
					out = rss(path.substring(5), items);
				}
			} else {
				String name = path.substring(path.lastIndexOf('/') + 1);
				JSONObject answer;
				try {
					answer = call(name, body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
				} catch (RuntimeException e) {
					answer = failure(e.getMessage());
				}
				if (answer == null) {
					code = 404;
					answer = failure("Unknown call " + name);
				}
				out = new JSONObject().put("data", answer).toString();
			}
		} catch (JSONException e) {
			code = 400;
			out = "{\"data\":{\"result\":\"failure\",\"message\":\"Bad JSON\"}}";
		}
		byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}

	/** Answers one call, or null for an unknown call. Requests run one at a time on the dispatcher. */
	private JSONObject call(String name, JSONObject req) throws JSONException {
		switch (name) {
		case "add_user.json": {
			String email = need(req, "email_id");
			boolean known = emails.contains(email);
			if (!known) {
				emails.add(email);
			}
			return ok().put("message", known ? "User already registered." : "User registered.")
					.put("user_id", emails.indexOf(email) + 1);
		}
		case "get_users.json": {
			JSONArray users = new JSONArray();
			for (int i = 0; i < emails.size(); i++) {
				users.put(new JSONObject().put("user_id", i + 1).put("email_id", emails.get(i)));
			}
			return ok().put("users", users);
		}
		case "add_messages.json": {
			int sender = user(req, "sender_id");
			int receiver = user(req, "receiver_id");
			messages.add(new JSONObject().put("message_id", messages.size() + 1)
					.put("sender_id", sender).put("receiver_id", receiver)
					.put("subject", need(req, "subject")).put("message", need(req, "message"))
					.put("created_date", LocalDateTime.now().format(CREATED)).put("read", false));
			return ok().put("message", "Message sent to " + emails.get(receiver - 1) + ".");
		}
		case "get_inbox_messages.json":
			return box(req, "inbox", "receiver_id", "sender_id");
		case "get_sent_items.json":
			return box(req, "sent", "sender_id", "receiver_id");
		case "get_message_detail.json": {
			JSONObject message = message(req);
			message.put("read", true);
			return ok().put("messages", pick(message, "message_id", "subject", "message", "created_date"));
		}
		case "get_unread_count.json": {
			int me = user(req, "user_id");
			int count = 0;
			for (JSONObject m : messages) {
				if (m.getInt("receiver_id") == me && !m.getBoolean("read")) {
					count++;
				}
			}
			return ok().put("count", count);
		}
		case "get_settings.json": {
			String group = need(req, "setting_group");
			JSONObject settings = data.getJSONObject("settings").optJSONObject(group);
			if (settings == null) {
				throw new IllegalArgumentException("Unknown setting group " + group);
			}
			return ok().put("settings", settings);
		}
		case "get_all_programs.json":
			return list("programs", "programs", null, "program_id", "program_name");
		case "get_detail_programs.json":
			return detail(req, "programs", "programs", "program_id", "program_name", "program_description");
		case "get_all_videos.json":
			return list("videos", "videos", null, "video_id", "video_title", "video_image", "video_description");
		case "get_video_detail.json":
			return detail(req, "videos", "videos", "video_id", "video_title", "video_description",
					"video_url", "video_image", "video_key");
		case "get_all_documents.json":
			return list("documents", "documents", null, "document_id", "document_title", "document_path");
		case "get_all_news.json":
			return list("news", "news", null, "news_id", "news_title", "news_description");
		case "get_all_events.json": {
			boolean upcoming = "upcoming".equals(need(req, "event_type"));
			LocalDate today = LocalDate.now();
			return list("events", "events",
					e -> upcoming != LocalDate.parse(e.optString("event_end_date")).isBefore(today),
					"event_id", "event_title", "event_date", "event_end_date", "event_place");
		}
		case "get_event_detail.json":
			return detail(req, "events", "events", "event_id", "event_title", "event_date", "event_end_date",
					"event_place", "event_description", "latitude", "longitude");
		case "get_all_conference.json": {
			String type = need(req, "conference_type");
			return list("conference", "conference", c -> type.equals(c.optString("conference_type")),
					"conference_id", "conference_title", "conference_place", "conference_date");
		}
		case "get_conference_detail.json":
			return detail(req, "conference", "conference", "conference_id", "conference_title",
					"conference_place", "conference_date", "conference_description", "conf_end_date",
					"conference_type", "latitude", "longitude");
		case "get_message_board_items.json":
			return list("message_board", "messages", null, "message_id", "message_title");
		case "get_message_board_item_detail.json":
			return detail(req, "message_board", "message", "message_id", "message_title", "message_description");
		case "get_all_contacts.json":
			return list("contacts", "contacts", null, "department_name", "contact_email");
		case "get_all_president_feeds.json":
			return list("president_feeds", "users", null, "president_live_id", "president_live_name",
					"president_live_link", "president_live_type");
		case "get_all_social_feeds.json":
			return list("social_feeds", "users", null, "social_live_id", "social_live_name",
					"social_live_link", "social_live_type");
		case "get_rss_urls.json":
			return ok().put("url", new JSONObject().put("RSS_NEWS", base + "/rss/news")
					.put("RSS_EVENTS", base + "/rss/events"));
		default:
			return null;
		}
	}

	/** The user's messages, newest first, each with the address of the other side. */
	private JSONObject box(JSONObject req, String answerKey, String mine, String other) throws JSONException {
		int me = user(req, "user_id");
		JSONArray out = new JSONArray();
		for (int i = messages.size() - 1; i >= 0; i--) {
			JSONObject m = messages.get(i);
			if (m.getInt(mine) == me) {
				out.put(pick(m, "message_id", "subject", "message", "created_date")
						.put("email_id", emails.get(m.getInt(other) - 1)));
			}
		}
		return ok().put(answerKey, out);
	}

	private JSONObject list(String dataKey, String answerKey, Predicate<JSONObject> keep, String... keys)
			throws JSONException {
		JSONArray rows = data.optJSONArray(dataKey);
		JSONArray out = new JSONArray();
		for (int i = 0; rows != null && i < rows.length(); i++) {
			if (keep == null || keep.test(rows.getJSONObject(i))) {
				out.put(pick(rows.getJSONObject(i), keys));
			}
		}
		return ok().put(answerKey, out);
	}

	/** The data row whose first key (its id) matches the request's, with the keys given. */
	private JSONObject detail(JSONObject req, String dataKey, String answerKey, String... keys) throws JSONException {
		String id = need(req, keys[0]);
		JSONArray rows = data.optJSONArray(dataKey);
		for (int i = 0; rows != null && i < rows.length(); i++) {
			if (id.equals(rows.getJSONObject(i).optString(keys[0]))) {
				return ok().put(answerKey, pick(rows.getJSONObject(i), keys));
			}
		}
		throw new IllegalArgumentException("Unknown " + keys[0] + " " + id);
	}

	private JSONObject message(JSONObject req) {
		String id = need(req, "message_id");
		for (JSONObject m : messages) {
			if (id.equals(m.optString("message_id"))) {
				return m;
			}
		}
		throw new IllegalArgumentException("Unknown message_id " + id);
	}

	/** The id of the user the request names under key; numbers and strings are both taken. */
	private int user(JSONObject req, String key) {
		String id = need(req, key);
		for (int i = 0; i < emails.size(); i++) {
			if (id.equals(String.valueOf(i + 1))) {
				return i + 1;
			}
		}
		throw new IllegalArgumentException("Unknown user " + id);
	}

	private static String need(JSONObject req, String key) {
		Object value = req.opt(key);
		if (value == null || value == JSONObject.NULL || String.valueOf(value).trim().isEmpty()) {
			throw new IllegalArgumentException("Missing " + key);
		}
		return String.valueOf(value).trim();
	}

	private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
		JSONObject out = new JSONObject();
		for (String key : keys) {
			out.put(key, from.opt(key));
		}
		return out;
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", "success");
	}

	private static JSONObject failure(String message) {
		try {
			return new JSONObject().put("result", "failure").put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private String rss(String feed, JSONArray items) throws JSONException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
				.append("<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n<channel>\n");
		tag(xml, "title", "RSS " + feed);
		tag(xml, "link", base + "/rss/" + feed);
		tag(xml, "description", "The " + feed + " feed");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			LocalDate date = LocalDate.parse(item.getString("date"));
			xml.append("<item>\n");
			tag(xml, "title", item.optString("title"));
			tag(xml, "link", item.optString("link"));
			tag(xml, "description", item.optString("description"));
			tag(xml, "pubDate", DateTimeFormatter.RFC_1123_DATE_TIME.format(date.atStartOfDay(ZoneOffset.UTC)));
			tag(xml, "dc:date", date.toString());
			xml.append("</item>\n");
		}
		return xml.append("</channel>\n</rss>\n").toString();
	}

	private static void tag(StringBuilder xml, String name, String text) {
		xml.append('<').append(name).append('>')
				.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
						.replace("\"", "&quot;").replace("'", "&apos;"))
				.append("</").append(name).append(">\n");
	}
}
