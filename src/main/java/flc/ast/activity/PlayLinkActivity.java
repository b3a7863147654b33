/*
 * Lets the user open a network video either by typing a link or by tapping one in a history list,
 * and hands the link to PlayUriActivity through its static videoUri field. Each link that is
 * opened is appended to the list kept by CollectStore. getData reloads that list on every onResume
 * and shows it newest first. A single bottom dialog, built once in initView, asks whether to clear
 * the history; its two buttons and the screen's own buttons share onClickCallback.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.LinkAdapter;
import flc.ast.databinding.ActivityPlayLinkBinding;

import gzry.yysp.lopqr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import store.CollectStore;

import stark.common.basic.event.EventStatProxy;

public class PlayLinkActivity extends BaseAc<ActivityPlayLinkBinding> {

    private LinkAdapter linkAdapter;
    /**
     * Holds the stored links in display order; its size decides whether clearing has anything to
     * remove.
     */
    private List<String> listShow = new ArrayList<>();
    private Dialog myClearDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_play_link;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayLinkActivity.this.onBackPressed();
            }
        });

        linkAdapter = new LinkAdapter();
        mDataBinding.rvLink.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mDataBinding.rvLink.setAdapter(linkAdapter);

        mDataBinding.ivSearchLink.setOnClickListener(this);
        mDataBinding.ivClearRecord.setOnClickListener(this);
        linkAdapter.setOnItemClickListener(this);
        clearDialog();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivSearchLink:
                // Only empty text is rejected; any other string is saved and passed on unchanged.
                String url = mDataBinding.etLink.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShort(getString(R.string.please_input_play_uri));
                    return;
                }
                saveRecord(url);
                PlayUriActivity.videoUri = url;
                startActivity(PlayUriActivity.class);
                break;
            case R.id.ivClearRecord:
                myClearDialog.show();
                break;
            case R.id.ivDialogDeleteRight:
                // With no history a toast shows and the method returns before the dismiss below,
                // so the dialog stays open.
                if (listShow.size() == 0) {
                    ToastUtils.showShort(getString(R.string.null_play));
                    return;
                } else {
                    listShow.clear();
                    // Saving the emptied list and then calling getData switches the screen to the
                    // empty view.
                    CollectStore.saveLinks(listShow);
                    getData();
                }
                // 清空后继续执行下面的关闭弹窗
            case R.id.ivDialogDeleteCancel:
                myClearDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tapped link is appended again, so the history gains a second copy of it and that copy
        // moves to the top.
        saveRecord(linkAdapter.getItem(position));
        PlayUriActivity.videoUri = linkAdapter.getItem(position);
        startActivity(PlayUriActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        listShow.clear();
        List<String> listStore = CollectStore.loadLinks();
        if (listStore != null && listStore.size() > 0) {
            // saveRecord appends at the end, so reversing puts the newest first: stored [a, b, c]
            // shows as [c, b, a].
            Collections.reverse(listStore);
            listShow.addAll(listStore);
            linkAdapter.setList(listShow);

            mDataBinding.rvLink.setVisibility(View.VISIBLE);
            mDataBinding.emptyView.setVisibility(View.GONE);
        } else {
            // A null or empty store hides the list and shows the empty view instead.
            mDataBinding.rvLink.setVisibility(View.GONE);
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void saveRecord(String uri) {
        List<String> listSave;
        List<String> listSave2 = new ArrayList<>();
        listSave2.add(uri);
        List<String> listStore = CollectStore.loadLinks();
        // Loads the whole stored list, adds the link at its end and writes it back; a null or
        // empty store yields a one-item list.
        if (listStore != null && listStore.size() > 0) {
            listStore.addAll(listSave2);
            listSave = listStore;
        } else {
            listSave = listSave2;
        }
        CollectStore.saveLinks(listSave);
    }

    private void clearDialog() {
        myClearDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myClearDialog.setContentView(inflate);
        myClearDialog.setCancelable(true);
        Window window = myClearDialog.getWindow();
        // With BOTTOM gravity, lp.y is a 50 px gap above the bottom edge, and the width is 90% of
        // the screen, for example 972 px on a 1080 px wide display.
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.widthPixels * 0.9);
        lp.y = 50;
        window.setAttributes(lp);

        ImageView ivDialogDeleteCancel = inflate.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteRight = inflate.findViewById(R.id.ivDialogDeleteRight);

        // Both buttons route to onClickCallback, where the confirm case falls through to the
        // cancel case's dismiss.
        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteRight.setOnClickListener(this);
    }

}
