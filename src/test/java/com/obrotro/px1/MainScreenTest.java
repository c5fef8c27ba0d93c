/*
 * Drives the main camera screen end to end under Robolectric: each test walks from the start to
 * the home page, plugs in a USB thermal device built by ThermalUsbDevice, and checks what the
 * screen shows, saves and sends to the camera. Pictures are read back from the TextureView and
 * compared by luminance at fixed fractions of the frame, since the scene has a rising
 * left-to-right gradient and a hot disc in the middle. Recording tests register H.264 and AAC
 * encoders and a microphone through shadows, and the encoder callbacks store frame sizes, the last
 * frame and the configured format in fields that the asserts read afterwards. The field main holds
 * the opened screen; picture, preview, gravity and record all read it, so openCamera, openP2 or
 * plugIn must run first, and tearDown closes it.
 */
package com.obrotro.px1;

import static com.obrotro.px1.StartPath.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.ircmd.IrcmdResult;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.usbCamera.R;
import com.obrotro.ir.camera.OnUsbDevConnectListener;
import com.obrotro.ir.camera.UsbCameraController;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.view.CrossView;
import com.obrotro.modulesetting.activity.SettingsActivity;
import com.obrotro.p2.fragment.PreviewFragment;
import com.obrotro.px1.activity.DefaultPageActivity;
import com.obrotro.px1.activity.MainActivity;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.px1.view.CircularImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.camera.M3Core;
import stubs.camera.ThermalScene;
import stubs.camera.ThermalUsbDevice;
import stubs.host.MediaStoreProvider;

