package com.cylenix.aka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.Utils.Const;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import webservice.StubWebService;

/**
 * What the tests share: the stub web service, started once, and the device's part of running the
 * app: the app's AsyncTasks run on the main looper, and the activity the app starts is brought up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

	private static HttpServer answering;
	private static volatile String answer;

	@BeforeClass
	public static void startServer() {
		StubWebService.start();
	}

	@Before
	public void runTasksOnMainLooper() {
		Handler main = new Handler(Looper.getMainLooper());
		ShadowPausedAsyncTask.overrideExecutor(main::post);
	}

	/** Runs what the main looper holds: the app's tasks and their answers. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates, starts and resumes an activity, as the launcher or another screen would. */
	public static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The next activity the app asked for, or null. */
	public static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Brings up the activity the app asked for last, checking that it is of the given type. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Class<T> type) {
		Intent intent = next();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
		}
		return open(type, intent);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Taps the row at the given position, as a user tapping it in the list. */
	public static void tap(AdapterView<?> list, int position) {
		Adapter adapter = list.getAdapter();
		View row = adapter.getView(position, null, list);
		list.performItemClick(row, position, adapter.getItemId(position));
		idle();
	}

	/** The text a row of the list shows, at the given view id. */
	public static String rowText(AdapterView<?> list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * What a WebView shows: its data, or else its URL. Data given to loadData without base64 is a
	 * data: URL, which a WebView cuts at the first '#', the start of a fragment.
	 */
	public static String web(Activity activity, int id) {
		WebView view = activity.findViewById(id);
		if (shadowOf(view).getLastLoadDataWithBaseURL() != null) {
			return shadowOf(view).getLastLoadDataWithBaseURL().data;
		}
		if (shadowOf(view).getLastLoadData() != null) {
			String data = shadowOf(view).getLastLoadData().data;
			return "base64".equals(shadowOf(view).getLastLoadData().encoding) ? data : data.split("#", -1)[0];
		}
		return shadowOf(view).getLastLoadedUrl();
	}

	/**
	 * Runs the action with the Const URL of the given name pointed at a server on this machine
	 * that answers every call with the given JSON: an answer the stub web service does not give.
	 */
	public static void withAnswer(String urlName, String json, Runnable action) throws Exception {
		answer = json;
		if (answering == null) {
			answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			answering.createContext("/", exchange -> {
				exchange.getRequestBody().readAllBytes();
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			answering.start();
		}
		Field url = Const.class.getField(urlName);
		Object saved = url.get(null);
		url.set(null, "http://127.0.0.1:" + answering.getAddress().getPort() + "/x.json");
		try {
			action.run();
		} finally {
			url.set(null, saved);
		}
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
