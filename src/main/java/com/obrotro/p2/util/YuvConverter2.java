package com.obrotro.p2.util;

import android.media.Image;

import java.nio.ByteBuffer;

public class YuvConverter2 {
    /**
     * Packs rowCount rows of rowSize bytes out of a plane whose rows start rowStride bytes apart.
     * When the stride equals the row size there is no padding, so the plane buffer is returned as
     * is, at its current position. Otherwise a new heap buffer is returned, flipped to be read
     * from index 0.
     */
    private static ByteBuffer copyRows(ByteBuffer source, int rowSize, int rowStride, int rowCount, boolean resize) {
        if (rowSize == rowStride) {
            return source;
        }

        int sourceOffset = source.position();
        byte[] buffer = new byte[rowSize * rowCount];

        int sliceSize = rowSize;
        int destOffset = 0;
        for (int i = 0; i < rowCount; ++i) {
            // Each row is read from its own absolute start, so the padding bytes between rows are
            // skipped.
            source.position(sourceOffset);
            // the last row of an interleaved chroma plane is one byte short
            if (resize && i == rowCount - 1) {
                sliceSize--;
            }
            // With resize, 640-wide rows and 240 rows read 153599 bytes. The result still holds
            // 153600 bytes, and the unread last byte stays 0.
            source.get(buffer, destOffset, sliceSize);
            sourceOffset += rowStride;
            destOffset += sliceSize;
        }

        ByteBuffer result = ByteBuffer.allocate(rowSize * rowCount);
        result.put(buffer);
        result.flip();
        return result;
    }

    /**
     * Builds V,U byte pairs from the separate U plane and V plane, taking every
     * pixelStride-th byte of each row. Both planes are indexed with the strides passed in. For
     * 640x480 this gives 320*240 pairs, or 153600 bytes. Absolute get calls leave both buffer
     * positions unchanged.
     */
    private static ByteBuffer interleaveChroma(ByteBuffer uPlane, ByteBuffer vPlane, int width, int height,
                                               int rowStride, int pixelStride) {
        byte[] buffer = new byte[width * height / 2];
        int offset = 0;
        for (int i = 0; i < height / 2; ++i) {
            for (int j = 0; j < width / 2; ++j) {
                int index = i * rowStride + j * pixelStride;
                buffer[offset++] = vPlane.get(index);
                buffer[offset++] = uPlane.get(index);
            }
        }

        ByteBuffer result = ByteBuffer.allocate(width * height / 2);
        result.put(buffer);
        result.flip();

        return result;
    }

    /**
     * Fills dest with the Y rows and then the chroma. dest needs at least width*height*3/2 bytes,
     * for example 460800 for 640x480. A pixel stride of 1 on plane 2 means separate chroma planes
     * that must be interleaved here. Otherwise plane 2 is copied row by row as already interleaved
     * V,U chroma.
     */
    public static void convertToNv21(Image.Plane[] planes, int width, int height, byte[] dest) {

        ByteBuffer yBuffer = copyRows(planes[0].getBuffer(), width, planes[0].getRowStride(), height, false);

        ByteBuffer vuBuffer;
        if (planes[2].getPixelStride() == 1) {
            vuBuffer = interleaveChroma(planes[1].getBuffer(), planes[2].getBuffer(), width, height,
                    planes[1].getRowStride(), planes[1].getPixelStride());
        } else {
            vuBuffer = copyRows(planes[2].getBuffer(), width, planes[2].getRowStride(), height / 2, true);
        }

        int ySize = yBuffer.remaining();
        int vuSize = vuBuffer.remaining();

        int size = width * height * 3 / 2;
        yBuffer.get(dest, 0, ySize);

        // Chroma starts right after ySize, so the Y data must be exactly width*height bytes.
        vuBuffer.get(dest, ySize, vuSize);

        // the final byte is taken from the end of the U plane
        ByteBuffer uBuffer = planes[1].getBuffer();
        dest[size - 1] = uBuffer.get(uBuffer.capacity() - 1);
    }

}
