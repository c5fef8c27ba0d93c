/*
 * Registers pass-through AVC and AAC encoders with ShadowMediaCodec and an AudioRecord source,
 * then starts the main screen with the camera attached and records. The video encoder copies every
 * input frame into frames and both encoders log their configured MediaFormat into formats, so the
 * test checks the requested format and the pixel content of what the screen encoded. It then sets
 * the chronometer back half an hour to force the file split, expects two .mp4 files in the gallery
 * directory, stops recording and waits for each file to hold at least one whole frame. Encoder
 * callbacks add to the lists while the test thread polls them, hence the copy-on-write lists.
 */
package com.dalvitro.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.view.File2Gallery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.host.ShadowSoftwareTextureView;

/**
 * Recording on the stand-in camera. The host's encoders here are Robolectric's: they pass their
 * input through, and its muxer writes the samples to the file, so the file holds the frames the
 * screen encoded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class RecordTest {
    /** The recorded frame is the 360 x 480 view, as NV12. */
    private static final int FRAME = 360 * 480 * 3 / 2;
    private final Application app = RuntimeEnvironment.getApplication();
    // Filled in configure order: the test expects the video encoder to be configured before the
    // audio one.
    private final List<MediaFormat> formats = new CopyOnWriteArrayList<>();
    private final List<byte[]> frames = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;

    private ShadowMediaCodec.CodecConfig passThrough(boolean keep) {
        // Input and output buffers are both FRAME bytes, so one whole NV12 frame fits each buffer.
        return new ShadowMediaCodec.CodecConfig(FRAME, FRAME, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                if (keep) {
                    byte[] frame = new byte[in.remaining()];
                    // Reading through a duplicate leaves in's position untouched, so out.put(in)
                    // below still copies the full frame.
                    in.duplicate().get(frame);
                    frames.add(frame);
                }
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, android.view.Surface surface, android.media.MediaCrypto crypto, int flags) {
                formats.add(format);
            }
        });
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void recordsTheScreenIntoAFileAndStartsANewFileEvery30Minutes() throws Exception {
        // Both encoders are registered before the activity is built so the screen finds them when
        // recording starts; audio samples pass through but are not kept.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, passThrough(true));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, passThrough(false));
        // The microphone hands over 2048 bytes of silence every 23 ms, as at 44.1 kHz.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Sleeping paces the reads in real time; every read reports the full requested
                // size.
                SystemClock.sleep(23);
                return sizeInBytes;
            }
        });
        // Storage permissions let the files be written and RECORD_AUDIO lets the audio path run,
        // all granted before the screen exists.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MainScreen.attach(app);
        MainScreen.awaitFrames(activity);

        MainScreen.click(activity.findViewById(R.id.iv_recodeing));
        Chronometer chronometer = activity.findViewById(R.id.chronometer);
        assertEquals(View.VISIBLE, chronometer.getVisibility());
        // Moving the main looper's clock on by 2.5 s makes the chronometer show whole elapsed
        // seconds, 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", chronometer.getText().toString());
        // Waits up to 100 × 50 ms = 5 s for three encoded video frames.
        for (int i = 0; i < 100 && frames.size() < 3; i++) {
            Thread.sleep(50);
        }
        MediaFormat video = formats.get(0);
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, video.getString(MediaFormat.KEY_MIME));
        assertEquals(360, video.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(480, video.getInteger(MediaFormat.KEY_HEIGHT));
        // Semi-planar YUV 4:2:0 is the NV12 layout FRAME is sized for: 360 × 480 = 172800 luma
        // bytes, then 86400 bytes of interleaved chroma, 259200 in all.
        assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, video.getInteger(MediaFormat.KEY_COLOR_FORMAT));
        assertEquals(MediaFormat.MIMETYPE_AUDIO_AAC, formats.get(1).getString(MediaFormat.KEY_MIME));
        byte[] frame = frames.get(0);
        assertEquals(FRAME, frame.length);
        // The default scene, in white hot: 20 °C at the left rising to 30 °C at the right, so the
        // luma rises from left to right.
        int row = 400 * 360;
        // The first 172800 bytes are luma, one per pixel, so row 400 starts at 400 × 360; column
        // 350 must be more than 40 brighter than column 10.
        assertTrue((frame[row + 350] & 0xFF) > (frame[row + 10] & 0xFF) + 40);
        // Luma at row 240, column 180 is the centre of the 360 × 480 frame.
        assertTrue("the 60 °C disc in the middle is white", (frame[240 * 360 + 180] & 0xFF) > 200);

        // Half an hour in (the chronometer reads 30:00 as encoded data comes), the file is closed
        // and the next one begins.
        chronometer.setBase(SystemClock.elapsedRealtime() - 30 * 60 * 1000);
        // Alternating real sleeps with idling the main looper lets both background recording work
        // and what it posts to the main looper run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File[] videos = File2Gallery.galleryDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        // One file closed at the half-hour mark and the next one begun give exactly two .mp4
        // files.
        assertEquals(2, videos.length);
        Thread.sleep(300);
        // A second click stops recording and hides the chronometer.
        MainScreen.click(activity.findViewById(R.id.iv_recodeing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, chronometer.getVisibility());
        // Waits up to 5 s for both files to grow, since data may still be written after stopping;
        // each pass-through video sample is a whole frame, so FRAME bytes means at least one frame
        // reached each file.
        for (int i = 0; i < 100 && (videos[0].length() < FRAME || videos[1].length() < FRAME); i++) {
            Thread.sleep(50);
        }
        assertTrue(videos[0].length() >= FRAME);
        assertTrue(videos[1].length() >= FRAME);
    }
}
