/**
 * Stand-in for the stark framework's permission helper (not served): maps stark's permission
 * names to Android ones and hands the asking to blankj PermissionUtils.
 */
package stark.common.basic.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StkPermissionHelper {

    public static abstract class ACallback {
        public void onGranted() {
        }

        /** everDenied: the user chose "don't ask again" for some permission. */
        public void onDenied(boolean everDenied) {
        }
    }

    public static Request permission(String... names) {
        return new Request(false, names);
    }

    /** All files access (SDK 30+), or WRITE_EXTERNAL_STORAGE below. */
    public static Request reqManageExternalStoragePermission() {
        return new Request(true);
    }

    public static class Request {
        private final boolean manage;
        private final String[] names;
        private ACallback callback = new ACallback() {
        };

        Request(boolean manage, String... names) {
            this.manage = manage;
            this.names = names;
        }

        /** The reason to show the user; the stand-in leaves the asking to the system dialog. */
        public Request reqPermissionDesc(String desc) {
            return this;
        }

        public Request callback(ACallback callback) {
            this.callback = callback;
            return this;
        }

        public void request() {
            if (!manage) {
                ask(toAndroid(names));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                ask(Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            } else if (Environment.isExternalStorageManager()) {
                callback.onGranted();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + Utils.getApp().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(intent);
                callback.onDenied(false);
            }
        }

        private void ask(List<String> permissions) {
            PermissionUtils.permission(permissions.toArray(new String[0]))
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            callback.onGranted();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            callback.onDenied(!deniedForever.isEmpty());
                        }
                    }).request();
        }
    }

    /** Expands stark's media names for this SDK level; other names pass unchanged. */
    private static List<String> toAndroid(String[] names) {
        boolean t = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        List<String> out = new ArrayList<>();
        for (String name : names) {
            if ("stark.permission.ACCESS_IMAGE_VIDEO".equals(name)) {
                if (t) {
                    out.add(Manifest.permission.READ_MEDIA_IMAGES);
                    out.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    out.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } else if ("stark.permission.ACCESS_AUDIO".equals(name)) {
                out.add(t ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                out.add(name);
            }
        }
        return out;
    }
}
