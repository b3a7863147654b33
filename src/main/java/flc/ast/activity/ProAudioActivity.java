/*
 * Plays a list of local audio files that a caller puts in the static listPlay field. The screen
 * shows the chosen file's name, size, elapsed and total time, along with a seek bar and a spinning
 * disc. One MediaPlayer serves the whole screen: setMedia loads the file at selPlayPos and starts
 * it, and an item tap resets the player and calls setMedia again. Each file that starts is also
 * sent to a Lelink cast session through CastManager and appended to the audio history in
 * CollectStore, while a Handler task refreshes the time and seek bar every 500 ms.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;

import flc.ast.BaseAc;
import flc.ast.adapter.ProAudioAdapter;
import flc.ast.databinding.ActivityProAudioBinding;

import gzry.yysp.lopqr.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ConvertUtils;

import store.CollectStore;

import screencast.CastManager;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.UriUtil;

public class ProAudioActivity extends BaseAc<ActivityProAudioBinding> {

    /**
     * Must hold at least one item before the screen opens, since initView walks it and selects
     * index 0 before initData's empty check runs.
     */
    public static List<AudioBean> listPlay;
    private Handler mHandler;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private ProAudioAdapter proAudioAdapter;
    /**
     * Index of the playing and highlighted item; setMedia reads it, so it must be updated before
     * setMedia is called.
     */
    private int selPlayPos = 0;
    private long audioLength;
    private String audioPath;
    private CastManager mCastScreenManager;

    @Override
    public int onCreate() {
        return R.layout.activity_pro_audio;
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
        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        proAudioAdapter = new ProAudioAdapter();

        // Clears any selection left on the shared beans from an earlier visit, so only the first
        // item shows as selected.
        for (AudioBean audioBean : listPlay) {
            audioBean.setSelected(false);
        }
        listPlay.get(0).setSelected(true);

        proAudioAdapter.setList(listPlay);
        mDataBinding.rvAudio.setAdapter(proAudioAdapter);
        proAudioAdapter.setOnItemClickListener(this);
        mCastScreenManager = CastManager.getInstance();
    }

    @Override
    public void initData() {
        if (listPlay == null || listPlay.size() == 0) {
            return;
        }
        mDataBinding.tvAudioName.setText(listPlay.get(0).getName());
        mDataBinding.tvAudioSize.setText(ConvertUtils.byte2FitMemorySize(listPlay.get(0).getSize()));

        try {
            setMedia();
        } catch (IOException e) {
            // A file that cannot be opened or prepared ends here with an unchecked exception.
            throw new RuntimeException(e);
        }

        proMusic(listPlay.get(0).getPath());
        saveRecord(listPlay.get(0));
        startAnimation();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlayStart:
                if (mediaPlayer.isPlaying()) {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang2);
                    mediaPlayer.pause();
                    stopTime();
                    stopAnimation();
                } else {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.zanting2);
                    mediaPlayer.start();
                    startTime();
                    startAnimation();
                }
                break;
        }
    }

    /**
     * Only the ticker stops here. The audio itself keeps playing while the screen is hidden, and
     * onRestart starts the ticker again.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopTime();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The ticker restarts only if audio kept playing while the screen was hidden; a paused
        // player leaves the display as it was.
        if (mediaPlayer.isPlaying()) {
            startTime();
        }
    }

    private void setMedia() throws IOException {
        // A new Handler is made on each load and stored, so startTime and stopTime act on the
        // latest one.
        mHandler = new Handler();
        audioPath = listPlay.get(selPlayPos).getPath();
        audioLength = MediaUtil.getDuration(audioPath);
        // The cast applies before the division, so a 215,000 ms file gives a max of 215 seconds.
        mDataBinding.sbProgress.setMax((int) audioLength / 1000);
        mDataBinding.tvCurrentTime.setText("00:00");
        mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(audioLength));

        // prepare blocks until the file is ready; setDataSource is valid only on an idle player,
        // which is why item taps call reset first.
        mediaPlayer.setDataSource(audioPath);
        mediaPlayer.prepare();

        mediaPlayer.seekTo(1);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override//当音频文件播放完成时调用的方法
            public void onCompletion(MediaPlayer mp) {
                // Completion rewinds to 1 ms and shows the play icon, so the next tap replays from
                // the start.
                mDataBinding.tvCurrentTime.setText("00:00");
                mDataBinding.ivPlayStart.setImageResource(R.drawable.bofang2);
                mDataBinding.sbProgress.setProgress(0);
                mp.seekTo(1);
                stopTime();
                stopAnimation();
            }
        });

        mDataBinding.ivPlayStart.setImageResource(R.drawable.zanting2);
        mediaPlayer.start();
        startTime();
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mediaPlayer.getCurrentPosition()));
            // Integer division in seconds: at 83,400 ms the bar is set to 83.
            mDataBinding.sbProgress.setProgress(mediaPlayer.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private void startAnimation() {
        // Turns the disc from 0 to 359 degrees about its centre, once every 5 s, without end;
        // starting a new animation replaces the running one.
        RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(5000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        mDataBinding.ivDisc.startAnimation(animation);
    }

    private void stopAnimation() {
        mDataBinding.ivDisc.clearAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Stops and frees the player; after release it must not be used again.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unmarks the old item and marks the new one, refreshing only those two rows.
        proAudioAdapter.getItem(selPlayPos).setSelected(false);
        proAudioAdapter.notifyItemChanged(selPlayPos);

        selPlayPos = position;
        proAudioAdapter.getItem(selPlayPos).setSelected(true);
        proAudioAdapter.notifyItemChanged(selPlayPos);

        mDataBinding.tvAudioName.setText(proAudioAdapter.getItem(selPlayPos).getName());
        mDataBinding.tvAudioSize.setText(ConvertUtils.byte2FitMemorySize(proAudioAdapter.getItem(selPlayPos).getSize()));

        proMusic(proAudioAdapter.getItem(selPlayPos).getPath());

        saveRecord(proAudioAdapter.getItem(selPlayPos));

        startAnimation();
        // reset returns the player to idle so that setMedia can give it the new path.
        mediaPlayer.reset();
        try {
            setMedia();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void proMusic(String path) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(101);
        Uri uri = Uri.parse(path);
        if (UriUtil.isContentSchemeUri(uri)) {
            info.setLocalUri(uri);
        } else {
            info.setLocalPath(path);
        }
        mCastScreenManager.sdk.startPlayMedia(info);
    }

    private void saveRecord(AudioBean audioRecord) {
        List<AudioBean> listSave;
        List<AudioBean> listSave2 = new ArrayList<>();
        listSave2.add(audioRecord);
        List<AudioBean> listStore = CollectStore.loadAudios();
        // Appends the bean to the end of the stored history and saves it; a null or empty store
        // gives a one-item list, and a replayed file is added again.
        if (listStore != null && listStore.size() > 0) {
            listStore.addAll(listSave2);
            listSave = listStore;
        } else {
            listSave = listSave2;
        }
        CollectStore.saveAudios(listSave);
    }
}
