/** Stand-in for GSYVideoPlayer's player view (not served): a VideoView with a title, back and full-screen button. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Plays the url given to setUp in a centred VideoView. The back button and title sit in a bar at
 * the top, the full-screen button in the bottom right corner; the buttons are plain words.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final TextView titleView;
    private final TextView backButton;
    private final TextView fullscreenButton;
    private VideoAllCallBack callBack;
    private String url;
    private boolean started;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * getResources().getDisplayMetrics().density);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = button(context, "Back");
        topBar.addView(backButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setPadding(size / 4, 0, 0, 0);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = button(context, "Full screen");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.BOTTOM | Gravity.END));

        videoView.setOnPreparedListener(mp -> {
            if (callBack != null) {
                callBack.onPrepared(url);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (callBack != null) {
                callBack.onAutoComplete(url);
            }
        });
        // Returning true keeps VideoView from showing its own error dialog.
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (callBack != null) {
                callBack.onPlayError(url, what, extra);
            }
            return true;
        });
    }

    private static TextView button(Context context, String word) {
        TextView button = new TextView(context);
        button.setBackgroundColor(0x99FFFFFF);
        button.setTextColor(Color.BLACK);
        button.setGravity(Gravity.CENTER);
        button.setText(word);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    /** Remembers the url and shows the title; cacheWithPlay has no effect here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getBackButton() {
        return backButton;
    }

    public TextView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The stand-in has no touch gestures, so this changes nothing. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void startPlayLogic() {
        started = true;
        if (callBack != null) {
            callBack.onStartPrepared(url);
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        GSYVideoManager.setCurrent(videoView);
    }

    /** null detaches the callback. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        if (started) {
            videoView.start();
        }
    }
}
