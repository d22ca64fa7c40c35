// Plain stand-in for the YouTube Android Player library (YouTubePlayerView), written for this
// project from its callers; not the library itself. Nothing is played: the view's player keeps
// the id of the video it was told to cue, readable through getCuedVideo().
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Hands the listener this view's player at once, or a failure when no key is given. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.length() == 0) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        } else {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    /** The id of the video last cued in this view's player, or null when none was. */
    public String getCuedVideo() {
        return player.cuedVideoId;
    }

    private static final class Player implements YouTubePlayer {
        String cuedVideoId;

        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
        }
    }
}
