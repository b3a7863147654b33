/*
 * Streams the link a caller puts in the static videoUri field with a StandardGSYVideoPlayer,
 * starting playback as soon as the view is set up. The activity forwards pause and resume to the
 * player, and lets OrientationUtils rotate the screen from the fullscreen button. It registers
 * itself as the player's VideoAllCallBack, but every callback method below has an empty body, so
 * player events change nothing here.
 */
package flc.ast.activity;

import android.util.Log;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPlayUriBinding;

import gzry.yysp.lopqr.R;

public class PlayUriActivity extends BaseAc<ActivityPlayUriBinding> implements VideoAllCallBack {

    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    private String videoPlayTitle = "";
    /**
     * Read only in initView, so it must be set before startActivity; PlayLinkActivity does this
     * for both typed and tapped links.
     */
    public static String videoUri = "";

    @Override
    public int onCreate() {
        return R.layout.activity_play_uri;
    }

    @Override
    public void initView() {
        videoPlayer = mDataBinding.videoPlayer;
        videoPlayTitle = getString(R.string.video_play);
        // The title shown is the fixed video_play string, not the link.
        videoPlayer.setUp(videoUri, true, videoPlayTitle);
        Log.e("TAG", "initView: " + videoUri);

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Created after setUp and kept in a field so the fullscreen button's listener can call it
        // on each tap.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        // Turns on the player's touch gestures while it is not in fullscreen.
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayUriActivity.this.onBackPressed();
            }
        });

        // startPlayLogic begins preparing and playing the link given to setUp above.
        videoPlayer.startPlayLogic();

        videoPlayer.setVideoAllCallBack(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the stream from playing while the screen is
        // hidden.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // The callback is cleared before leaving, so no player event reaches this activity while
        // it finishes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls GSYVideoManager.releaseAllVideos() every time this screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }
}
