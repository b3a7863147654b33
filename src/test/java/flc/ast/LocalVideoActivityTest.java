/*
 * Tests LocalVideoActivity against MediaProvider rows. The first test grants read permissions up
 * front and checks that an empty scan shows the empty view in place of the list. The second leaves
 * the permission ungranted, so the activity asks through blankj's UtilsTransActivity, and the test
 * answers that request as granted. It then takes one real cache file through collect, uncollect,
 * share, delete and play, with StrictMode guarding the share.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import flc.ast.activity.LocalVideoActivity;
import flc.ast.activity.PlayActivity;

import gzry.yysp.lopqr.R;

import store.CollectStore;

/** Local videos: the scan lists them, and a row collects, shares, deletes and plays its video. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoActivityTest {

    @Test
    public void emptyScanShowsEmptyView() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        LocalVideoActivity activity = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
        TestUtil.idleUntil(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rvVideo).getVisibility());
    }

    @Test
    public void listsCollectsSharesDeletesAndPlays() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication()); // Robolectric makes an application per test; blankj keeps its first
        SPUtils.getInstance().clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.mp4");
        // createNewFile returns false if the file already exists, so a leftover file fails the
        // test here.
        assertTrue(video.createNewFile());
        // The row holds id 7, the path, the display name and a duration of 65000 ms, which the row
        // shows as 01:05.
        MediaProvider.rows.add(new Object[]{7L, video.getPath(), "trip.mp4", 65000L});
        LocalVideoActivity activity = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
        // The media permission is asked through blankj's declared UtilsTransActivity; the user grants it.
        Intent ask = shadowOf(activity.getApplication()).getNextStartedActivity();
        // A non-null resolve shows that UtilsTransActivity is declared in the manifest; without it
        // the permission request could not start.
        assertNotNull(activity.getPackageManager().resolveActivity(ask, 0));
        Activity trans = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(trans).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A zero-filled int array means every permission is granted, since PERMISSION_GRANTED is
        // 0.
        trans.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        RecyclerView list = activity.findViewById(R.id.rvVideo);
        TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = TestUtil.row(list, 0);
        assertEquals("trip.mp4", ((TextView) row.findViewById(R.id.tvVideoItemName)).getText().toString());
        assertEquals("01:05", ((TextView) row.findViewById(R.id.tvVideoItemLength)).getText().toString());
        assertEquals(R.drawable.wsc1, TestUtil.icon(row.findViewById(R.id.ivVideoItemCollect)));

        // Collect, then the rescan marks the row; a second tap removes it again.
        row.findViewById(R.id.ivVideoItemCollect).performClick();
        TestUtil.idleUntil(() -> TestUtil.icon(TestUtil.row(list, 0).findViewById(R.id.ivVideoItemCollect)) == R.drawable.ysc1);
        // The collect is stored under the video's file path.
        assertEquals(video.getPath(), CollectStore.getCollects().get(0).getPath());
        TestUtil.row(list, 0).findViewById(R.id.ivVideoItemCollect).performClick();
        TestUtil.idleUntil(() -> TestUtil.icon(TestUtil.row(list, 0).findViewById(R.id.ivVideoItemCollect)) == R.drawable.wsc1);
        assertTrue(CollectStore.getCollects().isEmpty());

        // Share leaves the app with a content uri, as Android 7+ requires of a file.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        TestUtil.row(list, 0).findViewById(R.id.ivVideoItemShare).performClick();
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The authority is the package name plus blankj's utilcode.fileprovider, and cache_path
        // maps the cache directory, so trip.mp4 in the cache becomes this uri.
        assertEquals("content://gzry.yysp.lopqr.utilcode.fileprovider/cache_path/trip.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Delete asks first, then needs all-files access, then deletes the content uri after 500 ms.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        TestUtil.row(list, 0).findViewById(R.id.ivVideoItemDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ivDialogDeleteRight).performClick();
        // Confirming starts the delayed delete. The wait ends once MediaProvider has recorded the
        // uri, which is the video base with row id 7 appended.
        TestUtil.idleUntil(() -> !MediaProvider.deleted.isEmpty());
        assertEquals("content://media/external/video/media/7", MediaProvider.deleted.get(0).toString());

        TestUtil.row(list, 0).performClick();
        assertEquals(PlayActivity.class, TestUtil.started(activity));
        // The row tap hands the path to PlayActivity through its static videoPath.
        assertEquals(video.getPath(), PlayActivity.videoPath);
    }
}