/**
 * The main camera screen from the program's start: the stand-in GO 300 camera plugged in on the
 * home page, its frames shown, captured, recoloured and zoomed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h480dp-land")
public class MainScreenTest {
    /**
     * The screen under test, set by openCamera, openP2 or a test directly; every view helper reads
     * it and tearDown hands it to StartPath.close.
     */
    private MainActivity main;

    /** The thermal camera's scene and core as new, and the static state that a new process would start with. */
    static void resetCamera() {
        // Cleared before each test so a scene set or a shutter counted by an earlier test does not
        // carry over.
        ThermalScene.reset();
        M3Core.reset();
        // isRequested is static on UVCBaseActivity and keeps its value from one test to the next
        // within the class loader, so it is put back to false as at process start.
        ReflectionHelpers.setStaticField(UVCBaseActivity.class, "isRequested", false);
    }

    @Before
    public void setUp() {
        resetCamera();
        // Registers MediaStoreProvider under the authority "media", the one MediaStore content
        // URIs use, so saving pictures and videos has a provider to write to.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer getDefaultSensor would return null, and gravity() builds its
        // events from that default sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the pictures folder, named once in the process, starts empty as in a new install
        File[] saved = new File(FileUtil.pictureDir).listFiles();
        // listFiles returns null while the folder does not exist yet, which the loop guard
        // handles; later asserts count and index files in this folder, so leftovers would break
        // them.
        for (int i = 0; saved != null && i < saved.length; i++) saved[i].delete();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the opened screen is shut before the next test resets
        // the camera.
        StartPath.close(main);
    }

    /** From the start to the home page, where the device is plugged in; the screen it opens. */
    private Activity plugIn(UsbDevice device, boolean permission) {
        // StartPath.plugIn returns the screen that plugging the device in opens, with USB
        // permission granted or refused by the flag; the home page must be finishing either way.
        Activity home = StartPath.toHomePage();
        Activity next = StartPath.plugIn(home, device, permission);
        assertTrue(home.isFinishing());
        return next;
    }

    private MainActivity openCamera() {
        // The true flag creates the device with video; aDeviceWithoutVideoShowsAConnectError
        // passes false. The wait polls until picture() gives a bitmap.
        main = (MainActivity) plugIn(ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true), true);
        waitFor(() -> picture() != null);
        return main;
    }

    private PreviewFragment preview() {
        // Read directly from MainActivity; other tests use reflection on this fragment for
        // usbListener, frameBuffer and cameraController.
        return main.previewFragment;
    }

    /** What the camera view shows now. */
    private Bitmap picture() {
        TextureView view = main.findViewById(com.obrotro.preview.R.id.camera_view);
        // findViewById gives null when the layout has no such view, and getBitmap gives null while
        // the surface texture is not available; both map to null so waitFor can poll.
        return view == null ? null : view.getBitmap();
    }

    /** A picture shown after the current one, so that it reflects what was just changed. */
    private Bitmap nextPicture() {
        // Wall-clock time rather than the looper's clock, since frames come from the camera's
        // thread; frames arriving within 400 ms of a change have time to reach the view.
        long until = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > until);
        return picture();
    }

    static float luminance(int color) {
        // Weighted brightness of the RGB channels, ignoring alpha: pure white gives 255, pure red
        // 0.299 * 255 = 76.2, pure blue 29.1. Tests compare these values rather than exact pixels.
        return 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color);
    }

    @Test
    public void pluggingInTheCameraShowsItsLivePicture() {
        openCamera();
        FragmentActivity activity = main;
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.surface_root) instanceof PreviewFragment);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.left_menu_fragment));
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment));
        // the first-run hints, once
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("focusDialog"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("zoomDialog"));
        // The first-run flag defaults to true when unset, so reading false shows the hints
        // recorded that they have been shown.
        assertFalse((boolean) PreferenceUtil.getPreference(main, PreferenceKeys.PREF_FIRST_UVC_PREVIEW, true));

        // the gradient rises from left to right and the hot disc in the middle is the brightest
        Bitmap picture = picture();
        int w = picture.getWidth(), h = picture.getHeight();
        // Samples at 1/20 and 19/20 of the width on the row a fifth of the way down, clear of the
        // disc; in a 640 x 480 picture these are x 32 and 608 at y 96.
        float left = luminance(picture.getPixel(w / 20, h / 5)), right = luminance(picture.getPixel(w - w / 20, h / 5));
        float hot = luminance(picture.getPixel(w / 2, h / 2));
        assertTrue(left + " < " + right, left < right);
        // right < hot holds only if the disc is brighter than the hottest part of the gradient.
        assertTrue(right + " < " + hot, right < hot);

        // the control port answered the serial number and core version reads
        waitFor(() -> M3Core.CORE_VERSION.equals(PreferenceUtil.getPreference(main, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, "")));
        assertEquals(M3Core.SERIAL_NUMBER, PreferenceUtil.getPreference(main, PreferenceKeys.PREF_SN, ""));

        // strong light on the sensor: the camera reports it, the screen warns, and Close shuts the camera
        String warning = main.getString(com.obrotro.preview.R.string.light_protection_msg);
        // Changing the scene to these values makes the camera report strong light; the wait then
        // polls the latest dialog until its views contain the warning text.
        ThermalScene.set(20f, 30f, 0.5f, 0.5f, 0.1f, 400f);
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), warning) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(com.obrotro.preview.R.string.close)).performClick();
        // After Close, two pictures taken across a scene change must be identical, which is how
        // the test sees that no new frames reach the view.
        Bitmap last = nextPicture();
        ThermalScene.set(40f, 20f, 0.2f, 0.2f, 0.1f, 60f);
        assertTrue(last.sameAs(nextPicture()));
    }

    @Test
    public void captureSavesThePictureShownWithExifSoundAndThumbnail() throws Exception {
        openCamera();
        List<DataSource> sounds = new ArrayList<>();
        // Records every source the screen asks MediaPlayer to load; MediaInfo(60, 0) gives a 60 ms
        // duration and no preparation delay, so the sound can play straight away.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(60, 0);
        });
        // Granted before the tap so capturing does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        // The reference picture, taken after the 400 ms wait so it matches what the capture sees.
        Bitmap shown = nextPicture();
        main.findViewById(R.id.btn_capture).performClick();
        // the picture is saved on its own thread; the shutter sound comes after the EXIF
        waitFor(() -> sounds.size() == 1);

        File[] files = new File(FileUtil.pictureDir).listFiles();
        // setUp emptied the folder, so exactly one file means exactly one picture was written.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(shown.getWidth(), photo.getWidth());
        assertEquals(shown.getHeight(), photo.getHeight());
        int w = photo.getWidth(), h = photo.getHeight();
        assertTrue(luminance(photo.getPixel(w / 20, h / 5)) < luminance(photo.getPixel(w / 2, h / 2)));
        int center = shown.getPixel(w / 2, h / 2), got = photo.getPixel(w / 2, h / 2);
        // JPEG compression shifts colours a little, so the centre is compared by luminance within
        // 12 of 255 levels.
        assertEquals(luminance(center), luminance(got), 12);
        ExifInterface exif = new ExifInterface(files[0].getPath());
        assertEquals("GO 300", exif.getAttribute(ExifInterface.TAG_MODEL));
        // The maker note holds the palette number as text; no palette was picked, so it is the
        // default.
        assertEquals(String.valueOf(PreferenceKeys.DEFAULT_PALETTE_VALUE), exif.getAttribute(ExifInterface.TAG_MAKER_NOTE));
        assertEquals(1, sounds.size());

        // the gallery thumbnail shows the new picture
        CircularImageView thumbnail = main.findViewById(R.id.circularImageView);
        // The thumbnail is half the picture's width, 320 pixels for a 640-wide picture, so (w/4,
        // h/4) in it is the picture's centre at half scale.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == w / 2);
        Bitmap small = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertEquals(luminance(center), luminance(small.getPixel(w / 4, h / 4)), 12);
    }

    /** Sizes of the frames the video encoder took, the last one, and the format it was given. */
    private final List<Integer> videoFrames = new ArrayList<>();
    private byte[] lastFrame;
    private MediaFormat videoFormat;
    /**
     * Counted on the codec's thread and read once recording stops; JUnit makes a new instance per
     * test, so it starts at 0 each time.
     */
    private int audioBuffers;

    /**
     * The phone's encoders as its codec list reports them, H.264 taking NV12 (colour format 21) and
     * AAC, each writing a sample of four letters for a frame ("VVVV" and "AAAA"), and its
     * microphone, which gives a silent 2048 bytes of 44.1 kHz 16-bit stereo every 11.6 ms.
     */
    private void addEncodersAndMicrophone() {
        // An H.264 encoder entry listing colour format 21 as its only colour format, which the
        // recording test then finds in the configured format.
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)).setIsEncoder(true)
                .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar});
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder aac = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)).setIsEncoder(true);
        // The codec list entries make the encoders discoverable; addEncoder below supplies what
        // each codec does with a buffer.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc").setIsEncoder(true).setCapabilities(avc.build()).build());
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setIsEncoder(true).setCapabilities(aac.build()).build());
        // CodecConfig takes the input buffer size, the output buffer size and the callback: 1 MiB
        // of input holds a 640 x 480 NV12 frame of 460,800 bytes, and 4 bytes of output hold
        // exactly the letters VVVV.
        ShadowMediaCodec.addEncoder("avc", new ShadowMediaCodec.CodecConfig(1 << 20, 4, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                byte[] frame = new byte[in.remaining()];
                in.get(frame);
                // process runs on the codec's thread while the test thread reads the list, so the
                // size and the last frame are updated together under the list's lock.
                synchronized (videoFrames) {
                    videoFrames.add(frame.length);
                    lastFrame = frame;
                }
                out.put("VVVV".getBytes());
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                // The format passed to configure, holding the width, height and colour format the
                // tests check.
                videoFormat = format;
            }
        }));
        // 4096 bytes of input fit two 2048-byte microphone reads; each buffer encoded yields AAAA
        // and one count.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4, (in, out) -> {
            audioBuffers++;
            out.put("AAAA".getBytes());
        }));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // Sleeps as long as the bytes take to record: 176400 bytes per second is 44100
                    // samples x 2 channels x 2 bytes, so a 2048-byte read waits 2048000 / 176400 =
                    // 11 ms after integer division. The array is not written, so the sound is
                    // whatever the buffer already held.
                    Thread.sleep(sizeInBytes * 1000L / 176400);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see it when
                    // stopping.
                    Thread.currentThread().interrupt();
                }
                // Reports the full request as read, interrupted or not.
                return sizeInBytes;
            }
        });
    }

    /**
     * Taps record, lets it run two seconds and taps it again; the video's letters. The host's media
     * retriever gives the clip's first frame as the shown picture, for the gallery thumbnail.
     */
    private String record() throws Exception {
        addEncodersAndMicrophone();
        View record = main.findViewById(R.id.ib_record);
        record.performClick();
        View timer = main.findViewById(com.obrotro.preview.R.id.record_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // setUp emptied the folder, so the first file to appear once recording starts is this
        // video.
        waitFor(() -> new File(FileUtil.pictureDir).list() != null && new File(FileUtil.pictureDir).list().length > 0);
        File video = new File(FileUtil.pictureDir).listFiles()[0];
        // Registers the current picture as the frame at time 1 for this path, so the gallery
        // thumbnail has a frame to load from the retriever.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, picture());
        long until = System.currentTimeMillis() + 2000;
        // Two seconds at one 2048-byte read per 11 ms is about 180 microphone reads, which the
        // audio-buffer count above 50 relies on.
        waitFor(() -> System.currentTimeMillis() > until);
        record.performClick();
        assertEquals(View.GONE, timer.getVisibility());
        assertTrue(video.getName().endsWith(".mp4"));
        CircularImageView thumbnail = main.findViewById(R.id.circularImageView);
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 192);
        // The file's bytes as text; every sample here is four letters, which callers match against
        // V and A patterns.
        return new String(Files.readAllBytes(video.toPath()));
    }

    @Test
    public void recordingSavesTheShownPictureAndSoundAsMp4() throws Exception {
        openCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        String video = record();

        // the screen's picture (640 x 480) in NV12; the hot disc in the middle is brighter than the left
        assertEquals(21, videoFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT));
        int w = videoFormat.getInteger(MediaFormat.KEY_WIDTH), h = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
        assertEquals(640, w);
        assertEquals(480, h);
        assertTrue(videoFrames.size() >= 10);
        // An NV12 frame is a full luma plane plus a half-size interleaved chroma plane: 640 * 480
        // * 3 / 2 = 460,800 bytes.
        assertTrue(videoFrames.stream().allMatch(size -> size == w * h * 3 / 2));
        // Offsets in the luma plane: w*h/2 + w/2 is row 240, column 320 at 640 x 480, the centre;
        // w*h*4/5 + w/20 is row 384, column 32, low on the left edge. & 0xff reads the bytes as 0
        // to 255, and the centre must exceed by more than 20.
        assertTrue((lastFrame[w * h / 2 + w / 2] & 0xff) > (lastFrame[w * h * 4 / 5 + w / 20] & 0xff) + 20);
        // both tracks' samples are in the file
        assertTrue(audioBuffers > 50);
        // Only letters and both kinds, so the file holds video and audio samples and nothing else.
        assertTrue(video.matches("[AV]+") && video.contains("V") && video.contains("A"));
    }

    @Test
    public void mutedRawRecordingOfTheTurnedCameraFramesHasNoSound() throws Exception {
        // Mute on and video mode "1" are saved with commit, so they are stored before the screen
        // opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("switch_preference_mute_video", true).putString("list_preference_video_mode", "1").commit();
        openCamera();
        // Gravity along x and then along y turns the phone from landscape upright, so the raw
        // frames are recorded turned a quarter.
        gravity(9.81f, 0);
        gravity(0, 9.81f);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        String video = record();

        // the camera's frames at twice their size, turned upright
        int w = M3Core.HEIGHT * 2, h = M3Core.WIDTH * 2;
        assertEquals(w, videoFormat.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(h, videoFormat.getInteger(MediaFormat.KEY_HEIGHT));
        assertTrue(videoFrames.size() >= 10);
        assertTrue(videoFrames.stream().allMatch(size -> size == w * h * 3 / 2));
        // The hot disc at the luma centre must be brighter by more than 20 than the top middle,
        // row h/20 at column w/2.
        assertTrue((lastFrame[w * h / 2 + w / 2] & 0xff) > (lastFrame[w * h / 20 + w / 2] & 0xff) + 20);
        // A muted recording must not feed a single buffer to the AAC encoder.
        assertEquals(0, audioBuffers);
        assertTrue(video.matches("V+"));
    }

    @Test
    public void refusedPermissionOrARecordingStoppedAtOnceLeavesNoVideo() {
        openCamera();
        addEncodersAndMicrophone();
        View record = main.findViewById(R.id.ib_record);
        record.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Answers the screen's own request code with two refusals, one for each slot of the result
        // array.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        // isNightMode reads false while no recording has begun and true below once one starts.
        assertFalse(((MainApplication) main.getApplication()).isNightMode());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        record.performClick();
        assertTrue(((MainApplication) main.getApplication()).isNightMode());
        // The second tap stops the recording at once, too short to keep.
        record.performClick();
        assertEquals(main.getString(com.obrotro.preview.R.string.recording_time_is_to_short), ShadowToast.getTextOfLatestToast());
        // The emptied folder still holds nothing, and the video encoder never received a frame.
        assertEquals(0, new File(FileUtil.pictureDir).list().length);
        assertTrue(videoFrames.isEmpty());
    }

    @Test
    public void eachPaletteRowShowsTheColoursItsNameSays() {
        openCamera();
        main.findViewById(R.id.iv_palette).performClick();
        RecyclerView palettes = main.findViewById(R.id.main_palette_recycle_view);
        assertEquals(View.VISIBLE, palettes.getVisibility());
        // Waits until the list has laid out row 2; rows 1 and 2 are the two palettes checked.
        waitFor(() -> palettes.findViewHolderForAdapterPosition(2) != null);
        Bitmap[] shown = new Bitmap[2];
        for (int row = 1; row <= 2; row++) {
            TextView name = palettes.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.palette_title_view);
            assertEquals(row == 1 ? "White hot" : "Black hot", name.getText().toString());
            palettes.findViewHolderForAdapterPosition(row).itemView.performClick();
            // Each row's picture is taken after its click, so shown[0] is the first row's palette
            // and shown[1] the second's.
            shown[row - 1] = nextPicture();
        }
        // The last click, row 2, is the palette number stored as the default.
        assertEquals(2, PreferenceUtil.getPreference(main, PreferenceKeys.PREF_DEFAULT_PALETTE, 0));
        int w = shown[0].getWidth(), h = shown[0].getHeight();
        // the hot disc at the centre, the cold left edge
        assertTrue(luminance(shown[0].getPixel(w / 2, h / 2)) > 200 && luminance(shown[0].getPixel(w / 20, h / 5)) < 100);
        assertTrue(luminance(shown[1].getPixel(w / 2, h / 2)) < 55 && luminance(shown[1].getPixel(w / 20, h / 5)) > 155);
        // another entry closes the panel; the palette entry then opens it again
        main.findViewById(R.id.iv_shutter).performClick();
        assertEquals(View.INVISIBLE, palettes.getVisibility());
        main.findViewById(R.id.iv_palette).performClick();
        assertEquals(View.VISIBLE, palettes.getVisibility());
        main.findViewById(R.id.btn_settings).performClick();
        // The settings entry starts SettingsActivity, the next activity StartPath reports.
        assertTrue(StartPath.next() instanceof SettingsActivity);
    }

    @Test
    public void shutterEdgeAndCrossReachTheCameraAndTheView() {
        openCamera();
        main.findViewById(R.id.iv_shutter).performClick();
        // The core counts shutter commands; one tap must send exactly one.
        assertEquals(1, M3Core.shutterCount());
        assertEquals(main.getString(R.string.Image_calibrated), ShadowToast.getTextOfLatestToast());

        // edge enhancement deepens the dark rim round the hot disc and leaves the even gradient
        Bitmap plain = nextPicture();
        main.findViewById(R.id.iv_edge).performClick();
        assertTrue(((MainApplication) main.getApplication()).isStreaming());
        Bitmap sharp = nextPicture();
        // rim lies just past the disc's right edge: in a 640-wide picture 320 + 64 + 3 = 387. Edge
        // enhancement must darken it by more than 3 levels while the gradient at (w/5, h/5)
        // changes by at most 3.
        int w = plain.getWidth(), h = plain.getHeight(), rim = w / 2 + w / 10 + 3;
        assertTrue(luminance(sharp.getPixel(rim, h / 2)) < luminance(plain.getPixel(rim, h / 2)) - 3);
        assertEquals(luminance(plain.getPixel(w / 5, h / 5)), luminance(sharp.getPixel(w / 5, h / 5)), 3);

        // the cross shows with its menu, moves with the round pad and is saved when locked
        main.findViewById(R.id.iv_cross).performClick();
        // Runs the queued main-thread work so the cross dialog fragment is added before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("crossDialog"));
        ViewGroup overlay = main.findViewById(com.obrotro.preview.R.id.rl_center);
        CrossView cross = null;
        for (int i = 0; i < overlay.getChildCount(); i++) {
            // Keeps the last CrossView among the overlay's children.
            if (overlay.getChildAt(i) instanceof CrossView) cross = (CrossView) overlay.getChildAt(i);
        }
        assertEquals(View.VISIBLE, cross.getVisibility());
        // The cross's rectangle as stored in JSON before the pad is used; a tap on the pad's right
        // side moves it, the centre tap locks it, and the saved left edge must then be 2 further
        // right with top unchanged.
        Rect placed = JSON.parseObject((String) PreferenceUtil.getPreference(main, "cross_location", ""), Rect.class);
        View pad = main.findViewById(com.obrotro.preview.R.id.dl_rmv);
        tap(pad, pad.getWidth() * 0.9f, pad.getHeight() / 2f);
        tap(pad, pad.getWidth() / 2f, pad.getHeight() / 2f);
        Rect saved = JSON.parseObject((String) PreferenceUtil.getPreference(main, "cross_location", ""), Rect.class);
        assertEquals(placed.left + 2, saved.left);
        assertEquals(placed.top, saved.top);
    }

    static void tap(View view, float x, float y) {
        // A down and an up at the same point 50 ms apart, in the view's coordinates; two calls in
        // a row make a double tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void afterAStreamErrorTheScreenStillTurnsFullScreen() {
        openCamera();
        // the camera's report of a frame of the wrong size; the preview lets its camera go
        OnUsbDevConnectListener camera = ReflectionHelpers.getField(preview(), "usbListener");
        camera.onStartError("stream error!");
        View surface = main.findViewById(R.id.surface_root);
        // Width before the double tap; full screen must change it once queued work runs.
        int width = surface.getWidth();
        tap(surface, 300, 200);
        tap(surface, 300, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(width, surface.getWidth());
    }

    @Test
    public void flipZoomFullScreenRotationAndBackTwice() {
        // the picture turned half round in the settings: the gradient now falls from left to right
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("list_preference_flip", "1").commit();
        openCamera();
        Bitmap turned = nextPicture();
        assertTrue(luminance(turned.getPixel(turned.getWidth() / 20, 10)) > luminance(turned.getPixel(turned.getWidth() * 19 / 20, 10)));

        View surface = main.findViewById(R.id.surface_root);
        Button zoom = main.findViewById(com.obrotro.preview.R.id.btn_scale);
        // a pinch zooms in and narrows the camera's region of interest
        pinch(surface, 100, 500);
        assertNotEquals("1.0X", zoom.getText().toString());
        // Elements 0 and 1 bound the x range; a zoomed picture asks for less than the full width.
        assertTrue(M3Core.region()[1] - M3Core.region()[0] < M3Core.WIDTH);

        // the slider sets 2x: the camera reports hot spots from the middle half, the picture shows it enlarged
        Bitmap wide = nextPicture();
        zoom.performClick();
        View slider = main.findViewById(com.obrotro.preview.R.id.btn_zoom2);
        assertTrue(slider.isShown());
        slider.performClick();
        assertEquals("2.0X", zoom.getText().toString());
        // At 2x the region is 64 to 192 and then 48 to 144, spans of 128 and 96.
        assertArrayEquals(new int[]{64, 192, 48, 144}, M3Core.region());
        Bitmap close = nextPicture();
        // x lies right of centre, 320 + 96 = 416 in a 640-wide picture, further out than the rim
        // point used for edges; at 2x it must brighten by more than 50 levels.
        int w = close.getWidth(), h = close.getHeight(), x = w / 2 + w * 3 / 20;
        assertTrue(luminance(close.getPixel(x, h / 2)) > luminance(wide.getPixel(x, h / 2)) + 50);

        // a double tap toggles full screen, which hides the menus and the zoom button
        tap(surface, 300, 200);
        tap(surface, 300, 200);
        // Runs the queued main-thread work so the fragment hiding has taken effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.left_menu_fragment).isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment).isHidden());
        assertEquals(View.GONE, zoom.getVisibility());

        // turning the phone from landscape upright turns the menu icons and the picture a quarter
        gravity(9.81f, 0);
        // Landscape gravity leaves the icons unturned; upright gravity then turns both the icons
        // and the picture container by -90 degrees.
        assertEquals(0f, main.findViewById(R.id.btn_capture).getRotation(), 0);
        gravity(0, 9.81f);
        assertEquals(-90f, main.findViewById(R.id.btn_capture).getRotation(), 0);
        assertEquals(-90f, main.findViewById(com.obrotro.preview.R.id.cl_container).getRotation(), 0);

        // Back once warns, twice within two seconds ends the program
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same event is sent twice back to back, well within two seconds.
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.Press_again_to_exit_the_program), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        // The second Back also kills the process, not only finishing the screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The accelerometer reads gravity along the screen's x and y axes. */
    private void gravity(float x, float y) {
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        // Values are in m/s², with 9.81 along one axis as when the phone rests on that edge.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, 0}).build());
    }

    /** Two fingers put down from apart and spread to apart + spread, in ten moves. */
    static void pinch(View view, float apart, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 0 keeps the default id 0; pointer 1 gets id 1.
        ids[1].id = 1;
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            // The gap grows by a tenth of spread each step and stops at step 10: 100, 150, ... 600
            // for pinch(view, 100, 500); step 11 repeats 600.
            float gap = apart + spread * Math.min(step, 10) / 10f;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 300 - gap / 2;
            at[1].x = 300 + gap / 2;
            at[0].y = at[1].y = 200;
            // Step 0 puts the second finger down, steps 1 to 10 move both, step 11 lifts the
            // second; 1 << ACTION_POINTER_INDEX_SHIFT marks pointer index 1.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : step == 11 ? MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                // A gesture must open with ACTION_DOWN for the first finger before any
                // pointer-down.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0].x, at[0].y, 0));
            }
            // Events 20 ms apart, each carrying both pointers' positions.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Ends the gesture at 260 ms, after step 11's event at 220 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 260, MotionEvent.ACTION_UP, 300, 200, 0));
    }

    @Test
    public void refusedUsbPermissionShowsAnErrorWhoseConfirmClosesTheScreen() {
        main = (MainActivity) plugIn(ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true), false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, main.getString(com.obrotro.preview.R.string.usb_permission_error)));
        withText(dialog, main.getString(com.obrotro.preview.R.string.confirm)).performClick();
        assertTrue(main.isFinishing());
        // The camera view stays invisible since no camera was opened.
        assertEquals(View.INVISIBLE, main.findViewById(com.obrotro.preview.R.id.camera_view).getVisibility());
    }

    @Test
    public void aDeviceWithoutVideoShowsAConnectError() {
        main = (MainActivity) plugIn(ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, false), true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Device connect error!"));
    }

    /**
     * The main screen given the model label "P2", as the home page hands a detected model on, with
     * a module of the vendor IR SDK plugged in before: the driver CameraFactory picks for "P2".
     */
    private UsbCameraController openP2(UsbDevice module) {
        StartPath.toHomePage();
        // Attached with permission granted before navigating, so the screen finds the module
        // already present.
        shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(module, true);
        // Opens MainActivity through its route with the model label and TYPE 0, as the home page
        // hands them on.
        ARouter.getInstance().build("/app/activity/main").withInt("TYPE", 0)
                .withString("coretype", ModuleBaseApplication.MODEL_P2).navigation();
        main = (MainActivity) StartPath.next();
        waitFor(() -> picture() != null);
        // The preview's private controller, through which tests reach the driver's IRCMD instance.
        return ReflectionHelpers.getField(preview(), "cameraController");
    }

    @Test
    public void theP2LabelOpensTheVendorSdkDriverWithLiveFramesShutterPaletteAndParameters() {
        // Stored before the screen opens, so it is in place when the parameters are written.
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), PreferenceKeys.PREF_EMISSIVITY_VALUE, 95);
        UsbCameraController driver = openP2(ThermalUsbDevice.create(ThermalUsbDevice.P2_VENDOR_ID, ThermalUsbDevice.P2_PRODUCT_ID, "P2", true));
        // the picture is turned upright: the scene's left edge at the top, the hot disc in the middle
        Bitmap picture = nextPicture();
        int w = picture.getWidth(), h = picture.getHeight();
        // Samples at a fifth of the width, near the top and bottom edges.
        float top = luminance(picture.getPixel(w / 5, h / 20)), bottom = luminance(picture.getPixel(w / 5, h - h / 20));
        assertTrue(top + " < " + bottom, top < bottom);
        assertTrue(luminance(picture.getPixel(w / 2, h / 2)) > bottom);
        // the temperature half reaches the preview's buffer, turned the same way (1/64 K)
        byte[] temperatures = ReflectionHelpers.getField(preview(), "frameBuffer");
        // Byte offset of row 128, column 96 in a 192-wide grid of 2-byte values.
        int middle = (128 * 192 + 96) * 2;
        // A little-endian 16-bit value in 1/64 K: a raw 21322 gives 21322 / 64 = 333.16 K, 60.0
        // °C, within 0.1 of the expected 60.
        assertEquals(60f, ((temperatures[middle] & 0xFF) | (temperatures[middle + 1] & 0xFF) << 8) / 64f - 273.15f, 0.1f);

        // the device info is read and the stored emissivity written, through IRCMD
        waitFor(() -> "1.00.00.01".equals(PreferenceUtil.getPreference(main, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, "")));
        assertEquals("SN34745840001002", PreferenceUtil.getPreference(main, PreferenceKeys.PREF_SN, ""));
        IRCMD ircmd = ReflectionHelpers.getField(driver, "ircmd");
        int[] value = new int[1];
        // The call returns 0 on success and writes the value into the one-element array.
        assertEquals(0, ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TAU, value));
        assertEquals(122, value[0]);

        // the shutter takes the sensor's temperature anew (1/16 K)
        driver.camera.setEnverionmentTemperature(30f);
        main.findViewById(R.id.iv_shutter).performClick();
        ircmd.getShutterVTemperature(value);
        // (30 + 273.15) * 16 = 4850.4, rounded to 4850.
        assertEquals(Math.round((30 + 273.15f) * 16), value[0]);

        main.findViewById(R.id.iv_palette).performClick();
        RecyclerView palettes = main.findViewById(R.id.main_palette_recycle_view);
        waitFor(() -> palettes.findViewHolderForAdapterPosition(5) != null);
        palettes.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Picking row 5 must change the centre pixel compared with the first picture.
        assertNotEquals(picture.getPixel(w / 2, h / 2), nextPicture().getPixel(w / 2, h / 2));
    }

    @Test
    public void unpluggingAP2ModuleLeavesTheScreenAndItsCommandsThenFail() {
        // 5120 is the driver's last product id, the one an unsorted list hid from its binary search
        UsbDevice module = ThermalUsbDevice.create(ThermalUsbDevice.P2_VENDOR_ID, 5120, "P2", true);
        IRCMD ircmd = ReflectionHelpers.getField(openP2(module), "ircmd");
        // Detaching sends the screen back to DefaultPageActivity and finishes this one.
        ThermalUsbDevice.detach(module);
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
        assertTrue(main.isFinishing());
        // the gain read fails, so the ambient temperature is not sent
        assertEquals(IrcmdResult.IRCMD_ERROR_PARAM.getValue(), ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TA,
                new CommonParams.PropTPDParamsValue.NumberType("298")));
        // With the module gone, the device info read gives four zero bytes.
        assertArrayEquals(new byte[4], ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO));
    }

    /** The view under root showing exactly this text, or null. */
    private static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            // Depth-first in child order; the first match found is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
