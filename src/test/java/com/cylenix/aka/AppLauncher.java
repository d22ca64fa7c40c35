package com.cylenix.aka;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (not a test; run it with the README's start
 * command). It plays the device's part only: brings up Splash_Activity, the launcher, lets its
 * timer hand over after Const.TIME_DELAY, brings up the activity the app started and prints it.
 * The stub web service is started by Harness; pom.xml points Const.BASE_URL at it.
 */
public class AppLauncher extends Harness {

	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(Splash_Activity.class).setup();
		Intent started = null;
		for (int waited = 0; started == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			started = next();
		}
		if (started == null) {
			throw new AssertionError("the splash started nothing");
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
		Activity reached = open(type, started);
		System.out.println("Screen reached: " + type.getName());
		print(reached.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String described = view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
		System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + described);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
