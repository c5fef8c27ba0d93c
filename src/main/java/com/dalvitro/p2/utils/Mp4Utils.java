/*
 * Sets up an H.264 encoder and an MP4 muxer, moves encoded output into the file, and converts
 * Bitmap pixels to YUV 4:2:0 bytes. init creates the encoder and the muxer, then configures and
 * starts the encoder at 1280x720. The encoder's color format comes from getColorFormat, which
 * reads the capabilities of the first AVC encoder on the device. drainEncoder pulls encoded
 * buffers, adds a track and starts the muxer on the first format change, and writes samples to
 * that track. finish stops and releases both objects, relying on mMuxerStarted to know whether the
 * muxer ever started. getNV12 and its two helpers build planar or semi-planar YUV matching that
 * format.
 */
package com.dalvitro.p2.utils;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp4Utils {
    /**
     * Created in init and released in finish; drainEncoder reads encoded output from it.
     */
    MediaCodec mediaCodec;
    /**
     * Created in init; drainEncoder starts it on the first output format change, which must come
     * before any sample is written.
     */
    MediaMuxer mediaMuxer;
    public boolean isEnd = false;
    /**
     * Set true by the thread that encode starts and false by finish.
     */
    boolean isRunning;

    /**
     * Track returned by addTrack in drainEncoder and passed to every writeSampleData call.
     */
    int mTrackIndex; // 轨道
    /**
     * Set once drainEncoder has started the muxer; it gates sample writes there and the muxer stop
     * in finish.
     */
    boolean mMuxerStarted; // 是否启动了混合器
    //视频编码的格式
    int width = 1280;//1280
    /**
     * These dimensions go into the encoder format built in init; getNV12 takes its own width and
     * height instead.
     */
    int height = 720;// 720

    //初始化MediaCodec，MediaMuxer
    void init(String path) {
        try {
            //1 生成H264的视频编码器。
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            //2 生成 mp4 文件
            mediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
            // If either constructor throws, the encoder is released and init returns before
            // configure and start, leaving mediaMuxer null.
            if (mediaCodec != null) {
                mediaCodec.release();
                mediaCodec = null;
            }
            return;
        }
        //3 配置MediaCodec编码的参数
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // 颜色空间，YUV420
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, getColorFormat());
        //比特率
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 3000000);
        //帧率
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        //关键帧间隔时间，单位是秒
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        //4 配置mediaCodec
        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        //5 开启编码器
        mediaCodec.start();
        LogUtils.e("init finish");
    }

    //在新线程中开始编码
    public void encode() {
        // Each call starts a new thread, which marks isRunning, creates a BufferInfo and, on
        // Lollipop and below, fetches the codec's input buffer array, and then returns.
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRunning = true;

                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();//编码器中用于缓存数据。
                ByteBuffer[] inputBuffers = null;//输入缓存区
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    //输入缓存区
                    inputBuffers = mediaCodec.getInputBuffers();
                }
            }
        }).start();
    }

    /**
     * 关闭编码器，混合器
     */
    public void finish() {

        isRunning = false;
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
        }
        if (mediaMuxer != null) {
            try {
                // A MediaMuxer that was never started throws on stop, so it is stopped only
                // after start ran in drainEncoder; it is always released.
                if (mMuxerStarted) {
                    mediaMuxer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mediaMuxer.release();
            }
        }
        LogUtils.e("finish");
    }

    /**
     * 5 编码并生成H264文件
     *
     * @param endOfStream 当我们要结束录制触发次循环
     * @param bufferInfo
     */
    private void drainEncoder(boolean endOfStream, MediaCodec.BufferInfo bufferInfo) {
        // Drains whatever output is ready: with endOfStream false it returns at the first empty
        // poll, with true it keeps polling until a buffer flagged END_OF_STREAM arrives.
        try {
            ByteBuffer[] outputBuffers = null;
            // Up to Lollipop, output is read through this buffer array, which is refreshed on
            // INFO_OUTPUT_BUFFERS_CHANGED; newer levels fetch each buffer by index with
            // getOutputBuffer.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                //输出缓存区
                outputBuffers = mediaCodec.getOutputBuffers();
            }
            if (endOfStream) {
                //一个信号结束指定的输入流。调用后，必须调用输入surface不能使用。
                mediaCodec.signalEndOfInputStream();
            }
            // Each pass waits up to 10 ms (the timeout is 10000 microseconds) for one output
            // buffer or status code.
            while (true) {
                //尝试用来用来访问输出流的数目。
                int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                    if (!endOfStream) {
                        break; // 退出循环
                    } else {
                        LogUtils.e("no output available, spinning to await EOS");
                    }
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // 输出格式已更改，请仅执行一次
                    if (mMuxerStarted) {
                        // A second format change would need a new track on an already started
                        // muxer, which MediaMuxer does not allow, so it is treated as an error.
                        throw new RuntimeException("format changed twice");
                    }
                    //添加轨道
                    MediaFormat newFormat = mediaCodec.getOutputFormat();
                    // The track takes the encoder's actual output format, which carries the codec
                    // config data; the muxer is started right after, because samples can only be
                    // written once it runs.
                    mTrackIndex = mediaMuxer.addTrack(newFormat);
                    //启动混合器
                    mediaMuxer.start();
                    mMuxerStarted = true;
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                        outputBuffers = mediaCodec.getOutputBuffers();
                    }
                } else if (outputIndex < 0) {
                    // Any other negative code is logged and polling continues.
                    LogUtils.e("unexpected result from encoder.dequeueOutputBuffer: " + outputIndex);
                } else {
                    //有效的索引，从0开始，
                    ByteBuffer encodedData;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                        encodedData = outputBuffers[outputIndex];
                    } else {
                        encodedData = mediaCodec.getOutputBuffer(outputIndex);
                    }
                    if (encodedData == null) {
                        throw new RuntimeException("encoderOutputBuffer " + outputIndex + " was null");
                    }
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // The codec config data was pulled out and fed to the muxer when we got
                        // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                        LogUtils.e("ignoring BUFFER_FLAG_CODEC_CONFIG");
                        // Zeroing the size keeps the config buffer from being written below while
                        // it is still released.
                        bufferInfo.size = 0;//就将 BufferInfo 的 size 置为 0
                    }
                    if (bufferInfo.size != 0) {
                        // Samples can only be written after the format change has started the
                        // muxer.
                        if (!mMuxerStarted) {
                            throw new RuntimeException("muxer hasn't started");
                        }
                        // adjust the ByteBuffer values to match BufferInfo
                        encodedData.position(bufferInfo.offset);
                        // Limits the buffer to the sample's window; with offset 0 and size 4096,
                        // bytes 0 to 4095 go to the muxer.
                        encodedData.limit(bufferInfo.offset + bufferInfo.size);
                        // A failed write is only logged; the buffer is still released and the loop
                        // goes on.
                        try {
                            //混合数据
                            mediaMuxer.writeSampleData(mTrackIndex, encodedData, bufferInfo);
                        } catch (Exception e) {
                            LogUtils.e("Too many frames");
                        }
                    }
                    //释放 buffer
                    mediaCodec.releaseOutputBuffer(outputIndex, false);// 有效的buffer
                    // The END_OF_STREAM flag ends draining whether or not it was requested; only
                    // the log message differs.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (!endOfStream) {
                            LogUtils.e("reached end of stream unexpectedly");
                        } else {
                            LogUtils.e("end of stream reached");
                        }
                        break;      // out of while
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, including the RuntimeExceptions thrown above, ends draining; it is
            // logged and passed on to the caller.
            LogUtils.e(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    private long computePresentationTime(long frameIndex) {
        // Returns microseconds as 132 plus frameIndex times 1,000,000 divided by 25, so frame 0
        // gives 132, frame 1 gives 40,132 and frame 25 gives 1,000,132.
        return 132 + frameIndex * 1000000 / 25;//25是帧率
    }

    // 支持的颜色
    public int[] getMediaCodecList() {
        // Walks the codec list and stops at the first encoder that lists the AVC MIME type, then
        // returns that encoder's supported color formats.
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                boolean match = false;
                String[] types = info.getSupportedTypes();
                for (int j = 0; j < types.length && !match; j++) {
                    if (types[j].equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        match = true;
                    }
                }
                if (!match) {
                    continue;
                }
                codecInfo = info;
            }
        }
        LogUtils.e("found" + codecInfo.getName() + "supporting " + MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.
                getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        return capabilities.colorFormats;
    }

    //目前支持
    //MediaCodecInfo.CodecCapabilities#COLOR_FormatYUV420Planar
    //MediaCodecInfo.CodecCapabilities#COLOR_FormatYUV420SemiPlanar
    public int getColorFormat() {
        // Takes the first listed format that is one of the four YUV 4:2:0 layouts below; 0 means
        // nothing has matched yet.
        int matchedFormat = 0;
        int[] list = getMediaCodecList();
        for (int value : list) {
            switch (value) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar://21
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar://39
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar://20
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar://19
                    matchedFormat = value;
                    break;
                default:
                    break;
            }
            if (matchedFormat != 0) {
                break;
            }
        }
        // With no match, semi-planar is used as the default.
        if (matchedFormat <= 0) {
            matchedFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        return matchedFormat;
    }


    /**
     * 支持的格式NV12
     */
    private byte[] getNV12(int inputWidth, int inputHeight, Bitmap scaled) {
        // Reads the bitmap's ARGB pixels row by row; the YUV array holds 1.5 bytes per pixel, so
        // 1280x720 needs 1,382,400 bytes.
        int[] argb = new int[inputWidth * inputHeight];
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
        //大小是像素的1.5倍
        byte[] yuv = new byte[inputWidth * inputHeight * 3 / 2];
        // Queries the codec list again on each call; only semi-planar and planar have a converter
        // here, so for the two packed layouts the array comes back as allocated, all zeros.
        int matchedFormat = getColorFormat();
        switch (matchedFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar://21
                encodeYUV420SP(yuv, argb, inputWidth, inputHeight);
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar://19
                encodeYUV420P(yuv, argb, inputWidth, inputHeight);
                break;
            default:
                break;
        }
        return yuv;
    }



    // 19
    private void encodeYUV420P(byte[] yuv420p, int[] argb, int width, int height) {
        // Writes a Y plane of width*height bytes, then a U plane and a V plane of a quarter of
        // that each; for a 4x2 frame, Y fills 0..7, U 8..9 and V 10..11.
        final int frameSize = width * height;
        // ---YYYYYYYY ---UUUUUUUU ---VVVVVVVV
        int yIndex = 0; // Y starts at index 0
        // U平面紧跟在Y平面之后
        int uIndex = frameSize;
        int vIndex = frameSize + (frameSize / 4);//frameSize的1.25
        int a, R, G, B, Y, U, V; // 透明度 red green blue
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // a is not used obviously
                a = (argb[index] & 0xff000000) >> 24;
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                // RGB转YUV的公式
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // For white (255,255,255), Y is 235 and U and V are 128; the clamps keep any
                // result within 0..255 before the byte cast.
                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);//make it delimit to 0  or 255
                U = U < 0 ? 0 : (U > 255 ? 255 : U);
                V = V < 0 ? 0 : (V > 255 ? 255 : V);

                // For every 4 Y pixels there are 1 U and 1 V. Note the sampling is every other
                //    pixel AND every other scanline.
                // ---Y的个数与像素个数相等，4个Y对应一个U和V
                yuv420p[yIndex++] = (byte) Y;
                // index counts pixels across all rows, so for even widths its parity equals the
                // column's; U and V come from the top-left pixel of each 2x2 block, without
                // averaging.
                if (j % 2 == 0 && index % 2 == 0) {
                    // Y, U, V --- Y, U, V
                    // Pixel pair --- Pixel pair
                    yuv420p[uIndex++] = (byte) U;
                    yuv420p[vIndex++] = (byte) V;
                }
                index++;
            }
        }
    }

    //21
    private void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        // ---YYYYYYYY ---UVUVUVUV
        int yIndex = 0; // Y starts at index 0
        // U and V alternate in one plane after the Y plane, two bytes per 2x2 block; for a 4x2
        // frame the pairs land at 8,9 and 10,11.
        int uvIndex = frameSize;//偶数
        int a, R, G, B, Y, U, V; // 透明度 red green blue
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                a = (argb[index] & 0xff000000) >> 24;
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                //RGB转YUV的公式
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);//make it delimit to 0  or 255
                U = U < 0 ? 0 : (U > 255 ? 255 : U);
                V = V < 0 ? 0 : (V > 255 ? 255 : V);

                //-ie. all even numbered columns and rows.
                // ---Y的个数与像素个数相等，4个Y对应一个U和V
                // Y值对应每个像素点跟新
                yuv420sp[yIndex++] = (byte) Y;
                // 每行是逐个像素点交叉的
                //偶数行 偶数个像素点更新U V
                if (j % 2 == 0 && index % 2 == 0) {
                    //step=1 设置u
                    yuv420sp[uvIndex++] = (byte) U;
                    //step=2 设置v
                    yuv420sp[uvIndex++] = (byte) V;

                    // Y, U, V --- Y, U, V
                    // Pixel pair --- Pixel pair
                }
                index++;
            }
        }
    }


}
