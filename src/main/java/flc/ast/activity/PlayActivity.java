/*
 * Plays the file in the static videoPath, which callers set before starting this screen. initData
 * loads the file into the VideoView and starts it, and the play button toggles between play and
 * pause. While the video plays, mTaskUpdateTime moves the seek bar every 500 ms. Completion, pause
 * and onStop each remove that task, so it runs only during playback. Full screen and format
 * conversion receive the path through their own static fields.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPlayBinding;

import gzry.yysp.lopqr.R;

import stark.common.basic.utils.MediaUtil;

/**
 * Plays the local video in the static videoPath, with its way to full screen and to format
 * conversion.
 */
public class PlayActivity extends BaseAc<ActivityPlayBinding> {

    /**
     * This is a shared static rather than an Intent extra, so it keeps the last path set even
     * after this screen finishes.
     */
    public static String videoPath;
    private final Handler mHandler = new Handler();

    @Override
    public int onCreate() {
        return R.layout.activity_play;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivPlayStart.setOnClickListener(this);
        mDataBinding.ivPlayFull.setOnClickListener(this);
        mDataBinding.tvFormat.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no path nothing is loaded, no completion listener is set and the progress task
        // never starts.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Seek bar units are whole seconds. For example, a 125,400 ms file gives a max of 125,
        // which matches the per-second progress that mTaskUpdateTime sets.
        mDataBinding.sbPlay.setMax((int) (MediaUtil.getDuration(videoPath) / 1000));
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang1);
                mDataBinding.sbPlay.setProgress(0);
                // Rewinding to 1 ms means that the next tap on ivPlayStart, which sees isPlaying()
                // as false, starts playback again from the beginning.
                mp.seekTo(1);
                mHandler.removeCallbacks(mTaskUpdateTime);
            }
        });
        mDataBinding.ivPlayStart.setImageResource(R.drawable.zanting1);
        mDataBinding.videoView.start();
        mHandler.post(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlayStart:
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang1);
                    mDataBinding.videoView.pause();
                    mHandler.removeCallbacks(mTaskUpdateTime);
                } else {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.zanting1);
                    mDataBinding.videoView.start();
                    mHandler.post(mTaskUpdateTime);
                }
                break;
            case R.id.ivPlayFull:
                // Full screen with type 0 comes back here when it closes.
                PlayFullActivity.videoPath = videoPath;
                PlayFullActivity.type = 0;
                startActivity(PlayFullActivity.class);
                // This screen closes instead of staying paused beneath full screen, and the static
                // videoPath still holds the path afterwards.
                finish();
                break;
            case R.id.tvFormat:
                VideoFormatActivity.videoPath = videoPath;
                startActivity(VideoFormatActivity.class);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang1);
        mDataBinding.videoView.pause();
        // Playback is not resumed when the screen returns; the bofang1 icon set above makes the
        // next tap call start().
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * The task posts itself again every 500 ms, so it keeps running until removeCallbacks is
     * called. Progress is the position in whole seconds; for example, 61,750 ms sets 61. The field
     * is initialized when the activity object is built, before onCreate, so initData can post it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.sbPlay.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };
}
