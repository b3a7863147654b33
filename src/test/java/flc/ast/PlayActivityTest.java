/*
 * Tests PlayActivity and PlayFullActivity in one Robolectric run. Both screens take their input
 * from static fields, videoPath and type, so each step sets those fields before it builds an
 * activity. Robolectric records started intents but never launches them, so the test builds each
 * next screen itself. TestUtil.started takes the next recorded intent off the queue, and each
 * check therefore looks at the following start.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import flc.ast.activity.PlayActivity;
import flc.ast.activity.PlayFullActivity;
import flc.ast.activity.VideoFormatActivity;

import gzry.yysp.lopqr.R;

/** PlayActivity plays and pauses, goes to full screen and back, and opens the converter. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void playsPausesGoesFullScreenAndBackAndOpensConverter() throws Exception {
        // Robolectric's shadow VideoView only records this path and never opens the file, so the
        // file does not have to exist.
        PlayActivity.videoPath = "/sdcard/Movies/trip.mp4";
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        VideoView video = play.findViewById(R.id.videoView);
        ImageView start = play.findViewById(R.id.ivPlayStart);
        assertEquals("/sdcard/Movies/trip.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        // While the video plays, the start button shows zanting1; once paused it shows bofang1.
        assertEquals(R.drawable.zanting1, TestUtil.icon(start));
        start.performClick();
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.bofang1, TestUtil.icon(start));

        // The converter gets the path through the static VideoFormatActivity.videoPath, not
        // through the intent.
        play.findViewById(R.id.tvFormat).performClick();
        assertEquals(VideoFormatActivity.class, TestUtil.started(play));
        assertEquals("/sdcard/Movies/trip.mp4", VideoFormatActivity.videoPath);

        play.findViewById(R.id.ivPlayFull).performClick();
        // The converter's intent was already taken off the queue, so this reads the full-screen
        // start.
        assertEquals(PlayFullActivity.class, TestUtil.started(play));
        assertTrue(play.isFinishing());
        // type 0 marks full screen as opened from the player, and the close button then returns to
        // the player.
        assertEquals(0, PlayFullActivity.type);
        // PlayFullActivity.videoPath is never set by the test, so the expected path shows that
        // PlayActivity passed it on.
        PlayFullActivity full = Robolectric.buildActivity(PlayFullActivity.class).setup().get();
        assertEquals("/sdcard/Movies/trip.mp4", shadowOf((VideoView) full.findViewById(R.id.videoView)).getVideoPath());
        full.findViewById(R.id.ivPlaySmall).performClick();
        assertEquals(PlayActivity.class, TestUtil.started(full));
        assertTrue(full.isFinishing());

        // Opened from the converter (type 1), closing full screen only closes it.
        PlayFullActivity.type = 1;
        full = Robolectric.buildActivity(PlayFullActivity.class).setup().get();
        full.findViewById(R.id.ivPlaySmall).performClick();
        assertTrue(full.isFinishing());
        // With nothing started, getNextStartedActivity gives null, which TestUtil.started could
        // not handle, so the intent is checked directly.
        assertEquals(null, shadowOf(full).getNextStartedActivity());

        // With no path, the screen still plays on a tap and can be hidden.
        PlayFullActivity.videoPath = "";
        ActivityController<PlayFullActivity> empty = Robolectric.buildActivity(PlayFullActivity.class).setup();
        empty.get().findViewById(R.id.ivPlayStart).performClick();
        // Nothing is asserted here: the step passes if the tap, pause and stop on an empty path
        // raise no exception.
        empty.pause().stop();
    }
}
