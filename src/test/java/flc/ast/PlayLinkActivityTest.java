/*
 * Two Robolectric tests. The first drives PlayLinkActivity: its empty-input warning, link history
 * kept by CollectStore in SPUtils storage, and clearing that history through a confirm dialog. The
 * second plays a URL in PlayUriActivity on the stub StandardGSYVideoPlayer and checks rotation,
 * pause and resume, and teardown. Both screens pass the URL through the static
 * PlayUriActivity.videoUri, so the second test sets it before building its activity.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import flc.ast.activity.PlayLinkActivity;
import flc.ast.activity.PlayUriActivity;

import gzry.yysp.lopqr.R;

import store.CollectStore;

/** A typed or picked link is kept in the history and streamed in the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayLinkActivityTest {

    @Test
    public void playsTypedAndPickedLinksAndClearsHistory() throws Exception {
        // Clearing the default SPUtils store empties any history left by earlier tests, so the
        // empty view shows at the start.
        SPUtils.getInstance().clear();
        ActivityController<PlayLinkActivity> controller = Robolectric.buildActivity(PlayLinkActivity.class).setup();
        PlayLinkActivity activity = controller.get();
        EditText field = activity.findViewById(R.id.etLink);
        // With the field empty, the search button only shows a toast and starts nothing.
        activity.findViewById(R.id.ivSearchLink).performClick();
        assertEquals(activity.getString(R.string.please_input_play_uri), TestUtil.toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());

        // Each search both starts PlayUriActivity and sets its static videoUri to the typed link.
        // These localhost links are never fetched, because the player activity is not built here.
        for (String link : new String[]{"http://localhost/one.mp4", "http://localhost/two.mp4"}) {
            field.setText(link);
            activity.findViewById(R.id.ivSearchLink).performClick();
            assertEquals(PlayUriActivity.class, TestUtil.started(activity));
            assertEquals(link, PlayUriActivity.videoUri);
        }
        // The pause and resume cycle comes before the list is read, because the test expects the
        // resume to show the saved links.
        controller.pause().resume();
        RecyclerView history = activity.findViewById(R.id.rvLink);
        View newest = TestUtil.row(history, 0);
        // Newest first: "two" was saved last, so it is row 0.
        assertEquals("http://localhost/two.mp4", ((TextView) newest.findViewById(R.id.tvLinkItem)).getText().toString());
        TestUtil.row(history, 1).performClick();
        assertEquals("http://localhost/one.mp4", PlayUriActivity.videoUri);
        // Replaying "one" from the history saves it again instead of moving it: one, two, one
        // gives 3 entries.
        assertEquals(3, CollectStore.loadLinks().size());

        activity.findViewById(R.id.ivClearRecord).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ivDialogDeleteRight is the confirm button; it empties the store, hides the list and
        // dismisses the dialog.
        dialog.findViewById(R.id.ivDialogDeleteRight).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(CollectStore.loadLinks().isEmpty());
        assertEquals(View.GONE, history.getVisibility());
        activity.findViewById(R.id.ivClearRecord).performClick();
        // The earlier dialog reference is tapped again, so the activity is expected to show the
        // same dialog instance. With the history already empty, confirming gives the null_play
        // toast.
        dialog.findViewById(R.id.ivDialogDeleteRight).performClick();
        assertEquals(activity.getString(R.string.null_play), TestUtil.toast());
    }

    @Test
    public void playerStreamsRotatesFollowsLifecycleAndReleases() {
        PlayUriActivity.videoUri = "http://localhost/one.mp4";
        ActivityController<PlayUriActivity> controller = Robolectric.buildActivity(PlayUriActivity.class).setup();
        PlayUriActivity activity = controller.get();
        StandardGSYVideoPlayer player = activity.findViewById(R.id.videoPlayer);
        // The stub player adds its VideoView as its first child, so child 0 is the VideoView.
        VideoView video = (VideoView) ((ViewGroup) player).getChildAt(0);
        assertEquals("http://localhost/one.mp4", shadowOf(video).getVideoURIString());
        assertEquals(activity.getString(R.string.video_play), player.getTitleTextView().getText().toString());
        assertTrue(video.isPlaying());

        // In the stub, OrientationUtils.resolveByClick switches to landscape unless already
        // landscape, so two taps go landscape and then portrait.
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        controller.pause();
        assertFalse(video.isPlaying());
        // Resume restarts the video only because startPlayLogic ran at setup and set the stub's
        // started flag.
        controller.resume();
        assertTrue(video.isPlaying());
        player.getBackButton().performClick();
        assertTrue(activity.isFinishing());
        // The full pause, stop, destroy sequence must run without error and leave the video
        // stopped.
        controller.pause().stop().destroy();
        assertFalse(video.isPlaying());
    }
}
