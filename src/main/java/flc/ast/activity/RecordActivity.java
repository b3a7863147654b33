/*
 * Shows one saved list at a time in rvRecord. Each tap on a tab builds a fresh adapter and reloads
 * that tab's list from CollectStore, so the lists are read again on every switch. initData opens
 * the picture tab by calling onClickCallback with tvPic.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioRecordAdapter;
import flc.ast.adapter.PicRecordAdapter;
import flc.ast.adapter.VideoRecordAdapter;
import flc.ast.databinding.ActivityRecordBinding;

import gzry.yysp.lopqr.R;

import java.util.List;

import store.CollectStore;

/**
 * Shows what was cast or played: pictures, videos or audio, one tab at a time.
 */
public class RecordActivity extends BaseAc<ActivityRecordBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.tvPic.setOnClickListener(this);
        mDataBinding.tvVideo.setOnClickListener(this);
        mDataBinding.tvAudio.setOnClickListener(this);
        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        onClickCallback(mDataBinding.tvPic);
    }

    @Override
    public void onClickCallback(View view) {
        BaseQuickAdapter adapter;
        List<?> list;
        // Media keys 1 and 2 match SelMediaActivity's type, which saves pictures under 1 and
        // videos under 2. Any id other than tvAudio or tvVideo shows pictures.
        if (view.getId() == R.id.tvAudio) {
            adapter = new AudioRecordAdapter();
            list = CollectStore.loadAudios();
        } else if (view.getId() == R.id.tvVideo) {
            adapter = new VideoRecordAdapter();
            list = CollectStore.loadMedias(2);
        } else {
            adapter = new PicRecordAdapter();
            list = CollectStore.loadMedias(1);
        }
        adapter.setList(list);
        mDataBinding.rvRecord.setAdapter(adapter);
        // CollectStore must return a non-null list here; an empty list shows emptyView over no
        // rows.
        mDataBinding.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
