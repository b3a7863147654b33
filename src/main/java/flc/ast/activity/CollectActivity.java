/*
 * Shows the stored collects in a two-column grid, where tapping an item's collect icon removes
 * that one and the delete button clears all of them after a bottom confirm dialog. getData reloads
 * listShow from CollectStore and switches between the grid and the empty view. It uses
 * collectAdapter, which initView creates. Each removal or clear edits listShow, writes it back
 * with CollectStore.saveCollects, then calls getData again, so the grid is rebuilt from what was
 * saved.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.CollectAdapter;
import flc.ast.bean.MyCollectBean;
import flc.ast.databinding.ActivityCollectBinding;

import gzry.yysp.lopqr.R;

import java.util.ArrayList;
import java.util.List;

import store.CollectStore;

import stark.common.basic.event.EventStatProxy;

public class CollectActivity extends BaseAc<ActivityCollectBinding> {

    private CollectAdapter collectAdapter;

    /**
     * Working copy of the stored collects that the grid shows; removal and clearing change it and
     * then save it as the new store contents.
     */
    private List<MyCollectBean> listShow = new ArrayList<>();

    @Override
    public void initData() {
        getData();
    }

    /**
     * Builds the clear dialog but does not show it: a bottom-aligned window 90% of the screen
     * width, lifted 50 px, so a 1080 px wide screen gives a 972 px dialog. Both buttons report to
     * onClickCallback through this activity.
     */
    private void clearDialog() {
        myClearDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear, null);
        myClearDialog.setContentView(inflate);
        myClearDialog.setCancelable(true);
        Window window = myClearDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.9);
        params.y = 50;
        window.setAttributes(params);

        ImageView confirmView = inflate.findViewById(R.id.ivDialogClearConfirm);
        ImageView cancelView = inflate.findViewById(R.id.ivDialogClearCancel);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void getData() {
        // Cleared first so a reload replaces the list instead of adding to it.
        listShow.clear();
        List<MyCollectBean> collects = CollectStore.getCollects();
        // A null or empty store takes the else branch, which hides the grid and shows the empty
        // view without touching the adapter.
        if (collects != null && collects.size() > 0) {
            listShow.addAll(collects);
            collectAdapter.setList(listShow);
            mDataBinding.rvCollect.setVisibility(View.VISIBLE);
            mDataBinding.emptyView.setVisibility(View.GONE);
        } else {
            mDataBinding.rvCollect.setVisibility(View.GONE);
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.ivCollectDelete.setOnClickListener(this);

        mDataBinding.rvCollect.setLayoutManager(new GridLayoutManager(mContext, 2));
        collectAdapter = new CollectAdapter();
        mDataBinding.rvCollect.setAdapter(collectAdapter);
        // Registers the item's collect icon so its taps reach onItemChildClick rather than a row
        // click.
        collectAdapter.addChildClickViewIds(R.id.ivCollectItemCollect);
        collectAdapter.setOnItemChildClickListener(this);
        // Built here so myClearDialog exists before the delete button can be tapped.
        clearDialog();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_collect;
    }

    private Dialog myClearDialog;

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivCollectDelete:
                // With nothing collected, a toast is shown instead of the confirm dialog.
                if (listShow.size() == 0) {
                    ToastUtils.showShort(getString(R.string.no_collect));
                    return;
                }
                myClearDialog.show();
                break;
            case R.id.ivDialogClearConfirm:
                // The emptied list is saved as the whole store, then getData reads it back and
                // shows the empty view.
                listShow.clear();
                CollectStore.saveCollects(listShow);
                getData();
                // falls through to close the dialog
            case R.id.ivDialogClearCancel:
                myClearDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivCollectItemCollect) {
            // The tapped bean is removed from listShow by equals, the result saved, and the grid
            // reloaded from the store.
            MyCollectBean item = collectAdapter.getItem(position);
            listShow.remove(item);
            CollectStore.saveCollects(listShow);
            getData();
        }

    }
}
