/** Stand-in for the maker's video converter (not served): transcodes with FFmpeg through org.bytedeco javacv. */
package h4;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import g4.ConvertListener;

import java.io.File;
import java.util.function.IntConsumer;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;

public class VideoConverterImpl {

    /**
     * Converts path on a new thread into a new H.264/AAC .mp4 in the app's cache folder, scaled to
     * width x height (rounded down to even numbers) at bitRate bits per second and frameRate frames
     * per second. Every listener call is posted to the main thread.
     */
    public void convert(String path, int width, int height, int bitRate, int frameRate, ConvertListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File out = File.createTempFile("convert_", ".mp4", Utils.getApp().getCacheDir());
                transcode(path, out.getPath(), width & ~1, height & ~1, bitRate, frameRate,
                        percent -> main.post(() -> listener.onProgress(percent)));
                main.post(() -> listener.onSuccess(out.getPath()));
            } catch (Throwable e) {
                main.post(() -> listener.onError(String.valueOf(e)));
            }
        }).start();
    }

    /** The FFmpeg part, free of Android: reports 0, then rising values, then 100 when done. */
    static void transcode(String in, String out, int width, int height, int bitRate, int frameRate,
            IntConsumer progress) throws Exception {
        avutil.av_log_set_level(avutil.AV_LOG_ERROR);
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(in)) {
            grabber.start();
            long durationUs = Math.max(1, grabber.getLengthInTime());
            int channels = grabber.getAudioChannels();
            try (FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(out, width, height, channels)) {
                recorder.setFormat("mp4");
                recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
                recorder.setVideoBitrate(bitRate);
                recorder.setPixelFormat(avutil.AV_PIX_FMT_YUV420P);
                recorder.setFrameRate(frameRate);
                recorder.setGopSize(frameRate * 2);
                if (channels > 0) {
                    recorder.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
                    recorder.setSampleRate(grabber.getSampleRate());
                    recorder.setAudioBitrate(64000);
                }
                recorder.start();
                progress.accept(0);
                int last = 0;
                Frame frame;
                Frame shown = null;
                while ((frame = grabber.grab()) != null) {
                    if (frame.image != null) {
                        // Each picture starts at the output frame of its own time: the one before
                        // it fills the frames up to there, and a picture whose frame is taken is
                        // dropped, so the length stays at any rate.
                        long number = Math.round(grabber.getTimestamp() * frameRate / 1_000_000.0);
                        while (shown != null && recorder.getFrameNumber() < number) {
                            recorder.record(shown);
                        }
                        if (recorder.getFrameNumber() > number) {
                            continue;
                        }
                        // The previous picture's native copy is freed here, not left to the collector.
                        if (shown != null) {
                            shown.close();
                        }
                        shown = frame.clone();
                    }
                    // The recorder scales video frames to its own size.
                    recorder.record(frame);
                    if (frame.image != null) {
                        int percent = (int) Math.min(99, grabber.getTimestamp() * 100 / durationUs);
                        if (percent > last) {
                            last = percent;
                            progress.accept(percent);
                        }
                    }
                }
                if (shown != null) {
                    shown.close();
                }
                recorder.stop();
            }
            grabber.stop();
        }
        progress.accept(100);
    }
}
