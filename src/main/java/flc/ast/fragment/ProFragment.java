/*
 * Runs the cast tab on top of the shared CastManager. onViewCreated registers a DeviceCallback
 * that points back at this fragment, wires the device list and the four buttons, and then starts
 * the SDK bind behind a loading dialog. While the manager is not bound, the search button binds
 * again; otherwise it starts one browse, guarded by isSearch. The three media buttons set the
 * static SelMediaActivity.type and open the picker. Tapping a device toggles its connection and
 * redraws the list, and onDestroyView clears the callback set in onViewCreated.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import flc.ast.BaseAc;
import flc.ast.activity.SelMediaActivity;
import flc.ast.adapter.DeviceAdapter;
import flc.ast.databinding.FragmentProBinding;

import gzry.yysp.lopqr.R;

import screencast.CastManager;
import screencast.SdkBindListener;

/**
 * The cast tab: binds the cast SDK, lists the devices found, connects or disconnects one, and
 * opens the pickers that cast pictures, videos and audio.
 */
public class ProFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    /**
     * True once a browse has been started from the search button; while it is true, further taps
     * start no new browse.
     */
    public boolean isSearch;
    public DeviceAdapter deviceAdapter;
    public FragmentProBinding mDataBinding;
    /**
     * The singleton from CastManager.getInstance. This class uses its bound flag, its sdk and its
     * callback field.
     */
    public CastManager mCastScreenManager;

    /**
     * Registered with CastManager, which reaches this fragment through it.
     */
    public static class DeviceCallback extends CastManager.FragmentCallback {

        /**
         * Held strongly, so the callback has to be cleared in onDestroyView to let go of the
         * fragment.
         */
        public final ProFragment fragment;

        public DeviceCallback(ProFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is built by hand from the inflated view. attachToRoot is false because the
        // fragment manager adds the returned root itself.
        mDataBinding = new FragmentProBinding(inflater.inflate(R.layout.fragment_pro, container, false));
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCastScreenManager = CastManager.getInstance();
        // Set before bind() runs, so the callback is already in place when the bind starts.
        mCastScreenManager.callback = new DeviceCallback(this);
        deviceAdapter = new DeviceAdapter();
        mDataBinding.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this);
        mDataBinding.tvSearch.setOnClickListener(this);
        mDataBinding.tvCastPic.setOnClickListener(this);
        mDataBinding.tvCastVideo.setOnClickListener(this);
        mDataBinding.tvCastAudio.setOnClickListener(this);
        // Called last, after the list and listeners are ready to show what the bind and browse
        // produce.
        bind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCastScreenManager.callback = null;
    }

    private void bind() {
        showDialog(getString(R.string.init_ing));
        // CastTest shows that after onBindCallback(true) on this listener,
        // ConnectionState.sdkInitialized is true and the device list holds the devices found.
        mCastScreenManager.sdk.bindSdk(getContext(), CastManager.appId, CastManager.appKey, new SdkBindListener(mCastScreenManager));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSearch) {
            // Not bound yet: bind again, which browses once it succeeds.
            if (!mCastScreenManager.bound) {
                bind();
            } else if (!isSearch) {
                isSearch = true;
                showDialog(getString(R.string.search_ing));
                mCastScreenManager.sdk.startBrowse();
            }
            return;
        }
        // Any other clicked view is one of the media buttons: picture gives 1, video gives 2, and
        // anything else, here audio, gives 3. SelMediaActivity reads this static when it starts,
        // so it must be set before the start.
        SelMediaActivity.type = v.getId() == R.id.tvCastPic ? 1 : v.getId() == R.id.tvCastVideo ? 2 : 3;
        ((BaseAc<?>) requireActivity()).startActivity(SelMediaActivity.class);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        LelinkServiceInfo info = deviceAdapter.getItem(position);
        // The row's current mark decides the action: an unconnected device is connected and a
        // connected one is disconnected.
        boolean connect = !info.isConnect();
        if (connect) {
            mCastScreenManager.sdk.connect(info);
        } else {
            mCastScreenManager.sdk.disconnect(info);
        }
        // One device at a time is marked connected.
        for (LelinkServiceInfo device : deviceAdapter.getData()) {
            // Example: A is marked connected and B is not. Tapping B sends connect(B), clears A's
            // mark and marks B, so only B shows connected. The marks are set here right after the
            // call, not from its result.
            device.setConnect(false);
        }
        info.setConnect(connect);
        // A full redraw, because the loop may have changed any row.
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Both dialog helpers cast the host to BaseAc, so the fragment must live in a BaseAc or the
     * cast throws ClassCastException. requireActivity throws if the fragment is detached.
     */
    public void showDialog(String text) {
        ((BaseAc<?>) requireActivity()).showDialog(text);
    }

    public void dismissDialog() {
        ((BaseAc<?>) requireActivity()).dismissDialog();
    }
}
