/*
 * Stand-in for libimage-mix.so behind com.obrotro.camera.ImageMixture, which can't be had: fuses
 * the IR frame with the phone camera's frame. Frames it makes are I420 at the IR frame's size, in
 * arrays from DataPool, handed to the ImageData through its fill callback. A colour map is one
 * 1024-byte palette of the palette asset: 256 entries of V, U, Y, 0.
 */
#include <jni.h>

/*
 * setImageMixParams slots: 0 mode (3 picture in picture, 5 IR only, else blend), 3 IR share of
 * the blend in per cent, 6 and 7 IR width and height, 8 to 11 the registered region of the
 * visible frame (x, y, w, h), 12 to 15 the picture-in-picture rectangle (x, y, w, h).
 */
static int params[16];
static unsigned char colorMaps[40960];
static int colorMapsLength, colorMap;

static int clamp(int v)
{
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

static jbyteArray take_array(JNIEnv *env, int length)
{
    jclass pool = (*env)->FindClass(env, "com/obrotro/camera/DataPool");
    return (*env)->CallStaticObjectMethod(env, pool, (*env)->GetStaticMethodID(env, pool, "dequeArray", "(I)[B"), length);
}

static void fill(JNIEnv *env, jobject dest, jbyteArray data, int width, int height)
{
    jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dest), "fill", "([BII)V");
    (*env)->CallVoidMethod(env, dest, method, data, width, height);
}

/* Nothing to set up here. */
JNIEXPORT jint JNICALL Java_com_obrotro_camera_ImageMixture_fcvInit(JNIEnv *env, jclass cls, jint caps)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_obrotro_camera_ImageMixture_setImageMixParams(JNIEnv *env, jclass cls, jint index, jint value)
{
    if (index >= 0 && index < 16) params[index] = value;
}

/* Frames are always made as I420, the format the renderer reads and the one the caller asks for (1). */
JNIEXPORT void JNICALL Java_com_obrotro_camera_ImageMixture_setOutputImageFormat(JNIEnv *env, jclass cls, jint format)
{
}

/* Keeps a copy of the palettes (the whole asset). */
JNIEXPORT void JNICALL Java_com_obrotro_camera_ImageMixture_initColorMap(JNIEnv *env, jclass cls, jbyteArray maps, jint length)
{
    colorMapsLength = length < (int) sizeof colorMaps ? length : (int) sizeof colorMaps;
    (*env)->GetByteArrayRegion(env, maps, 0, colorMapsLength, (jbyte *) colorMaps);
}

/* Selects palette index for the IR frame and returns a copy of it, or null while there is none. */
JNIEXPORT jbyteArray JNICALL Java_com_obrotro_camera_ImageMixture_setColorMap(JNIEnv *env, jclass cls, jint index)
{
    colorMap = index;
    if (index < 0 || (index + 1) * 1024 > colorMapsLength) return NULL;
    jbyteArray map = (*env)->NewByteArray(env, 1024);
    (*env)->SetByteArrayRegion(env, map, 0, 1024, (jbyte *) colorMaps + index * 1024);
    return map;
}

/*
 * Cuts the registered region (slots 8 to 11; ParamsManager's mix params until one is registered)
 * out of the visible frame, width x height as NV21 (a Y plane then V, U interleaved), scales it
 * to the IR size (slots 6 and 7) by nearest pixel and fills dest with it as I420. Nothing is made
 * before the IR size is known.
 */
