// Plain stand-in for the YouTube Android Player library (YouTubeInitializationResult), written for
// this project from its callers; not the library itself.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
