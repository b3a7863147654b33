/*
 * Lets the user pick a target container, resolution, bitrate, frame rate and output name for one
 * video, previews it, and converts it. Setup runs initData and initView, and initView builds the
 * three picker dialogs once. Clicks from the screen and from every dialog land in onClickCallback,
 * and list taps land in onItemClickCallback. A tapped list row is only highlighted until its
 * dialog's confirm button copies its label into selFbl, selMl or selZl. Starting checks all five
 * choices, maps the labels to numbers and hands them to the converter, whose success path copies,
 * renames and publishes the result. A Handler ticker polls playback progress; onResume starts it
 * and onPause removes it.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.utils.Oscillator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import d4.ConvertHelper;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.FormatAdapter;
import flc.ast.bean.FormatBean;
import flc.ast.databinding.ActivityVideoFormatBinding;

import g4.ConvertListener;

import gzry.yysp.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.view.container.StkRecycleView;

public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {

    /**
     * Source video path, read from a static field, so it must be assigned before this screen
     * starts. initData does nothing when it is empty, and the same value is handed to
     * PlayFullActivity and to the converter.
     */
    public static String videoPath;
    private Dialog myRenameDialog;
    private Dialog myFormatTurnDialog;
    /**
     * Extension label chosen from the five format buttons. It stays empty until one is tapped, and
     * startConv refuses to run while it is empty.
     */
    private String selFormat = "";
    private Dialog myFblDialog;
    private Dialog myMlDialog;
    private Dialog myZlDialog;
    /**
     * Labels committed by the confirm buttons of the resolution, bitrate and frame-rate dialogs,
     * for example "720P", "2000kbps" or "30fps". getWidth, getHeight, getMl and startConv parse
     * these exact strings, so they must match the labels added in the dialog builders.
     */
    private String selFbl = "";
    private String selMl = "";
    private String selZl = "";
    private EditText dialogRename;
    /**
     * Output base name without an extension. Only the rename dialog's confirm button sets it, and
     * an empty string blocks conversion.
     */
    private String newName = "";
    private TextView dialogFormatTurnTitle;
    private TextView dialogFormatTurnText;
    private TextView dialogFormatPro;
    private ProgressBar pbFormat;
    private TextView dialogFormatTurnComp;
    private List<FormatBean> fblList = new ArrayList<>();
    private List<FormatBean> mlList = new ArrayList<>();
    private List<FormatBean> zlList = new ArrayList<>();
    private FormatAdapter fblAdapter;
    private FormatAdapter mlAdapter;
    private FormatAdapter zlAdapter;
    /**
     * Index of the highlighted row in the resolution, bitrate and frame-rate lists. Each starts at
     * 0 because each builder marks its first row selected, and onItemClickCallback unmarks the old
     * index before moving it.
     */
    private int oldPosition1 = 0;
    private int oldPosition2 = 0;
    private int oldPosition3 = 0;
    /**
     * Recreated by setPlayer on each resume. startTime and stopTime post and remove the progress
     * ticker on it, so setPlayer must run before startTime.
     */
    private Handler mHandler;
    /**
     * Duration from MediaUtil, used in setPlayer to size the progress bar.
     */
    private long videoLength;

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void initData() {
        // Without a path there is nothing to probe, so the labels below stay as the layout defines
        // them.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        videoLength = MediaUtil.getDuration(videoPath);
        String fileName = FileUtils.getFileName(videoPath);
        // The extension is whatever follows the last dot. For "clip.mov", lastIndexOf gives 4, so
        // the substring from 5 yields "mov". A name with no dot gives -1 + 1 = 0, and the whole
        // name is shown.
        int lastP = fileName.lastIndexOf(".") + 1;
        String format = fileName.substring(lastP, fileName.length());
        // These are prompts, not values; the real choices remain empty strings until they are
        // confirmed in their dialogs.
        mDataBinding.tvFileName.setText(getString(R.string.please_input_name));
        mDataBinding.tvFormatZl.setText(getString(R.string.please_sel_zl));
        mDataBinding.tvFormatFbl.setText(getString(R.string.please_sel_fbl));
        mDataBinding.tvFormatMl.setText(getString(R.string.please_sel_ml));
        mDataBinding.tvVideoSizeFormat.setText(getString(R.string.play_format_text2) + format);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        mDataBinding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoFormatActivity.this.onBackPressed();
            }
        });
        // Every control below routes through onClickCallback. The choose-format row gets a null
        // listener, so the row itself ignores taps and only its format buttons react.
        mDataBinding.ivVideoPlay.setOnClickListener(this);
        mDataBinding.llFileName.setOnClickListener(this);
        mDataBinding.llChooseFormat.setOnClickListener(null);
        mDataBinding.tvFormatMp4.setOnClickListener(this);
        mDataBinding.tvFormat3gp.setOnClickListener(this);
        mDataBinding.tvFormatAvi.setOnClickListener(this);
        mDataBinding.tvFormatMkv.setOnClickListener(this);
        mDataBinding.tvFormatMov.setOnClickListener(this);
        mDataBinding.llFbl.setOnClickListener(this);
        mDataBinding.llMl.setOnClickListener(this);
        mDataBinding.llZl.setOnClickListener(this);
        mDataBinding.ivPlayFull.setOnClickListener(this);
        mDataBinding.ivVideoFormatStart.setOnClickListener(this);
        // The three pickers are built once here and reused, unlike the rename and progress
        // dialogs, which are rebuilt on each use.
        fblDialog();
        mlDialog();
        zlDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the player on each resume reloads the video and registers the completion
        // listener again. Seeking to 1 ms shows the first frame before playback restarts with the
        // pause icon.
        setPlayer();
        mDataBinding.ivVideoPlay.setImageResource(R.drawable.zanting1);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the ticker while paused stops it from polling the VideoView in the background;
        // onResume posts it again.
        stopTime();
    }

    @Override
    public void onClickCallback(View v) {
        // Rapid repeat taps are dropped before any case runs.
        if (FastClickUtil.isFastClick()) return;
        // Cases that open a picker only assign this variable, and the single show call after the
        // switch displays it.
        Dialog dialog = null;
        switch (v.getId()) {
            case R.id.ivPlayFull:
                // The full-screen player reads these static fields when it starts, so they are set
                // before it is launched.
                PlayFullActivity.videoPath = videoPath;
                PlayFullActivity.type = 1;
                startActivity(PlayFullActivity.class);
                break;
            case R.id.ivDialogFblCancel:
                myFblDialog.dismiss();
                break;
            case R.id.ivDialogFblConfirm:
                // Confirm reads the highlighted row rather than a passed value. A row that is
                // tapped and then cancelled stays highlighted, but selFbl keeps its old value
                // until the next confirm. The bitrate and frame-rate cases below follow the same
                // pattern.
                selFbl = fblAdapter.getItem(oldPosition1).getStr();
                mDataBinding.tvFormatFbl.setText(selFbl);
                myFblDialog.dismiss();
                break;
            case R.id.ivDialogMlCancel:
                myMlDialog.dismiss();
                break;
            case R.id.ivDialogMlConfirm:
                selMl = mlAdapter.getItem(oldPosition2).getStr();
                mDataBinding.tvFormatMl.setText(selMl);
                myMlDialog.dismiss();
                break;
            case R.id.ivDialogZlCancel:
                myZlDialog.dismiss();
                break;
            case R.id.ivDialogZlConfirm:
                selZl = zlAdapter.getItem(oldPosition3).getStr();
                mDataBinding.tvFormatZl.setText(selZl);
                myZlDialog.dismiss();
                break;
            case R.id.ivDialogFormatRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogFormatRenameConfirm:
                // The typed text is taken as is. An empty entry leaves newName empty, and
                // startConv will later refuse to convert.
                newName = dialogRename.getText().toString();
                mDataBinding.tvFileName.setText(newName);
                myRenameDialog.dismiss();
                break;
            case R.id.ivVideoFormatStart:
                // The progress dialog is rebuilt first so its bar and texts start fresh, but
                // comVideo shows it only after startConv's checks pass. Returning skips the shared
                // show step, which would have nothing to show here anyway.
                formatTurnDialog();
                startConv();
                return;
            case R.id.ivVideoPlay:
                // The icon, the VideoView and the ticker are toggled together, so the progress bar
                // only updates while the video plays.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivVideoPlay.setImageResource(R.drawable.bofang1);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoPlay.setImageResource(R.drawable.zanting1);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.tvFormatMp4:
                // clearFormat resets all five buttons, so only the button just tapped keeps the
                // selected background.
                clearFormat();
                mDataBinding.tvFormatMp4.setBackgroundResource(R.drawable.shape_sel_format);
                selFormat = "mp4";
                break;
            case R.id.tvFormat3gp:
                clearFormat();
                mDataBinding.tvFormat3gp.setBackgroundResource(R.drawable.shape_sel_format);
                selFormat = "3gp";
                break;
            case R.id.tvFormatAvi:
                clearFormat();
                mDataBinding.tvFormatAvi.setBackgroundResource(R.drawable.shape_sel_format);
                selFormat = "avi";
                break;
            case R.id.tvFormatMkv:
                clearFormat();
                mDataBinding.tvFormatMkv.setBackgroundResource(R.drawable.shape_sel_format);
                selFormat = "mkv";
                break;
            case R.id.tvFormatMov:
                clearFormat();
                mDataBinding.tvFormatMov.setBackgroundResource(R.drawable.shape_sel_format);
                selFormat = "mov";
                break;
            case R.id.llFbl:
                dialog = myFblDialog;
                break;
            case R.id.llMl:
                dialog = myMlDialog;
                break;
            case R.id.llZl:
                dialog = myZlDialog;
                break;
            case R.id.llFileName:
                // The rename dialog is rebuilt on each open, so its extension label reflects the
                // format currently chosen.
                renameDialog();
                dialog = myRenameDialog;
                break;
            case R.id.tvDialogFormatTurnComp:
                // Going to the home screen and finishing this activity closes the conversion flow
                // once the user acknowledges completion.
                myFormatTurnDialog.dismiss();
                startActivity(HomeActivity.class);
                finish();
                break;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    private void clearFormat() {
        mDataBinding.tvFormatMov.setBackgroundResource(R.drawable.shape_format);
        mDataBinding.tvFormatMp4.setBackgroundResource(R.drawable.shape_format);
        mDataBinding.tvFormatMkv.setBackgroundResource(R.drawable.shape_format);
        mDataBinding.tvFormatAvi.setBackgroundResource(R.drawable.shape_format);
        mDataBinding.tvFormat3gp.setBackgroundResource(R.drawable.shape_format);
    }

    private void startConv() {
        // The checks run in this order, so the toast names the first missing choice: format, name,
        // resolution, bitrate, then frame rate.
        if (TextUtils.isEmpty(selFormat)) {
            ToastUtils.showShort(R.string.please_sel_format);
            return;
        }
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.showShort(R.string.please_input_name);
            return;
        }
        if (TextUtils.isEmpty(selFbl)) {
            ToastUtils.showShort(R.string.please_sel_fbl);
            return;
        }
        if (TextUtils.isEmpty(selMl)) {
            ToastUtils.showShort(R.string.please_sel_ml);
            return;
        }
        if (TextUtils.isEmpty(selZl)) {
            ToastUtils.showShort(R.string.please_sel_zl);
            return;
        }
        // Disabling the button stops a second tap from starting another conversion. The
        // converter's success and error callbacks and saveVideo's accept enable it again.
        mDataBinding.ivVideoFormatStart.setEnabled(false);
        // The frame rate is parsed from its label by stripping "fps", so "30fps" becomes 30.
        // Resolution and bitrate go through lookup methods keyed by the same labels.
        comVideo(getWidth(), getHeight(), getMl(), Integer.parseInt(selZl.replace("fps", "")), getFormat());
    }

    /**
     * dw and dh are in pixels, rate is in bits per second as returned by getMl, and frameRate in
     * frames per second. The suffix is passed through so the saved copy gets the chosen extension.
     */
    private void comVideo(int dw, int dh, int rate, int frameRate, final String suffix) {
        myFormatTurnDialog.show();
        // Results arrive through the listener: progress drives the dialog, an error closes it with
        // a toast, and success passes the output path on to saveVideo.
        ConvertHelper.converter.convert(videoPath, dw, dh, rate, frameRate, new ConvertListener() {
            @Override
            public void onSuccess(String hintPath) {
                mDataBinding.ivVideoFormatStart.setEnabled(true);
                saveVideo(hintPath, suffix);
            }

            @Override
            public void onError(String msg) {
                // The dialog was made non-cancelable, so it has to be dismissed here, or the
                // screen would stay covered after a failure.
                myFormatTurnDialog.dismiss();
                mDataBinding.ivVideoFormatStart.setEnabled(true);
                ToastUtils.showShort(R.string.conv_def);
            }

            @Override
            public void onProgress(int cur) {
                // cur is treated as a percentage that both the bar and the label show. Reaching
                // exactly 100 swaps in the completion texts and reveals the completion button,
                // whose click ends the flow.
                pbFormat.setProgress(cur);
                dialogFormatPro.setText(cur + getString(R.string.unit_percent));
                if (cur == 100) {
                    dialogFormatTurnComp.setVisibility(View.VISIBLE);
                    dialogFormatTurnTitle.setText(getString(R.string.format_comp_title));
                    dialogFormatTurnText.setText(getString(R.string.format_comp_tip));
                }
            }
        });
    }

    /**
     * convertedPath is the converter's output. The file is copied into /myTemp under a generated
     * name off the main thread. It is then renamed to newName plus suffix in accept and published
     * to public storage.
     */
    private void saveVideo(String convertedPath, String suffix) {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String videoName = FileUtil.generateFilePath("/myTemp", suffix);
                File srcFile = FileUtils.getFileByPath(convertedPath);
                File destFile = FileUtils.getFileByPath(videoName);
                // If srcFile is null, nothing is copied, yet the generated path is still emitted,
                // so accept has to check that the file exists.
                if (srcFile != null) {
                    FileUtils.copy(srcFile, destFile);
                }
                emitter.onNext(videoName);
            }

            @Override
            public void accept(String videoPath) {
                // The parameter here shadows the static videoPath field, so it names the copied
                // file, not the source. The rename happens only when that file exists, the joined
                // name is not whitespace-only, and it differs from the file's current name.
                String newNameWithSuffix = newName + suffix;
                File videoFile = FileUtils.getFileByPath(videoPath);
                if (videoFile != null && videoFile.exists()) {
                    if (!StringUtils.isSpace(newNameWithSuffix)) {
                        if (!newNameWithSuffix.equals(videoFile.getName())) {
                            File targetFile = new File(videoFile.getParent() + File.separator + newNameWithSuffix);
                            // An earlier file with the requested name is replaced by this one.
                            if (!targetFile.exists() || targetFile.delete()) {
                                videoFile.renameTo(targetFile);
                            }
                        }
                    }
                }
                // The path given to the public copy is built from the internal files directory,
                // /myTemp and the new name, independent of the path this callback received.
                String newPath = PathUtils.getInternalAppFilesPath() + "/myTemp/" + newName + suffix;
                FileP2pUtil.copyPrivateVideoToPublic(mContext, newPath);
                mDataBinding.ivVideoFormatStart.setEnabled(true);
            }
        });
    }

    /**
     * Maps the resolution label to a width in pixels: "720P" gives 1280, paired with getHeight's
     * 720. A label not listed yields 0.
     */
    private int getWidth() {
        if (selFbl.equals("2k")) {
            return 2560;
        } else if (selFbl.equals("1080P")) {
            return 1920;
        } else if (selFbl.equals("720P")) {
            return 1280;
        } else if (selFbl.equals("540P")) {
            return 960;
        } else if (selFbl.equals("480P")) {
            return 640;
        }
        return 0;
    }

    /**
     * Height for the same labels as getWidth, and the two must be kept in step; for example, "2k"
     * gives 2560 by 1440.
     */
    private int getHeight() {
        if (selFbl.equals("2k")) {
            return 1440;
        } else if (selFbl.equals("1080P")) {
            return 1080;
        } else if (selFbl.equals("720P")) {
            return 720;
        } else if (selFbl.equals("540P")) {
            return 540;
        } else if (selFbl.equals("480P")) {
            return 480;
        }
        return 0;
    }

    /**
     * Converts the bitrate label to bits per second using 1024 per k: "2000kbps" gives 2000 × 1024
     * = 2,048,000. A label not listed yields 0.
     */
    private int getMl() {
        if (selMl.equals("250kbps")) {
            return 250 * 1024;
        } else if (selMl.equals("2000kbps")) {
            return 2000 * 1024;
        } else if (selMl.equals("5000kbps")) {
            return 5000 * 1024;
        } else if (selMl.equals("8000kbps")) {
            return 8000 * 1024;
        }
        return 0;
    }

    private String getFormat() {
        // Starting with the MP4 suffix means an unmatched selFormat still yields one. Each
        // button's lowercase label picks the matching VideoFormat entry.
        String suffix = VideoFormat.MP4.getSuffix();
        if (selFormat.equals("mp4")) {
            suffix = VideoFormat.MP4.getSuffix();
        } else if (selFormat.equals("avi")) {
            suffix = VideoFormat.AVI.getSuffix();
        } else if (selFormat.equals("mkv")) {
            suffix = VideoFormat.MKV.getSuffix();
        } else if (selFormat.equals("3gp")) {
            suffix = VideoFormat.THREE_GP.getSuffix();
        } else if (selFormat.equals("mov")) {
            suffix = VideoFormat.MOV.getSuffix();
        }
        return suffix;
    }

    /**
     * Builds the resolution picker: a dialog anchored to the bottom, 90% of the screen wide and
     * raised 50 px. Its confirm and cancel buttons and its list taps feed back into this
     * activity's callbacks. The first row starts selected to match oldPosition1 = 0.
     */
    private void fblDialog() {
        myFblDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_fbl, null);
        myFblDialog.setContentView(inflate);
        myFblDialog.setCancelable(true);
        Window window = myFblDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * dm.widthPixels);
        lp.y = 50;
        window.setAttributes(lp);
        ImageView ivDialogFblConfirm = inflate.findViewById(R.id.ivDialogFblConfirm);
        ImageView ivDialogFblCancel = inflate.findViewById(R.id.ivDialogFblCancel);
        ivDialogFblConfirm.setOnClickListener(this);
        ivDialogFblCancel.setOnClickListener(this);
        StkRecycleView rvDialogFormatList = inflate.findViewById(R.id.rvDialogFormatList);
        rvDialogFormatList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        fblAdapter = new FormatAdapter();
        rvDialogFormatList.setAdapter(fblAdapter);
        fblList.add(new FormatBean("2k", true));
        fblList.add(new FormatBean("1080P", false));
        fblList.add(new FormatBean("720P", false));
        fblList.add(new FormatBean("540P", false));
        fblList.add(new FormatBean("480P", false));
        fblAdapter.setList(fblList);
        fblAdapter.setOnItemClickListener(this);
    }

    /**
     * Same construction as fblDialog for the bitrate labels. The first label, 250kbps, is
     * preselected to match oldPosition2.
     */
    private void mlDialog() {
        myMlDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ml, null);
        myMlDialog.setContentView(inflate);
        myMlDialog.setCancelable(true);
        Window window = myMlDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * dm.widthPixels);
        lp.y = 50;
        window.setAttributes(lp);
        ImageView ivDialogMlConfirm = inflate.findViewById(R.id.ivDialogMlConfirm);
        ImageView ivDialogMlCancel = inflate.findViewById(R.id.ivDialogMlCancel);
        ivDialogMlConfirm.setOnClickListener(this);
        ivDialogMlCancel.setOnClickListener(this);
        StkRecycleView rvDialogFormatList = inflate.findViewById(R.id.rvDialogFormatList);
        rvDialogFormatList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mlAdapter = new FormatAdapter();
        rvDialogFormatList.setAdapter(mlAdapter);
        mlList.add(new FormatBean("250kbps", true));
        mlList.add(new FormatBean("2000kbps", false));
        mlList.add(new FormatBean("5000kbps", false));
        mlList.add(new FormatBean("8000kbps", false));
        mlAdapter.setList(mlList);
        mlAdapter.setOnItemClickListener(this);
    }

    /**
     * Frame-rate picker built the same way. Its labels must keep the "fps" suffix, because
     * startConv strips it before parsing the number.
     */
    private void zlDialog() {
        myZlDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_zl, null);
        myZlDialog.setContentView(inflate);
        myZlDialog.setCancelable(true);
        Window window = myZlDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * dm.widthPixels);
        lp.y = 50;
        window.setAttributes(lp);
        ImageView ivDialogZlConfirm = inflate.findViewById(R.id.ivDialogZlConfirm);
        ImageView ivDialogZlCancel = inflate.findViewById(R.id.ivDialogZlCancel);
        ivDialogZlConfirm.setOnClickListener(this);
        ivDialogZlCancel.setOnClickListener(this);
        StkRecycleView rvDialogFormatList = inflate.findViewById(R.id.rvDialogFormatList);
        rvDialogFormatList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        zlAdapter = new FormatAdapter();
        rvDialogFormatList.setAdapter(zlAdapter);
        zlList.add(new FormatBean("80fps", true));
        zlList.add(new FormatBean("50fps", false));
        zlList.add(new FormatBean("40fps", false));
        zlList.add(new FormatBean("30fps", false));
        zlList.add(new FormatBean("20fps", false));
        zlAdapter.setList(zlList);
        zlAdapter.setOnItemClickListener(this);
    }

    /**
     * Creates a new dialog on every open and reassigns dialogRename, so the confirm case reads the
     * input of the dialog now shown. The label beside the input shows the chosen format, or the
     * source extension when no format is chosen yet.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_format_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * dm.widthPixels);
        lp.y = 50;
        window.setAttributes(lp);
        ImageView ivDialogFormatCancel = inflate.findViewById(R.id.ivDialogFormatRenameCancel);
        ImageView ivDialogFormatConfirm = inflate.findViewById(R.id.ivDialogFormatRenameConfirm);
        TextView tvDialogFormat = inflate.findViewById(R.id.tvDialogFormat);
        dialogRename = inflate.findViewById(R.id.etDialogFormatRename);
        // Same last-dot extraction as initData, so a name without a dot shows the whole name after
        // the added dot.
        String fileName = FileUtils.getFileName(videoPath);
        int lastP = fileName.lastIndexOf(".") + 1;
        String fileFormat = fileName.substring(lastP, fileName.length());
        tvDialogFormat.setText("." + fileFormat);
        tvDialogFormat.setText(selFormat.isEmpty() ? "." + fileFormat : "." + selFormat);
        ivDialogFormatCancel.setOnClickListener(this);
        ivDialogFormatConfirm.setOnClickListener(this);
    }

    /**
     * Conversion progress dialog, rebuilt each time start is tapped so its bar and texts reset. It
     * cannot be cancelled, so only the completion button or an error closes it.
     */
    private void formatTurnDialog() {
        myFormatTurnDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_format_turn, null);
        myFormatTurnDialog.setContentView(inflate);
        myFormatTurnDialog.setCancelable(false);
        Window window = myFormatTurnDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.9 * dm.widthPixels);
        lp.y = 50;
        window.setAttributes(lp);
        dialogFormatTurnTitle = inflate.findViewById(R.id.tvDialogFormatTurnTitle);
        dialogFormatTurnText = inflate.findViewById(R.id.tvDialogFormatTurnText);
        dialogFormatPro = inflate.findViewById(R.id.tvDialogFormatPro);
        dialogFormatTurnComp = inflate.findViewById(R.id.tvDialogFormatTurnComp);
        pbFormat = inflate.findViewById(R.id.pbFormat);
        dialogFormatTurnComp.setOnClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (baseQuickAdapter == fblAdapter) {
            fblAdapter.getItem(oldPosition1).setSelect(false);
            fblAdapter.notifyItemChanged(oldPosition1);
            oldPosition1 = position;
            fblAdapter.getItem(position).setSelect(true);
            fblAdapter.notifyItemChanged(position);
        } else if (baseQuickAdapter == mlAdapter) {
            mlAdapter.getItem(oldPosition2).setSelect(false);
            mlAdapter.notifyItemChanged(oldPosition2);
            oldPosition2 = position;
            mlAdapter.getItem(position).setSelect(true);
            mlAdapter.notifyItemChanged(position);
        } else if (baseQuickAdapter == zlAdapter) {
            zlAdapter.getItem(oldPosition3).setSelect(false);
            zlAdapter.notifyItemChanged(oldPosition3);
            oldPosition3 = position;
            zlAdapter.getItem(position).setSelect(true);
            zlAdapter.notifyItemChanged(position);
        }
    }

    /**
     * This runs on every onResume and creates a fresh Handler each time. onPause has already
     * removed the ticker from the previous one.
     */
    private void setPlayer() {
        mHandler = new Handler();
        Log.e(Oscillator.TAG, "setPlayer: " + TimeUtils.millis2String(videoLength, "ss"));
        // The bar's maximum is the duration divided by 1000, matching the ticker, which divides
        // the millisecond position by 1000, so both work in whole seconds.
        mDataBinding.vpQuick.setMax((int) (videoLength / 1000));
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        // At the end of playback, the bar and icon reset and the ticker stops, so a later tap on
        // play restarts both from the first frame.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mDataBinding.vpQuick.setProgress(0);
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.bofang1);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
    }

    private void startTime() {
        // Posting without a delay runs the first update at once; the task then reschedules itself.
        mHandler.post(mTaskUpdateTime);
    }

    // 定时任务：展示视频的播放进度
    private final Runnable mTaskUpdateTime = new Runnable() {
        // Reschedules itself every 500 ms on mHandler until stopTime removes it, so the bar lags
        // the video by at most that interval.
        @Override
        public void run() {
            // 获取和展示视频的当前播放进度
            mDataBinding.vpQuick.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            // 把该任务再延迟500毫秒
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Removing a task that is not queued has no effect, so both onPause and the completion
     * listener can call this.
     */
    private void stopTime() {
        // 视频停止播放时要移除定时任务
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

}
