/*
 * Makes a real H.264 clip with JavaCV's FFmpeg bindings. It then drives VideoFormatActivity
 * through its required choices, a failing run on a non-video file, and two conversions, and reads
 * each result back with FFmpegFrameGrabber. The input comes from the static
 * VideoFormatActivity.videoPath, and changing it on the built activity changes which file is
 * converted. Conversions finish through the main looper, so TestUtil.idleUntil pumps the looper
 * until the start button is enabled again or MediaProvider records an insert. idleUntil gives up
 * after 30 seconds without failing, and the assertions after it then report the timeout.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;

import flc.ast.activity.VideoFormatActivity;

import gzry.yysp.lopqr.R;

/** The converter really transcodes a clip to the chosen size and saves it under the chosen name. */
@RunWith(RobolectricTestRunner.class)
public class VideoFormatActivityTest {

    /** A 1 s, 10 fps, 320x240 H.264 clip of moving stripes. */
    static void makeClip(String path) throws Exception {
        // Limits FFmpeg logging to errors, so encoding does not fill the test output.
        avutil.av_log_set_level(avutil.AV_LOG_ERROR);
        // Audio channels 0 gives a video-only file.
        try (FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(path, 320, 240, 0)) {
            recorder.setFormat("mp4");
            recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
            recorder.setPixelFormat(avutil.AV_PIX_FMT_YUV420P);
            recorder.setFrameRate(10);
            recorder.start();
            Frame frame = new Frame(320, 240, Frame.DEPTH_UBYTE, 3);
            ByteBuffer pixels = (ByteBuffer) frame.image[0];
            for (int i = 0; i < 10; i++) {
                for (int o = 0; o < pixels.capacity(); o++) {
                    // All three bytes of a pixel share o / 3, so every pixel is grey. Its value
                    // grows along the buffer, wraps every 256, and shifts by 8 per frame. Example:
                    // frame 2, byte 30 gives 10 + 16 = 26.
                    pixels.put(o, (byte) (o / 3 + i * 8));
                }
                // 10 frames at 10 fps make the 1 s clip.
                recorder.record(frame);
            }
            recorder.stop();
        }
    }

    /** Taps after the fast-click window has passed. */
    static void tap(View view) {
        // Moving the main looper clock one second first lets the activity's fast-click guard
        // accept every tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
    }

    static void assertSaved(File saved, int width, int height, int frameRate) throws Exception {
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(saved)) {
            grabber.start();
            assertEquals(width, grabber.getImageWidth());
            assertEquals(height, grabber.getImageHeight());
            // A 0.5 tolerance is allowed because the read-back frame rate is a double.
            assertEquals(frameRate, grabber.getFrameRate(), 0.5);
        }
    }

    @Test
    public void convertsToChosenSizeAndName() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        makeClip(clip.getPath());
        // Registers MediaProvider under the MediaStore authority "media", so the saved video's
        // insert is recorded in MediaProvider.inserted.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        VideoFormatActivity.videoPath = clip.getPath();
        VideoFormatActivity activity = Robolectric.buildActivity(VideoFormatActivity.class).setup().get();

        // The format is checked first, so with nothing chosen the start button warns about the
        // format.
        tap(activity.findViewById(R.id.ivVideoFormatStart));
        assertEquals(activity.getString(R.string.please_sel_format), TestUtil.toast());

        tap(activity.findViewById(R.id.tvFormatMp4));
        tap(activity.findViewById(R.id.llFileName));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etDialogFormatRename)).setText("holiday");
        tap(rename.findViewById(R.id.ivDialogFormatRenameConfirm));
        tap(activity.findViewById(R.id.ivVideoFormatStart));
        // With a format and name set, the next missing choice is fbl.
        assertEquals(activity.getString(R.string.please_sel_fbl), TestUtil.toast());

        tap(activity.findViewById(R.id.llFbl));
        Dialog fbl = ShadowDialog.getLatestDialog();
        // row lays the dialog list out so its view holders exist. Row 4 gives the 640x480 result
        // checked below.
        TestUtil.row((RecyclerView) fbl.findViewById(R.id.rvDialogFormatList), 4).performClick();
        tap(fbl.findViewById(R.id.ivDialogFblConfirm));
        tap(activity.findViewById(R.id.llMl));
        // The ml and zl dialogs are confirmed without changes; these defaults lead to the 80 fps
        // checked below.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogMlConfirm));
        tap(activity.findViewById(R.id.llZl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogZlConfirm));

        // A file that is no video fails, and the start button works again.
        File junk = new File(clip.getParent(), "junk.mp4");
        java.nio.file.Files.write(junk.toPath(), new byte[]{1, 2, 3});
        VideoFormatActivity.videoPath = junk.getPath();
        tap(activity.findViewById(R.id.ivVideoFormatStart));
        // The tap is expected to disable the start button while converting, so waiting for it to
        // come back marks the end of the failed run.
        TestUtil.idleUntil(() -> activity.findViewById(R.id.ivVideoFormatStart).isEnabled());
        assertEquals(activity.getString(R.string.conv_def), TestUtil.toast());

        VideoFormatActivity.videoPath = clip.getPath();
        tap(activity.findViewById(R.id.ivVideoFormatStart));
        // The done view is looked up right after the tap, before the conversion finishes.
        View done = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogFormatTurnComp);
        // The first insert marks the end of the first successful conversion.
        TestUtil.idleUntil(() -> !MediaProvider.inserted.isEmpty());
        assertEquals(View.VISIBLE, done.getVisibility());
        // The output goes to myTemp under the app's internal files directory, named from the
        // rename dialog plus the format.
        File saved = new File(PathUtils.getInternalAppFilesPath() + "/myTemp/holiday.mp4");
        assertTrue(saved.exists());
        assertSaved(saved, 640, 480, 80);
        ContentValues published = MediaProvider.inserted.get(0);
        assertEquals("holiday.mp4", published.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        // Converting again under the same name replaces the first result, at the new frame rate.
        tap(activity.findViewById(R.id.llFbl));
        fbl = ShadowDialog.getLatestDialog();
        // fbl row 3 gives 960x540, and zl row 4 gives 20 fps.
        TestUtil.row((RecyclerView) fbl.findViewById(R.id.rvDialogFormatList), 3).performClick();
        tap(fbl.findViewById(R.id.ivDialogFblConfirm));
        tap(activity.findViewById(R.id.llZl));
        Dialog zl = ShadowDialog.getLatestDialog();
        TestUtil.row((RecyclerView) zl.findViewById(R.id.rvDialogFormatList), 4).performClick();
        tap(zl.findViewById(R.id.ivDialogZlConfirm));
        tap(activity.findViewById(R.id.ivVideoFormatStart));
        done = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogFormatTurnComp);
        // Waiting for a second insert confirms the new run finished; it overwrote the same
        // holiday.mp4.
        TestUtil.idleUntil(() -> MediaProvider.inserted.size() == 2);
        assertSaved(saved, 960, 540, 20);

        tap(done);
        // The done text in the completion dialog leads to HomeActivity.
        assertEquals(HomeActivity.class, TestUtil.started(activity));
    }
}
