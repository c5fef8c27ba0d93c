/*
 * Stand-in for libedge-enhance.so behind com.obrotro.camera.EdgeEnhance, which can't be had:
 * sharpens an 8-bit grey frame by unsharp masking. Of InitV2's tuning values it uses the
 * strength; mode and thresholds belong to the original filter.
 */
#include <jni.h>

static float strength;

JNIEXPORT jint JNICALL Java_com_obrotro_camera_EdgeEnhance_InitV2(JNIEnv *env, jclass cls, jint width, jint height,
        jint mode, jfloat thresholdLCE, jfloat thresholdVE, jfloat thresholdGA, jfloat s)
{
    strength = s;
    return width > 0 && height > 0 ? 0 : -1;
}

/*
 * dst = src + strength * (src - mean of its 3 x 3 neighbourhood), clamped to 0..255, for a
 * width x height frame (the callers pass width and height as the last two arguments); the
 * border rows and columns are copied. Returns 0.
 */
JNIEXPORT jint JNICALL Java_com_obrotro_camera_EdgeEnhance_RunV2(JNIEnv *env, jclass cls, jbyteArray src, jbyteArray dst,
        jint width, jint height)
{
    unsigned char *s = (unsigned char *) (*env)->GetByteArrayElements(env, src, NULL);
    unsigned char *d = (unsigned char *) (*env)->GetByteArrayElements(env, dst, NULL);
    for (int y = 0; y < height; y++)
        for (int x = 0; x < width; x++) {
            int i = y * width + x, v = s[i];
            if (x > 0 && y > 0 && x < width - 1 && y < height - 1) {
                int sum = 0;
                for (int dy = -1; dy <= 1; dy++)
                    for (int dx = -1; dx <= 1; dx++)
                        sum += s[i + dy * width + dx];
                v += (int) (strength * (v - sum / 9.0f));
                v = v < 0 ? 0 : v > 255 ? 255 : v;
            }
            d[i] = v;
        }
    (*env)->ReleaseByteArrayElements(env, src, (jbyte *) s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, dst, (jbyte *) d, 0);
    return 0;
}