JNIEXPORT void JNICALL Java_com_obrotro_camera_ImageMixture_getResizedRgbPixels(JNIEnv *env, jclass cls, jobject dest,
        jbyteArray yuv, jint width, jint height, jint dataQualityLevel)
{
    int ow = params[6], oh = params[7], r[4] = {params[8], params[9], params[10], params[11]};
    if (ow <= 0 || oh <= 0) return;
    if (r[2] <= 0 || r[3] <= 0) {
        jclass manager = (*env)->FindClass(env, "com/obrotro/camera/ParamsManager");
        jintArray mix = (*env)->CallStaticObjectMethod(env, manager,
                (*env)->GetStaticMethodID(env, manager, "getMixParams", "()[I"));
        (*env)->GetIntArrayRegion(env, mix, 0, 4, r);
    }
    int x = r[0] < 0 ? 0 : r[0], y = r[1] < 0 ? 0 : r[1];
    int w = x + r[2] > width ? width - x : r[2], h = y + r[3] > height ? height - y : r[3];
    if (w <= 0 || h <= 0) {
        x = y = 0; w = width; h = height;
    }
    int n = ow * oh;
    jbyteArray out = take_array(env, n * 3 / 2);
    if (out == NULL) return;
    unsigned char *s = (unsigned char *) (*env)->GetByteArrayElements(env, yuv, NULL);
    unsigned char *d = (unsigned char *) (*env)->GetByteArrayElements(env, out, NULL);
    for (int j = 0; j < oh; j++)
        for (int i = 0; i < ow; i++) {
            int sx = x + i * w / ow, sy = y + j * h / oh;
            d[j * ow + i] = s[sy * width + sx];
            if (i % 2 == 0 && j % 2 == 0) {
                int from = width * height + sy / 2 * width + sx / 2 * 2, to = j / 2 * (ow / 2) + i / 2;
                d[n + to] = s[from + 1];
                d[n + n / 4 + to] = s[from];
            }
        }
    (*env)->ReleaseByteArrayElements(env, yuv, (jbyte *) s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, (jbyte *) d, 0);
    fill(env, dest, out, ow, oh);
}

/* One sample of the fused frame at pixel (x, y): from the coloured IR frame, the visible one or both. */
static int mixed(int ir, const unsigned char *visible, int at, int x, int y)
{
    if (visible == 0 || params[0] == 5) return ir;
    if (params[0] == 3) {
        int inside = x >= params[12] && x < params[12] + params[14] && y >= params[13] && y < params[13] + params[15];
        return inside ? ir : visible[at];
    }
    return clamp((ir * params[3] + visible[at] * (100 - params[3])) / 100);
}

/*
 * Colours the IR grey frame (width x height) with the selected colour map and fuses it with the
 * visible frame that getResizedRgbPixels made (I420 of the same size; null or shorter: IR only),
 * filling dest with the result as I420. Nothing is made while no colour map is selected.
 */
JNIEXPORT void JNICALL Java_com_obrotro_camera_ImageMixture_getMixPixels(JNIEnv *env, jclass cls, jobject dest,
        jbyteArray ir, jint width, jint height, jbyteArray visible)
{
    if (colorMap < 0 || (colorMap + 1) * 1024 > colorMapsLength) return;
    const unsigned char *map = colorMaps + colorMap * 1024;
    int n = width * height;
    jbyteArray out = take_array(env, n * 3 / 2);
    if (out == NULL) return;
    unsigned char *s = (unsigned char *) (*env)->GetByteArrayElements(env, ir, NULL);
    unsigned char *d = (unsigned char *) (*env)->GetByteArrayElements(env, out, NULL);
    unsigned char *v = visible && (*env)->GetArrayLength(env, visible) >= n * 3 / 2
                       ? (unsigned char *) (*env)->GetByteArrayElements(env, visible, NULL) : 0;
    for (int y = 0; y < height; y++)
        for (int x = 0; x < width; x++) {
            const unsigned char *c = map + 4 * s[y * width + x];
            d[y * width + x] = mixed(c[2], v, y * width + x, x, y);
            if (x % 2 == 0 && y % 2 == 0) {
                int at = n + y / 2 * (width / 2) + x / 2;
                d[at] = mixed(c[1], v, at, x, y);
                d[at + n / 4] = mixed(c[0], v, at + n / 4, x, y);
            }
        }
    if (v) (*env)->ReleaseByteArrayElements(env, visible, (jbyte *) v, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, ir, (jbyte *) s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, (jbyte *) d, 0);
    fill(env, dest, out, width, height);
}
