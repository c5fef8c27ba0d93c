/*
 * Static pixel remapping for packed, row-major images: horizontal mirror, 180° rotation, clockwise
 * 90° rotation and vertical flip. Each method checks its arguments, picks a branch by bytes per
 * pixel (2 for Y14, 1 for Y8, 3 for RGB888 and BGR888, 4 for ARGB8888) and copies whole pixels
 * from data into a caller-allocated result. It returns a ResultCode value as an int. Channel order
 * inside a pixel is never changed, which is why RGB888 and BGR888 share a branch. No method checks
 * array lengths: data and result must each hold width × height × bytes-per-pixel bytes, or an
 * ArrayIndexOutOfBoundsException is thrown.
 */
package com.obrotro.moduleirprocess;

/**
 * 图像变换工具类，提供图像的旋转、镜像、翻转等操作
 * 支持多种像素格式：RGB888、BGR888、ARGB8888、Y8、Y14
 */
public class ImageTransform {

    /**
     * 图像旋转渲染源像素格式
     */
    public enum PixelFormat {
        IRPROC_SRC_FMT_Y14,    // 16位灰度图像
        /**
         * The two YUV formats reach the unsupported branch of every method here and get -2.
         */
        IPROC_SRC_FMT_YUV422,  // YUV422格式
        IRPROC_SRC_FMT_YUV444, // YUV444格式
        IRPROC_SRC_FMT_RGB888, // 24位RGB888格式
        IRPROC_SRC_FMT_BGR888, // 24位BGR888格式
        IRPROC_SRC_FMT_ARGB8888, // 32位ARGB8888格式
        IRPROC_SRC_FMT_Y8 // 8位灰度图像
    }

    /**
     * 图像尺寸结构体
     */
    public static class ImageSize {
        /**
         * char is unsigned, so the methods' width < 1 and height < 1 checks reject only 0; the
         * values widen to int in the index arithmetic.
         */
        public char width;   // 图像宽度
        public char height;  // 图像高度
    }

    /**
     * 返回值
     */
    public enum ResultCode {
        IRPROC_SUCCESS(0),
        IRPROC_ERROR_PARAM(-1),
        IRPROC_FMT_NOT_SUPPORTED(-2),
        IRPROC_MALLOC_FAILED(-3),
        IRPROC_ERROR_SOURCE(-4);

        private final int value;

        ResultCode(int value) {
            this.value = value;
        }

