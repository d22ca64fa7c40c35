// Plain stand-in for the YouTube Android Player library (YouTubeBaseActivity), written for this
// project from its callers; not the library itself. A plain Activity that hosts YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
