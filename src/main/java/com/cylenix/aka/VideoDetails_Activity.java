/*
 * Plays one video and shows its description under it, using values that Videos_Activity puts in
 * static Const fields before starting this screen. During init, Const.Video_description is
 * rendered into a WebView and the YouTube player view is initialised with API_KEY, with this
 * activity as the listener. The video itself, Const.Video_key, is cued only in the success
 * callback. A failed initialisation only shows a toast. Back and the header button both go to
 * Videos_Activity with clear-top.
 */
package com.cylenix.aka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoDetails_Activity extends YouTubeBaseActivity implements
		View.OnClickListener,YouTubePlayer.OnInitializedListener {

	Context context;
	TextView mHeadText;
	Setter setter;
	Button mBack_but;
	String Video_key;
	WebView videoplayer_webView;
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_details);
		context = this;
		init();
	}

	private void init() {
		setter = new Setter(context);
		mHeadText = (TextView) findViewById(R.id.title_Text);
		mHeadText.setTypeface(setter.get_font(context));
		mBack_but = (Button) findViewById(R.id.videoDescBackButton);
		mBack_but.setOnClickListener(this);
		videoplayer_webView = (WebView) findViewById(R.id.video_webname);
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
        // Initialisation is asynchronous, so the video is cued later in onInitializationSuccess,
        // not here.
        youTubePlayerView.initialize(API_KEY, this);
        // The description is concatenated after a wrapper document that styles white text on pink.
        // It is loaded with no base URL, so relative links inside it have nothing to resolve
        // against.
        videoplayer_webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #fff; background-color: #f564a6;}"
                + "</style></head><body></body></html>" + Const.Video_description,
                "text/html", "UTF-8", null);
        // The view's own background is set to dark_pink, alongside the CSS colour of the page.
        videoplayer_webView.setBackgroundColor(getResources().getColor(
                R.color.dark_pink));
        // The default font size is set again to 22 below; the later call is the one in effect.
        videoplayer_webView.getSettings().setDefaultFontSize(16);
        videoplayer_webView.getSettings().setBuiltInZoomControls(true);
        videoplayer_webView.getSettings().setSupportZoom(true);
        videoplayer_webView.getSettings().setDisplayZoomControls(false);
        videoplayer_webView.getSettings().setUseWideViewPort(true);
        videoplayer_webView.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport, overview mode and SINGLE_COLUMN together fit the description to the
        // screen width, with zoom available through gestures but no on-screen controls.
        videoplayer_webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        videoplayer_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        videoplayer_webView.setScrollbarFadingEnabled(false);
        videoplayer_webView.setVerticalFadingEdgeEnabled(false);
        videoplayer_webView.setVerticalScrollBarEnabled(false);
        videoplayer_webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        videoplayer_webView.getSettings().setDefaultFontSize(22);
	}

	@Override
	public void onInitializationFailure(
			com.google.android.youtube.player.YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "onInitializationFailure()",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(
			com.google.android.youtube.player.YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps the video it already had. Only a fresh player is cued, which
		// loads the video without starting playback.
		if (!wasRestored) {
			player.cueVideo(Const.Video_key);
		}
	}

	@Override
	public void onBackPressed() {
		Intent videosIntent = new Intent(context, Videos_Activity.class);
		// CLEAR_TOP removes any activities above an existing Videos_Activity in the task, and
		// finish closes this screen.
		videosIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(videosIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent videosIntent = new Intent(context, Videos_Activity.class);
		videosIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(videosIntent);
		finish();
	}
}
