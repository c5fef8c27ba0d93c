/*
 * Stand-in for libjniIrDataProcess.so, the IR image library behind
 * com.obrotro.moduleirprocess.JniOperate, which can't be had. It holds only the natives the
 * program's jobs call: pseudo-colour through the palette block given to
 * native_StartIrProcessEngine, RGB crop, colour filter, I420 to NV12 and NV12 rotation.
 * A palette block is 20 palettes of 256 entries, 4 bytes each: V, U, Y, 0 (the layout of the
 * asset GO600PaletteVUY0-0922.dat).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define PALETTE_BYTES 1024
#define PALETTE_COUNT 20

static int clamp(int v)
{
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

/* Keeps a copy of the palette block; the handle is that copy. */
JNIEXPORT jlong JNICALL Java_com_obrotro_moduleirprocess_JniOperate_native_1StartIrProcessEngine(
        JNIEnv *env, jclass cls, jbyteArray palettes)
{
    jsize len = (*env)->GetArrayLength(env, palettes);
    unsigned char *block = calloc(PALETTE_COUNT, PALETTE_BYTES);
    (*env)->GetByteArrayRegion(env, palettes, 0, len < PALETTE_COUNT * PALETTE_BYTES ? len : PALETTE_COUNT * PALETTE_BYTES,
                               (jbyte *) block);
    return (jlong) (intptr_t) block;
}

/*
 * Colours each 8-bit level of src (width x height) through palette `palette` of the engine's
 * block: 3 bytes B, G, R a pixel when format is 2 (the GO 300 driver's call), else 4 bytes R, G,
 * B, 255. src has one byte a pixel when len is 1 (the GO 300 driver's grey frame), else two, Y
 * first (the P2 driver's YUYV image). Before the engine has started (handle 0) dst is left as it
 * is.
 */
JNIEXPORT void JNICALL Java_com_obrotro_moduleirprocess_JniOperate_native_1PseudoColorYUV2ARGB(
        JNIEnv *env, jclass cls, jlong handle, jbyteArray src, jint width, jint height, jbyteArray dst,
        jint palette, jint len, jint format)
{
    if (handle == 0) return;
    const unsigned char *entry = (const unsigned char *) (intptr_t) handle
                                 + (palette >= 0 && palette < PALETTE_COUNT ? palette : 0) * PALETTE_BYTES;
    unsigned char rgb[256][3];
    for (int i = 0; i < 256; i++, entry += 4) {
        int v = entry[0] - 128, u = entry[1] - 128, y = entry[2];
        rgb[i][0] = clamp(y + (v * 359 >> 8));
        rgb[i][1] = clamp(y - (u * 88 >> 8) - (v * 182 >> 8));
        rgb[i][2] = clamp(y + (u * 453 >> 8));
    }
    int size = format == 2 ? 3 : 4, step = len == 1 ? 1 : 2;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, dst, NULL);
    for (int i = 0; i < width * height; i++) {
        const unsigned char *c = rgb[(unsigned char) s[i * step]];
        unsigned char *p = (unsigned char *) d + i * size;
        if (size == 3) {
            p[0] = c[2]; p[1] = c[1]; p[2] = c[0];
        } else {
            p[0] = c[0]; p[1] = c[1]; p[2] = c[2]; p[3] = 255;
        }
    }
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, dst, d, 0);
}

/*
 * Copies the rectangle [left, right) x [top, bottom) of a width-wide image of 3-byte pixels into
 * dst, row after row. The Java side names the last four parameters dstWidth, dstHeight, x, y;
 * every caller passes left, top, right, bottom.
 */
JNIEXPORT void JNICALL Java_com_obrotro_moduleirprocess_JniOperate_native_1CutRgb(
        JNIEnv *env, jclass cls, jbyteArray src, jint width, jint height, jbyteArray dst,
        jint left, jint top, jint right, jint bottom)
{
    int row = (right - left) * 3;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    for (int y = top; y < bottom && !(*env)->ExceptionCheck(env); y++)
        (*env)->SetByteArrayRegion(env, dst, (y - top) * row, row, s + (y * width + left) * 3);
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
}

/* Adds colorMatrix[k] to byte k of every 3-byte pixel (B, G, R) of the first length bytes, in place. */
JNIEXPORT void JNICALL Java_com_obrotro_moduleirprocess_JniOperate_native_1ColorFilter(
        JNIEnv *env, jclass cls, jbyteArray data, jintArray colorMatrix, jint length)
{
    jint m[3];
    (*env)->GetIntArrayRegion(env, colorMatrix, 0, 3, m);
    unsigned char *d = (unsigned char *) (*env)->GetByteArrayElements(env, data, NULL);
    for (int i = 0; i < length; i++)
        d[i] = clamp(d[i] + m[i % 3]);
    (*env)->ReleaseByteArrayElements(env, data, (jbyte *) d, 0);
}

/* I420 (Y plane, U plane, V plane) to NV12 (Y plane, then U and V interleaved), the encoder's colour format 21. */
JNIEXPORT void JNICALL Java_com_obrotro_moduleirprocess_JniOperate_native_1ConvertI420(
        JNIEnv *env, jclass cls, jbyteArray src, jint width, jint height, jbyteArray dst)
{
    int n = width * height, q = n / 4;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, dst, NULL);
    memcpy(d, s, n);
    for (int i = 0; i < q; i++) {
        d[n + 2 * i] = s[n + i];
        d[n + 2 * i + 1] = s[n + q + i];
    }
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, dst, d, 0);
}

/* Turns a w x h plane of unit-byte samples by angle (90, 180 or 270 degrees clockwise; else copies it). */
static void rotate_plane(const jbyte *src, jbyte *dst, int w, int h, int unit, int angle)
{
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int to = angle == 90 ? x * h + (h - 1 - y)
                   : angle == 180 ? (h - 1 - y) * w + (w - 1 - x)
                   : angle == 270 ? (w - 1 - x) * h + y
                   : y * w + x;
            memcpy(dst + to * unit, src + (y * w + x) * unit, unit);
        }
}

/*
 * Rotates an NV12 frame (width x height) clockwise by angle degrees (90, -90 or 180) into dst.
 * The callers' one-element arrays srcArr and dstArr carry nothing this needs.
 */
JNIEXPORT void JNICALL Java_com_obrotro_moduleirprocess_JniOperate_native_1Nv12ClockWiseRotate90(
        JNIEnv *env, jclass cls, jbyteArray src, jint width, jint height, jbyteArray dst,
        jintArray srcArr, jintArray dstArr, jint angle)
{
    int n = width * height, turn = (angle % 360 + 360) % 360;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, dst, NULL);
    rotate_plane(s, d, width, height, 1, turn);
    rotate_plane(s + n, d + n, width / 2, height / 2, 2, turn);
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, dst, d, 0);
}
