/*
 * Lists device media of the kind in the static type, which callers set before starting: 1 for
 * pictures in a three-column grid, 2 for videos and 3 for audio, one per row. Once the matching
 * storage permission is granted, getData scans with MediaScanner and fills the adapter. For types
 * 1 and 2, a tap marks one item, casts it through CastManager and appends it to the CollectStore
 * records that RecordActivity reads. For type 3, taps toggle selection and tvConfirm sends the
 * chosen audio to ProAudioActivity through its static listPlay.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.ProPicAdapter;
import flc.ast.adapter.ProVideoAdapter;
import flc.ast.adapter.SelAudioAdapter;
import flc.ast.databinding.ActivitySelMediaBinding;

import gzry.yysp.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import media.MediaScanner;

import screencast.CastManager;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import store.CollectStore;

/**
 * Picks the device's pictures (type 1) or videos (type 2) and casts the tapped one, recording it;
 * or picks audio (type 3) and plays the chosen items in ProAudioActivity.
 */
public class SelMediaActivity extends BaseAc<ActivitySelMediaBinding> {

    /**
     * Set before starting.
     */
    public static int type;
    /**
     * Raw type, so that it can hold any of the three adapters. Its items are SelectMediaEntity for
     * types 1 and 2 and AudioBean for type 3.
     */
    private BaseQuickAdapter adapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_media;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.tvConfirm.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.rvMedia.setLayoutManager(new GridLayoutManager(mContext, type == 1 ? 3 : 1));
        // Any type other than 1 or 2 gets SelAudioAdapter.
        adapter = type == 1 ? new ProPicAdapter() : type == 2 ? new ProVideoAdapter() : new SelAudioAdapter();
        mDataBinding.rvMedia.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // getData runs only from onGranted. If permission is refused, nothing is scanned and the
        // list stays empty.
        StkPermissionHelper.permission(type == 3 ? "stark.permission.ACCESS_AUDIO" : "stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission_home))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The scan happens in doBackground, and its list is handed to accept, which is
                // where the adapter is filled.
                emitter.onNext(MediaScanner.scan(mContext, type));
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                if (type == 3) {
                    List<AudioBean> audios = new ArrayList<>();
                    for (SelectMediaEntity entity : list) {
                        AudioBean audio = new AudioBean();
                        audio.setName(entity.getMediaName());
                        audio.setPath(entity.getPath());
                        // File.length() gives 0 when the file does not exist, so such an entry
                        // shows a size of 0.
                        audio.setSize(new File(entity.getPath()).length());
                        audio.setDuration(entity.getDuration());
                        audios.add(audio);
                    }
                    adapter.setList(audios);
                } else {
                    adapter.setList(list);
                }
                // Uses the scanned list, which has the same count as the converted audio list.
                mDataBinding.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (type == 3) {
            AudioBean audio = (AudioBean) adapter.getItem(position);
            audio.setSelected(!audio.isSelected());
            adapter.notifyItemChanged(position);
            return;
        }
        // Single choice: every item is unchecked, then the tapped one is checked, and
        // notifyDataSetChanged redraws all rows.
        for (Object item : adapter.getData()) {
            ((SelectMediaEntity) item).setChecked(false);
        }
        SelectMediaEntity entity = (SelectMediaEntity) adapter.getItem(position);
        entity.setChecked(true);
        adapter.notifyDataSetChanged();
        // 103 casts a picture, 102 a video, as ProAudioActivity casts audio with 101.
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(type == 1 ? 103 : 102);
        info.setLocalUri(Uri.parse(entity.getUri()));
        CastManager.getInstance().sdk.startPlayMedia(info);
        // Read, append, write back. Nothing checks whether an item is already stored, so tapping
        // the same item twice records it twice.
        List<SelectMediaEntity> records = CollectStore.loadMedias(type);
        records.add(entity);
        CollectStore.saveMedias(type, records);
    }

    @Override
    public void onClickCallback(View view) {
        // Only tvConfirm sends clicks here, and it is shown only for type 3, so every item is an
        // AudioBean. Selected items keep their list order.
        List<AudioBean> selected = new ArrayList<>();
        for (Object item : adapter.getData()) {
            if (((AudioBean) item).isSelected()) {
                selected.add((AudioBean) item);
            }
        }
        if (selected.isEmpty()) {
            ToastUtils.showShort(R.string.please_sel_audio);
            return;
        }
        ProAudioActivity.listPlay = selected;
        startActivity(ProAudioActivity.class);
    }
}
