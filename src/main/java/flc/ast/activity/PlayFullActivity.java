/*
 * Plays a local video whose path a caller puts in the static videoPath field, using a full-screen
 * VideoView, a play/pause button and a seek bar measured in whole seconds. initData starts
 * playback at once. A Runnable posted to a Handler every 500 ms moves the seek bar, and startTime
 * and stopTime switch that loop together with each pause, resume, completion and onStop. The
 * shrink button leaves this screen, first opening PlayActivity only when the static type is 0.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPlayFullBinding;

import gzry.yysp.lopqr.R;

import stark.common.basic.utils.MediaUtil;

public class PlayFullActivity extends BaseAc<ActivityPlayFullBinding> {

    private Handler mHandler = new Handler();
    /**
     * Both statics must be set by the caller before the activity starts, and as static fields they
     * keep their values after it closes.
     */
    public static String videoPath;
    public static int type;
    private long videoLength;

    @Override
    public int onCreate() {
        return R.layout.activity_play_full;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayFullActivity.this.onBackPressed();
            }
        });

        mDataBinding.ivPlayStart.setOnClickListener(this);
        mDataBinding.ivPlaySmall.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without a path the player and the progress ticker are never set up.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        setPlayer();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlaySmall:
                // Any type other than 0 just finishes, returning to whatever screen lies below.
                if (type == 0) {
                    startActivity(PlayActivity.class);
                }
                finish();
                break;
            case R.id.ivPlayStart:
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang1);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.zanting1);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding the screen pauses the video and the ticker and shows the play icon, so playback
        // continues only after a tap.
        mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang1);
        mDataBinding.videoView.pause();
        stopTime();
    }

    private void setPlayer() {
        videoLength = MediaUtil.getDuration(videoPath);

        // The bar counts seconds: a 95,400 ms video gives a max of 95, matching the position/1000
        // values the ticker writes.
        mDataBinding.sbProgress.setMax((int) (videoLength / 1000));
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);

        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override//当视频播放完成时调用的方法
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang1);
                mDataBinding.sbProgress.setProgress(0);
                mp.seekTo(1);
                stopTime();
            }
        });

        mDataBinding.ivPlayStart.setImageResource(R.drawable.zanting1);
        mDataBinding.videoView.start();
        startTime();
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // Integer division floors the position, so 47,800 ms shows as 47; the task reposts
            // itself until stopTime removes it.
            mDataBinding.sbProgress.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
