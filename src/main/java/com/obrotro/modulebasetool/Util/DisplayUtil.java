/*
 * Converts between dp and pixels, reads screen size and status-bar height, shows toasts rotated to
 * match device orientation, measures text width and computes the distance between two touch
 * points. Every method is static and keeps no state; each one takes the Context, Paint or
 * MotionEvent it needs as an argument.
 */
package com.obrotro.modulebasetool.Util;

import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 屏幕尺寸转换工具类
 */
public class DisplayUtil {
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same round-half-up step: 28 px at density 2.75 gives 10.18 + 0.5, which is cast
        // to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 以像素单位获取屏幕的高
     */
    public static int getScreenHeight(Context activity){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);;
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The value is in pixels for the current rotation, so height and width swap when the
        // device turns.
        return outMetrics.heightPixels;
    }

    /**
     * 以像素单位获取屏幕的宽
     */
    public static int getScreenWidth(Context activity){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);;
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     *  计算状态栏高度
     */
    public static int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and in that case the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Places and rotates a short toast for a device rotation given in degrees. Only 0, -90, 90 and
     * 180 choose a gravity and margin. Any other value keeps the default placement but still
     * rotates the toast view by that value.
     */
    public static void showRotatedToast(int degree, Context context,String msg){
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
        try{
            switch (degree){
                case 0:
                    toast.setGravity(Gravity.BOTTOM|Gravity.CENTER,0,0);
                    // Margins are fractions of the container size (horizontal, vertical). The
                    // negative horizontal margin shifts the bottom-centred toast sideways.
                    toast.setMargin(-0.06f,0.15f);
                    break;
                case -90:
                    // For -90 the toast sits on the end edge, vertically centred; the view
                    // rotation below turns its text to run along that edge.
                    toast.setGravity(Gravity.END|Gravity.CENTER_VERTICAL,0,0);
                    toast.setMargin(0.15f,0f);
                    break;
                case 90:
                    toast.setGravity(Gravity.START|Gravity.CENTER_VERTICAL,0,0);
                    toast.setMargin(0.15f,0f);
                    break;
                case 180:
                    toast.setGravity(Gravity.TOP|Gravity.CENTER,0,0);
                    toast.setMargin(-0.06f,0.15f);
                    break;
            }
            // getView can return null for plain text toasts. Rotation and elevation are applied
            // only when a view exists; otherwise the toast still shows, unrotated.
            View mView=toast.getView();
            if(mView!=null){
                mView.setRotation(degree);
                mView.setElevation(100f);
            }
            toast.show();
        }catch (Exception e){
            // The fallback shows a plain toast. On a thread without a Looper it prepares one, and
            // loop() then keeps that thread in the message loop; a thread that has a Looper (the
            // main thread) is not made to loop again.
            boolean prepared = Looper.myLooper() == null;
            if ( prepared )
            {
                Looper.prepare();
            }
            Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
            if ( prepared )
            {
                Looper.loop();
            }
        }

    }
    /**
     * 计算指定文字占用的宽度
     */
    public static float measureTextWidth(String text,Paint paint){
        // Width in pixels for the paint's current text size and typeface.
        return paint.measureText(text);
    }

    /**
     * 获取两个手指间的距离
     */
    public static double getFingerDistance(MotionEvent event) {
        // Stays 0 unless exactly two pointers are down, so 0 also means "not a two-finger
        // gesture". Pointers at (0,0) and (3,4) give 5.
        double distance = 0;
        if (event.getPointerCount() == 2) {//这里只处理两个手指的缩放，当只有两个手指才处理，当有三个或更多时什么都不做
            float x = event.getX(0) - event.getX(1);//获得X轴方向的距离
            float y = event.getY(0) - event.getY(1);//获得Y轴方向的距离
            distance = Math.sqrt(x * x + y * y);//利用勾股定理获得距离
        }
        return distance;
    }
}
