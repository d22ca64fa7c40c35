// Plain stand-in for the YouTube Android Player library (YouTubePlayer), written for this project
// from its callers; not the library itself.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video with the given id without starting playback. */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
