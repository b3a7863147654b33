/*
 * Holds one process-wide casting session. It creates the casting SDK object, registers browse and
 * connection listeners on it, and turns each SDK callback into UI updates on the ProFragment
 * reached through callback. Every listener hops to the main thread through handler before it
 * touches the fragment, and each one skips its UI work when callback is null. Shared state lives
 * both here (bound, connectedDevice) and in the static ConnectionState fields: the browse handler
 * reads them to mark the connected device, and the connect handlers write them. SdkBindListener
 * sets bound and, on success, asks for a device browse.
 */
package screencast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import flc.ast.fragment.ProFragment;
import flc.ast.fragment.ProFragment.DeviceCallback;

import gzry.yysp.lopqr.R;

import state.ConnectionState;

import java.util.List;

public class CastManager {

    /**
     * Filled lazily by getInstance and stays null until the first call.
     */
    public static CastManager instance = null;
    public LelinkSourceSDK sdk;
    /**
     * Must hold a ProFragment.DeviceCallback, because every handler casts it to that type to reach
     * the fragment. It is read inside each posted runnable, so the value current when the runnable
     * runs is the one used.
     */
    public FragmentCallback callback;
    /**
     * Bound to the main looper so posted runnables run on the UI thread, whatever thread the SDK
     * calls back on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by SdkBindListener with the bind result, and false until that callback arrives.
     */
    public boolean bound = false;

    public Context context = Utils.getApp();

    public static String appId = "YOUR_APP_ID";
    public static String appKey = "YOUR_APP_KEY";

    /**
     * Set from the latest onConnect and nulled in onDisconnect before any UI work is posted, so it
     * changes even when no fragment is attached.
     */
    public LelinkServiceInfo connectedDevice;

    /**
     * Empty marker type; the handlers only use it by casting it to ProFragment.DeviceCallback.
     */
    public abstract static class FragmentCallback {

    }

    /**
     * synchronized stops two threads that both see null on the first call from each building a
     * manager.
     */
    public static synchronized CastManager getInstance() {
        if (instance == null) {
            instance = new CastManager();
        }
        return instance;
    }