        /**
         * The methods return this int, not the enum; of these codes they produce only 0, -1 and
         * -2.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * 图像水平镜像
     * @param data              源图像数据
     * @param imageSize         图像尺寸
     * @param sourceFormat      源图像格式
     * @param result            目标图像数据
     * @return 错误码
     */
    public static int mirrorHorizontal(byte[] data, ImageSize imageSize, PixelFormat sourceFormat, byte[] result) {
        // A null imageSize is not caught here: reading its width throws NullPointerException.
        // Source and result must be separate arrays, because writing into data would overwrite
        // pixels before they are read. The other three methods use the same check.
        if (data == null || result == null || imageSize.width < 1 || imageSize.height < 1) {
            return ResultCode.IRPROC_ERROR_PARAM.getValue();
        }

        // dstIndex counts destination pixels in write order, so the output fills sequentially
        // while the source index jumps.
        int dstIndex = 0;

        if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_Y14) {
            for (int h = 0; h < imageSize.height; h++) {
                // Each row is read right to left: a 3-pixel row a b c comes out as c b a, and rows
                // keep their order.
                for (int w = imageSize.width - 1; w >= 0; w--) {
                    int index = h * imageSize.width + w;
                    // A Y14 pixel is two bytes; both are copied in stored order, so byte order is
                    // kept.
                    result[dstIndex * 2] = data[index * 2];
                    result[dstIndex * 2 + 1] = data[index * 2 + 1];
                    dstIndex++;
                }
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_Y8) {
            for (int h = 0; h < imageSize.height; h++) {
                for (int w = imageSize.width - 1; w >= 0; w--) {
                    int index = h * imageSize.width + w;
                    result[dstIndex] = data[index];
                    dstIndex++;
                }
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_RGB888 || sourceFormat == PixelFormat.IRPROC_SRC_FMT_BGR888) {
            for (int h = 0; h < imageSize.height; h++) {
                for (int w = imageSize.width - 1; w >= 0; w--) {
                    int index = h * imageSize.width + w;
                    result[dstIndex * 3 + 0] = data[index * 3 + 0];
                    result[dstIndex * 3 + 1] = data[index * 3 + 1];
                    result[dstIndex * 3 + 2] = data[index * 3 + 2];
                    dstIndex++;
                }
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_ARGB8888) {
            for (int h = 0; h < imageSize.height; h++) {
                for (int w = imageSize.width - 1; w >= 0; w--) {
                    int index = h * imageSize.width + w;
                    result[dstIndex * 4 + 0] = data[index * 4 + 0];
                    result[dstIndex * 4 + 1] = data[index * 4 + 1];
                    result[dstIndex * 4 + 2] = data[index * 4 + 2];
                    result[dstIndex * 4 + 3] = data[index * 4 + 3];
                    dstIndex++;
                }
            }
        } else {
            return ResultCode.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        return ResultCode.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像旋转180度
     * @param data              源图像数据
     * @param imageSize         图像尺寸
     * @param sourceFormat      源图像格式
     * @param result            目标图像数据
     * @return 错误码
     */
    public static int rotate180(byte[] data, ImageSize imageSize, PixelFormat sourceFormat, byte[] result) {
        if (data == null || result == null || imageSize.width < 1 || imageSize.height < 1) {
            return ResultCode.IRPROC_ERROR_PARAM.getValue();
        }

        int dstIndex = 0;

        if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_Y14) {
            // Reading pixels from last to first reverses the whole buffer, which reverses both the
            // row order and each row: a 2×2 image 0 1 / 2 3 becomes 3 2 / 1 0.
            for (int i = imageSize.width * imageSize.height - 1; i >= 0; i--) {
                result[dstIndex * 2] = data[i * 2];
                result[dstIndex * 2 + 1] = data[i * 2 + 1];
                dstIndex++;
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_Y8) {
            for (int i = imageSize.width * imageSize.height - 1; i >= 0; i--) {
                result[dstIndex] = data[i];
                dstIndex++;
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_RGB888 || sourceFormat == PixelFormat.IRPROC_SRC_FMT_BGR888) {
            for (int i = imageSize.width * imageSize.height - 1; i >= 0; i--) {
                result[dstIndex * 3 + 0] = data[i * 3 + 0];
                result[dstIndex * 3 + 1] = data[i * 3 + 1];
                result[dstIndex * 3 + 2] = data[i * 3 + 2];
                dstIndex++;
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_ARGB8888) {
            for (int i = imageSize.width * imageSize.height - 1; i >= 0; i--) {
                result[dstIndex * 4 + 0] = data[i * 4 + 0];
                result[dstIndex * 4 + 1] = data[i * 4 + 1];
                result[dstIndex * 4 + 2] = data[i * 4 + 2];
                result[dstIndex * 4 + 3] = data[i * 4 + 3];
                dstIndex++;
            }
        } else {
            return ResultCode.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        return ResultCode.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像顺时针旋转90度
     * @param data              源图像数据
     * @param imageSize         图像尺寸
     * @param sourceFormat      源图像格式
     * @param result            目标图像数据
     * @return 错误码
     */
    public static int rotateClockwise90(byte[] data, ImageSize imageSize, PixelFormat sourceFormat, byte[] result) {
        if (data == null || result == null || imageSize.width < 1 || imageSize.height < 1) {
            return ResultCode.IRPROC_ERROR_PARAM.getValue();
        }

        int dstIndex = 0;

        // No Y8 branch exists here, so Y8 input returns -2.
        if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_Y14) {
            // The outer loop walks source columns and the inner loop walks rows bottom-up, so each
            // source column becomes one output row of length height. The result is height wide and
            // width tall: the 3×2 source a b c / d e f gives d a / e b / f c.
            for (int w = 0; w < imageSize.width; w++) {
                for (int h = imageSize.height - 1; h >= 0; h--) {
                    int index = h * imageSize.width + w;
                    result[dstIndex * 2] = data[index * 2];
                    result[dstIndex * 2 + 1] = data[index * 2 + 1];
                    dstIndex++;
                }
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_RGB888 || sourceFormat == PixelFormat.IRPROC_SRC_FMT_BGR888) {
            for (int w = 0; w < imageSize.width; w++) {
                for (int h = imageSize.height - 1; h >= 0; h--) {
                    int index = h * imageSize.width + w;
                    result[dstIndex * 3 + 0] = data[index * 3 + 0];
                    result[dstIndex * 3 + 1] = data[index * 3 + 1];
                    result[dstIndex * 3 + 2] = data[index * 3 + 2];
                    dstIndex++;
                }
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_ARGB8888) {
            for (int w = 0; w < imageSize.width; w++) {
                for (int h = imageSize.height - 1; h >= 0; h--) {
                    int index = h * imageSize.width + w;
                    result[dstIndex * 4 + 0] = data[index * 4 + 0];
                    result[dstIndex * 4 + 1] = data[index * 4 + 1];
                    result[dstIndex * 4 + 2] = data[index * 4 + 2];
                    result[dstIndex * 4 + 3] = data[index * 4 + 3];
                    dstIndex++;
                }
            }
        } else {
            return ResultCode.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        return ResultCode.IRPROC_SUCCESS.getValue();
    }

    /**
     * 图像垂直翻转
     * @param data              源图像数据
     * @param imageSize         图像尺寸
     * @param sourceFormat      源图像格式
     * @param result            目标图像数据
     * @return 错误码
     */
    public static int flipVertical(byte[] data, ImageSize imageSize, PixelFormat sourceFormat, byte[] result) {
        if (data == null || result == null || imageSize.width < 1 || imageSize.height < 1) {
            return ResultCode.IRPROC_ERROR_PARAM.getValue();
        }

        // A vertical flip keeps each row intact, so whole rows are moved with System.arraycopy
        // instead of pixel by pixel.
        if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_Y14) {
            int rowStride = imageSize.width * 2;
            for (int h = 0; h < imageSize.height; h++) {
                // Output row h comes from source row height-1-h: with height 3, row 0 gets row 2,
                // row 1 stays and row 2 gets row 0. Offsets and length are in bytes, width × 2 per
                // row for Y14.
                System.arraycopy(data, (imageSize.height - 1 - h) * imageSize.width * 2, result, h * imageSize.width * 2, rowStride);
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_Y8) {
            for (int h = 0; h < imageSize.height; h++) {
                System.arraycopy(data, (imageSize.height - 1 - h) * imageSize.width, result, h * imageSize.width, imageSize.width);
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_RGB888 || sourceFormat == PixelFormat.IRPROC_SRC_FMT_BGR888) {
            int rowStride = imageSize.width * 3;
            for (int h = 0; h < imageSize.height; h++) {
                System.arraycopy(data, (imageSize.height - 1 - h) * imageSize.width * 3, result, h * imageSize.width * 3, rowStride);
            }
        } else if (sourceFormat == PixelFormat.IRPROC_SRC_FMT_ARGB8888) {
            int rowStride = imageSize.width * 4;
            for (int h = 0; h < imageSize.height; h++) {
                System.arraycopy(data, (imageSize.height - 1 - h) * imageSize.width * 4, result, h * imageSize.width * 4, rowStride);
            }
        } else {
            return ResultCode.IRPROC_FMT_NOT_SUPPORTED.getValue();
        }

        return ResultCode.IRPROC_SUCCESS.getValue();
    }
}
