/*
 * Receives the casting SDK's bind result and stores it on the owning CastManager. It then reports
 * the result through the attached ProFragment on the main thread. On success it marks the SDK as
 * initialized, shows a search dialog and starts a device browse.
 */
package screencast;

import com.blankj.utilcode.util.ToastUtils;
import com.hpplay.sdk.source.api.IBindSdkListener;

import flc.ast.fragment.ProFragment;
import flc.ast.fragment.ProFragment.DeviceCallback;

import gzry.yysp.lopqr.R;

import state.ConnectionState;

public class SdkBindListener implements IBindSdkListener {

    public final CastManager owner;

    public SdkBindListener(CastManager mgr) {
        this.owner = mgr;
    }

    @Override
    public void onBindCallback(final boolean success) {

        // Stored at once, before posting, so bound is updated even when no fragment is attached.
        owner.bound = success;

        CastManager.post(owner, new Runnable() {
            @Override
            public void run() {
                CastManager.FragmentCallback callback = owner.callback;
                if (callback != null) {
                    ProFragment fragment = ((DeviceCallback) callback).fragment;
                    fragment.dismissDialog();
                    ToastUtils.showShort(fragment.getString(success ? R.string.init_suc : R.string.init_def));
                    if (success) {
                        ConnectionState.sdkInitialized = true;
                        fragment.isSearch = true;
                        fragment.showDialog(fragment.getString(R.string.search_ing));
                        // The search dialog shown just before stays up until something dismisses
                        // it, such as a browse result.
                        fragment.mCastScreenManager.sdk.startBrowse();
                    } else {
                        ConnectionState.sdkInitialized = false;
                    }
                }
            }
        });
    }
}