    public CastManager() {
        this.sdk = new LelinkSourceSDK();
        // Result codes: 1 fills the device list, 3 shows search_over, -1 and -2 show auth_def, and
        // any other code only ends the search state, with no toast.
        sdk.setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, final List<LelinkServiceInfo> lelinkServiceInfos) {
                post(CastManager.this, new Runnable() {
                    @Override
                    public void run() {
                        FragmentCallback current = callback;
                        if (current != null) {
                            ProFragment fragment = ((DeviceCallback) current).fragment;
                            // The dialog is dismissed and isSearch cleared for every result code,
                            // including the codes that return early below.
                            fragment.dismissDialog();
                            fragment.isSearch = false;
                            if (resultCode == 1) {
                                // Without an adapter the list cannot be filled, so the empty tip
                                // is shown instead, even though devices were reported.
                                if (fragment.deviceAdapter != null) {
                                    fragment.mDataBinding.searchTip.setVisibility(View.GONE);
                                    fragment.mDataBinding.deviceList.setVisibility(View.VISIBLE);
                                    fragment.deviceAdapter.setList(lelinkServiceInfos);
                                    // Mark the device that is currently connected
                                    for (int index = 0; index < lelinkServiceInfos.size(); index++) {
                                        // Matches by name only: when ConnectionState.deviceName is
                                        // "Room TV", every entry named "Room TV" is flagged, so
                                        // two devices sharing a name are both marked.
                                        if (TextUtils.equals(lelinkServiceInfos.get(index).getName(), ConnectionState.deviceName)) {
                                            lelinkServiceInfos.get(index).setConnect(true);
                                        }
                                    }
                                    // The connect flags are set after setList, so this refresh is
                                    // what makes them visible.
                                    fragment.deviceAdapter.notifyDataSetChanged();
                                } else {
                                    fragment.mDataBinding.emptyTip.setVisibility(View.VISIBLE);
                                    fragment.mDataBinding.deviceList.setVisibility(View.GONE);
                                }
                            } else {
                                int message;
                                if (resultCode == 3) {
                                    message = R.string.search_over;
                                } else {
                                    if (resultCode != -1 && resultCode != -2) {
                                        // Unknown codes stop here without a message.
                                        return;
                                    }
                                    message = R.string.auth_def;
                                }
                                ToastUtils.showShort(message);
                            }
                        }
                    }
                });
            }
        });

        sdk.setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(final LelinkServiceInfo lelinkServiceInfo, final int protocol) {
                connectedDevice = lelinkServiceInfo;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragmentCallback current = callback;
                        if (current != null) {
                            ProFragment fragment = ((DeviceCallback) current).fragment;
                            String agreement = fragment.getString(R.string.no_agreement);
                            // Protocols 1, 3 and 4 each pick their own label string, and any other
                            // value keeps no_agreement.
                            if (protocol == 1) {
                                agreement = fragment.getString(R.string.lelian_agreement);
                            } else if (protocol == 3) {
                                agreement = fragment.getString(R.string.dlna_agreement);
                            } else if (protocol == 4) {
                                agreement = fragment.getString(R.string.im_agreement);
                            }
                            String name;
                            // ConnectionState.connected becomes true only when a non-empty name
                            // was reported; an empty or null name stores "" as the device name.
                            if (!TextUtils.isEmpty(lelinkServiceInfo.getName())) {
                                ConnectionState.connected = true;
                                name = lelinkServiceInfo.getName();
                            } else {
                                ConnectionState.connected = false;
                                name = "";
                            }
                            ConnectionState.deviceName = name;
                            ToastUtils.showShort(fragment.getString(R.string.conn_device) + lelinkServiceInfo.getName()
                                    + fragment.getString(R.string.agreement_to) + agreement);
                        }
                    }
                });
            }

            @Override
            public void onDisconnect(final LelinkServiceInfo lelinkServiceInfo, final int what, final int extra) {
                connectedDevice = null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragmentCallback current = callback;
                        if (current != null) {
                            ProFragment fragment = ((DeviceCallback) current).fragment;
                            // Cleared for every what and extra pair, before the message is chosen.
                            ConnectionState.connected = false;
                            // Default text, kept for any what value not tested below; for example,
                            // what 212012 replaces it with the name plus wait_right.
                            String message = fragment.getString(R.string.break_device) + lelinkServiceInfo.getName();
                            if (what == 212012) {
                                message = lelinkServiceInfo.getName() + fragment.getString(R.string.wait_right);
                            } else if (what == 212000) {
                                int reason;
                                // For what 212000 the extra code picks the reason: 212013, 212014
                                // and 212015 map to their own strings, and any other extra falls
                                // back to conn_break.
                                switch (extra) {
                                    case 212013:
                                        reason = R.string.conn_refuse;
                                        break;
                                    case 212014:
                                        reason = R.string.saorao_request_over;
                                        break;
                                    case 212015:
                                        reason = R.string.black_list;
                                        break;
                                    default:
                                        reason = R.string.conn_break;
                                        break;
                                }
                                message = lelinkServiceInfo.getName() + fragment.getString(reason);
                            } else if (what == 212010) {
                                // For what 212010, only extra 212018 gives no_online; every other
                                // extra gives conn_def.
                                if (extra != 212018) {
                                    message = lelinkServiceInfo.getName() + fragment.getString(R.string.conn_def);
                                } else {
                                    message = lelinkServiceInfo.getName() + fragment.getString(R.string.no_online);
                                }
                            }
                            ToastUtils.showShort(message);
                        }
                    }
                });
            }
        });

    }

    // Runs the given task on the main thread
    public static void post(CastManager manager, Runnable runnable) {
        // The runnable is queued, not run inline, so it runs on a later loop pass even when the
        // caller is already on the main thread.
        manager.handler.post(runnable);
    }

}
