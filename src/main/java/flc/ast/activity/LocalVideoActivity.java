/*
 * Lists the device's videos after the storage permission is granted, marking each as collected
 * when a stored collect has the same path. Row taps open PlayActivity, and each row's icons
 * collect or uncollect, share, or ask to delete the video. The bean field carries the item from
 * the icon tap to the delete dialog's confirm, which then asks for manage-storage permission
 * before deleting. After a collect change or a deletion, getData rescans the media and rebuilds
 * the list, so the collect flags are read again from CollectStore.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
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
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoAdapter;
import flc.ast.bean.MyCollectBean;
import flc.ast.bean.MyVideoBean;
import flc.ast.databinding.ActivityLocalVideoBinding;

import gzry.yysp.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import store.CollectStore;

import media.MediaScanner;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class LocalVideoActivity extends BaseAc<ActivityLocalVideoBinding> {

    private VideoAdapter videoAdapter;

    /**
     * Rebuilt by each getData from the scan result and handed to the adapter.
     */
    private List<MyVideoBean> list = new ArrayList<>();

    /**
     * Item of the most recent icon tap; the delete confirm acts on this one, so it is set on every
     * child click before the dialog can show.
     */
    private MyVideoBean bean;

    @Override
    public void initData() {
        // Nothing is scanned until the permission callback reports a grant.
        getPermission();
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
        mDataBinding.rvVideo.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        videoAdapter = new VideoAdapter();
        mDataBinding.rvVideo.setAdapter(videoAdapter);
        // Three icon ids go to onItemChildClick; taps elsewhere on a row go to
        // onItemClickCallback.
        videoAdapter.addChildClickViewIds(R.id.ivVideoItemCollect);
        videoAdapter.addChildClickViewIds(R.id.ivVideoItemShare);
        videoAdapter.addChildClickViewIds(R.id.ivVideoItemDelete);
        videoAdapter.setOnItemChildClickListener(this);
        videoAdapter.setOnItemClickListener(this);
        deleteDialog();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_local_video;
    }

    private Dialog myDeleteDialog;

    /**
     * Same bottom layout as the other dialogs: 90% of screen width, lifted 50 px; its buttons
     * report to onClickCallback.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.9);
        params.y = 50;
        window.setAttributes(params);

        ImageView cancelView = inflate.findViewById(R.id.ivDialogDeleteCancel);
        ImageView confirmView = inflate.findViewById(R.id.ivDialogDeleteRight);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteRight:

                // Deletion runs only from the grant callback; on denial a toast shows and the
                // dialog stays open.
                getManagePermission(bean);

                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Taken before the switch, so share and delete also use the tapped item.
        bean = videoAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivVideoItemCollect:
                List<MyCollectBean> collects = CollectStore.getCollects();
                if (videoAdapter.getItem(position).isCollect()) {
                    // The iterator removes every collect with the same path, not just the first,
                    // without a ConcurrentModificationException.
                    Iterator<MyCollectBean> iterator = collects.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getPath().equals(bean.getPath())) {
                            iterator.remove();
                        }
                    }
                    CollectStore.saveCollects(collects);
                } else {
                    // The new collect is put first and the old ones after it, with the file's
                    // last-modified time from getData as its time.
                    List<MyCollectBean> list = new ArrayList<>();
                    MyCollectBean myCollectBean = new MyCollectBean(bean.getName(), bean.getPath(), bean.getDate());
                    list.add(myCollectBean);
                    if (collects != null && collects.size() != 0) {
                        list.addAll(collects);
                    }
                    CollectStore.saveCollects(list);
                }
                // A full rescan rebuilds the rows, which is how the tapped row's collect icon
                // changes.
                getData();

                break;
            case R.id.ivVideoItemShare:
                IntentUtil.shareVideo(mContext, bean.getPath());
                break;
            case R.id.ivVideoItemDelete:
                myDeleteDialog.show();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The path goes through a static field that PlayActivity reads after it starts.
        PlayActivity.videoPath = videoAdapter.getItem(position).getPath();
        startActivity(PlayActivity.class);
    }

    /**
     * Closes the confirm dialog and shows a progress dialog, then after 500 ms deletes the video
     * through the ContentResolver by the item's uri text; accept then hides the progress and
     * rescans. The parameter is the bean passed in from the grant callback.
     */
    private void deleteVideo(MyVideoBean bean) {
        myDeleteDialog.dismiss();
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String result) {
                        dismissDialog();
                        getData();
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        mContext.getContentResolver().delete(Uri.parse(bean.getUrl()), null, null);
                        // The empty string only signals completion so that accept runs.
                        emitter.onNext("");
                    }
                });
            }
        }, 500);
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> listScan) {
                // Cleared when the scan returns, so a scan that overlaps another does not add twice.
                list.clear();
                // An empty scan shows the empty view and leaves the adapter's old rows in place
                // behind the hidden list.
                if (listScan.size() > 0) {
                    List<MyCollectBean> collects = CollectStore.getCollects();
                    for (SelectMediaEntity scan : listScan) {
                        boolean isCollect = false;
                        // A video counts as collected when any stored collect has exactly its
                        // path; the store is read once per scan.
                        if (collects != null && collects.size() != 0) {
                            for (MyCollectBean collect : collects) {
                                if (collect.getPath().equals(scan.getPath())) {
                                    isCollect = true;
                                    break;
                                }
                            }
                        }
                        // The date is the file's last-modified time in milliseconds, from
                        // FileUtils.getFileLastModified.
                        list.add(new MyVideoBean(scan.getMediaName(), scan.getPath(), scan.getUri(), scan.getDuration(), FileUtils.getFileLastModified(scan.getPath()), false, isCollect));
                    }
                    videoAdapter.setList(list);
                    mDataBinding.rvVideo.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvVideo.setVisibility(View.GONE);
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaScanner.scan(mContext, MediaScanner.TYPE_VIDEO));
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission_home))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean everDenied) {
                        // Denial hides the list but does not show the empty view.
                        mDataBinding.rvVideo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getManagePermission(MyVideoBean bean) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_manage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean everDenied) {
                        ToastUtils.showShort(getString(R.string.get_manage_permission));
                    }

                    @Override
                    public void onGranted() {
                        deleteVideo(bean);
                    }
                }).request();
    }
}
