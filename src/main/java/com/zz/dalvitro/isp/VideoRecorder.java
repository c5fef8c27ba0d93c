/*
 * Encodes Bitmap frames into an H.264 video and muxes them into an MPEG-4 file under the DCIM
 * directory, using MediaCodec in asynchronous callback mode. Callers put bitmaps into a bounded
 * queue with inputFrameToEncoder, and the codec's input callback drains that queue, converts each
 * bitmap to NV12 and submits it. The output callback stores the codec config, prepends it to key
 * frames and writes samples to the muxer once the format-change callback has added the track and
 * started it. The expected order is constructor, createEncoder, startEncoder, repeated
 * inputFrameToEncoder, then destroyEncoder.
 */
package com.zz.dalvitro.isp;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class VideoRecorder {
    private static final String Tag = "VideoRecorder";
    private MediaCodec mediaCodec;
    private MediaMuxer mediaMuxer;

    private int videoTrackIndex;

    /**
     * Capacity of the input queue; because the queue is static, every instance shares these eight
     * slots.
     */
    private static final int CACHE_BUFFER_SIZE = 8;
    /**
     * Drives both the presentation timestamps and the bitrate, so changing it changes both.
     */
    private static final int frameRate = 25;
    private static final ArrayBlockingQueue<Bitmap> mInputDatasQueue = new ArrayBlockingQueue<>(CACHE_BUFFER_SIZE);

    private int width;
    private int height;

    private Bitmap videoBitmap;
    private Context mContext;
    private int inputFrameIndex = 0;
    private int outputFrameIndex = 0;
    /**
     * Holds the last BUFFER_FLAG_CODEC_CONFIG output, which is prepended to each key frame before
     * muxing.
     */
    private byte[] firstFrameConfig;
    private ByteBuffer byteBuffer;
    /**
     * Set only after a key frame has been written, so that non-key frames are never muxed before a
     * key frame; destroyEncoder resets it.
     */
    private boolean outputValid;
    private String filename;

    public VideoRecorder(int width, int height, Context mContext) {
        this.mContext = mContext;
        // The encoder always works at 480x640; the constructor arguments are only logged.
        this.width = 480;
        this.height = 640;
        Log.w(Tag, "width = " + width + "; height = " + height + "; this.width = " + this.width + "; this.height = " + this.height);
        // Runs for its logging only; the returned color formats are discarded.
        getMediaCodecList();
        String nameStr = String.valueOf(System.currentTimeMillis());
        // The file name is the current time in milliseconds, which keeps successive recordings
        // apart.
        filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + nameStr + "";
        try {
            mediaMuxer = new MediaMuxer(filename, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the constructor, because the callbacks write to the muxer it created, and
     * before startEncoder, which needs mediaCodec set.
     */
    public void createEncoder() {
        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            showSupportedColorFormat();
        } catch (IOException e) {
            e.printStackTrace();
        }

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        byte[] header_sps = {};
        byte[] header_pps = {};
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(header_sps));
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(header_pps));

        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2073600);
        // With 480x640 and 25 fps this gives 480*640*1.5*25*8 = 92,160,000 bits per second.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * height * 1.5 * frameRate * 8));
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);    // 25
        // An interval of one second asks for a key frame about every 25 frames.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel41);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);

        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        mediaCodec.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                Log.d(Tag, "-----> onInputBufferAvailable  width=" + width + " height=" + height);
                // poll does not block and returns null when no frame is waiting.
                videoBitmap = mInputDatasQueue.poll();
                if (videoBitmap != null) {
                    // The bitmap is scaled to the same 480x640 as width and height, so the NV12
                    // size matches the configured format.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(videoBitmap, 480, 640, true);
                    int[] argb = YuvConverter.bitmapToArgb(resizedBitmap);
                    byte[] nv12 = YuvConverter.argbToNv12(argb, width, height);

                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    inputBuffer.clear();
                    inputBuffer.put(nv12);

                    // Timestamps advance by 1,000,000/25 = 40,000 microseconds per submitted
                    // frame, so the third frame (index 2) gets 80,000.
                    mediaCodec.queueInputBuffer(index, 0, nv12.length, inputFrameIndex * 1000000L / frameRate, 0);
                    inputFrameIndex++;
                } else {
                    codec.getInputBuffer(index).clear();
                    // With no frame waiting, the buffer is handed back empty with timestamp 0 so
                    // the codec can offer it again.
                    mediaCodec.queueInputBuffer(index, 0, 0, 0, 0);
                }
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                if (index >= 0) {
                    ByteBuffer byteBuffer = codec.getOutputBuffer(index);

                    // Copies info.size bytes out of the codec buffer, so the data stays usable
                    // after the buffer is released below.
                    byte[] outData = new byte[info.size];
                    byteBuffer.get(outData);
                    byteBuffer.position(info.offset);
                    byteBuffer.limit(info.offset + info.size);

                    // Config buffers do not advance outputFrameIndex and are never written to the
                    // muxer themselves.
                    if (info.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        firstFrameConfig = new byte[info.size];
                        firstFrameConfig = outData;
                    } else if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                        // prepend the codec config to every key frame
                        byte[] keyFrameBuffer = new byte[info.size + firstFrameConfig.length];
                        System.arraycopy(firstFrameConfig, 0, keyFrameBuffer, 0, firstFrameConfig.length);
                        System.arraycopy(outData, 0, keyFrameBuffer, firstFrameConfig.length, outData.length);

                        // Output buffers 0 through 10 are counted but dropped, so writing starts
                        // with the first key frame after eleven outputs.
                        if (outputFrameIndex > 10) {
                            VideoRecorder.this.byteBuffer = ByteBuffer.allocate(keyFrameBuffer.length);
                            VideoRecorder.this.byteBuffer.put(keyFrameBuffer);
                            // The sample info is rewritten to offset 0 and the combined config
                            // plus frame length.
                            info.set(0, keyFrameBuffer.length, info.presentationTimeUs, info.flags);
                            mediaMuxer.writeSampleData(videoTrackIndex, VideoRecorder.this.byteBuffer, info);
                            outputValid = true;
                            VideoRecorder.this.byteBuffer.clear();
                        }
                        outputFrameIndex++;
                    } else {
                        // Non-key frames are written only after the warm-up count and after a key
                        // frame has been written.
                        if (outputFrameIndex > 10 && outputValid) {
                            VideoRecorder.this.byteBuffer = ByteBuffer.allocate(outData.length);
                            VideoRecorder.this.byteBuffer.put(outData);
                            mediaMuxer.writeSampleData(videoTrackIndex, VideoRecorder.this.byteBuffer, info);

                            VideoRecorder.this.byteBuffer.clear();
                        }
                        outputFrameIndex++;
                    }
                    // Each output buffer is released without rendering, on every path through the
                    // branches above.
                    mediaCodec.releaseOutputBuffer(index, false);
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Log.w(Tag, "INFO_OUTPUT_FORMAT_CHANGED");
                    MediaFormat outputFormat = mediaCodec.getOutputFormat();
                    videoTrackIndex = mediaMuxer.addTrack(outputFormat);
                    mediaMuxer.start();
                }
            }

            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {

            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                // The muxer track is added and the muxer started here, which has to happen before
                // writeSampleData in the output callback.
                videoTrackIndex = mediaMuxer.addTrack(format);
                mediaMuxer.start();
            }
        });
    }

    public void startEncoder() {
        mediaCodec.start();
    }

    /**
     * The codec is stopped before the muxer so that no further output callbacks write to a stopped
     * muxer; the frame counters are not reset.
     */
    public void destroyEncoder() {
        Log.w(Tag, "destroyEncoder, inputFrame count = " + inputFrameIndex);
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }

        if (mediaMuxer != null) {
            mediaMuxer.stop();
            mediaMuxer.release();
            mediaMuxer = null;
        }

        outputValid = false;
    }

    /**
     * Logs every supported type of the created encoder and each color format it reports for that
     * type.
     */
    private void showSupportedColorFormat() {
        MediaCodecInfo codecInfo = mediaCodec.getCodecInfo();
        String[] types = codecInfo.getSupportedTypes();
        for (int j = 0; j < types.length; j++) {
            Log.w(Tag, "suppoort types: " + types[j]);
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(types[j]);
            int[] formats = capabilities.colorFormats;
            for (int i = 0; i < formats.length; i++) {
                Log.w(Tag, "suppoort color format: " + formats[i]);
            }
        }
    }

    /**
     * offer never blocks: when all eight slots are full the bitmap is dropped and result is false.
     */
    public void inputFrameToEncoder(Bitmap bitmap) {
        boolean result = mInputDatasQueue.offer(bitmap);
        Log.d(Tag, Thread.currentThread().getId() + "-----> inputEncoder queue result = " + result + " queue current size = " + mInputDatasQueue.size());
    }

    public int getInputFrameSize() {
        return mInputDatasQueue.size();
    }

    /**
     * Scans the codec list and stops at the first encoder reporting the AVC type, then logs it and
     * returns its color formats.
     */
    public int[] getMediaCodecList() {
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            boolean isFound = false;
            for (String type : info.getSupportedTypes()) {
                if (type.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                continue;
            }
            codecInfo = info;
        }
        Log.e(Tag, "found" + codecInfo.getName() + "supporting " + MediaFormat.MIMETYPE_VIDEO_AVC);
        Log.e(Tag, "codecInfo=" + codecInfo.toString());
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        Log.e(Tag, "codecInfo=" + capabilities.toString());
        return capabilities.colorFormats;
    }
}
