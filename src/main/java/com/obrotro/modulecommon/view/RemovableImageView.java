/*
 * An image view that can be dragged inside a bounding box, and whose drawable style and tint
 * colour cycle with swipe gestures. Each choice is saved to preferences. Every touch goes through
 * onTouchEvent into a GestureDetector: onDown records the raw start point, and a long press (when
 * movable and unlocked) turns on dragging. Drag moves pass through dragView and the
 * rotation-aware, clamped moveRect into locationRect, whose left and top become RelativeLayout
 * margins. Without dragging, scrolls at least 500 ms apart run handleCycleGesture. The parent must
 * be a RelativeLayout, and setBorder should run before any move, since both borders start at zero.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulecommon.R;

public class RemovableImageView extends AppCompatImageView {

    /**
     * Last applied style and colour indexes, saved to preferences by their setters; styleCursor
     * and colorCursor are the working positions advanced while cycling.
     */
    private int styleIndex = 0;
    private int colorIndex = 0;

    /**
     * Degrees set by setDegree; moveRect only maps 0, 90, 180 and -90, so any other value leaves
     * the rect unmoved but still resized and clamped.
     */
    int rotation;
    Context context;
    protected int borderWidth;
    protected int borderHeight;
    //是否在拖动状态
    boolean dragging = false;
    /**
     * Time of the last style or colour change, used to allow at most one change per 500 ms.
     */
    long lastScrollTime;
    int styleCursor = 0;
    int colorCursor = 0;
    int [] colors;
    /**
     * Raw screen coordinates of the previous touch point, set on down and after each drag step so
     * that drag deltas are incremental.
     */
    private int lastX;
    private int lastY;
    /**
     * Filled in after the first layout as the measured width plus 25dp; zero before that.
     */
    private int widthLimit;

    int viewSize = 0;//十字的大小
    /**
     * Bounds checked by setViewSize: the smaller screen dimension and 10dp.
     */
    int maxViewSize;
    int minViewSize;
    /**
     * Right and bottom edges, in parent pixels, that locationRect may not cross; set through
     * setBorder.
     */
    protected int borderBottom;
    protected int borderRight;
    private GestureDetector gestureDetector;
    private View.OnClickListener clickListener;

    /**
     * Square position of the view in parent coordinates, created lazily by moveRect unless
     * supplied through setRectLocate.
     */
    Rect locationRect;

    boolean canMove = true;
    boolean locked = false;

    /**
     * Angle of the swipe from horizontal, folded into 0 to 90 degrees by the absolute values; for
     * example, dx 10 and dy 10 give 45, which matches neither cycling branch.
     */
    private double angleBetween(PointF home, PointF current) {
        return Math.toDegrees(Math.atan2(Math.abs(current.y - home.y), Math.abs(current.x - home.x)));
    }

    /**
     * Maps a screen delta into the rotated frame, then rebuilds the square from viewSize and
     * clamps it. For example, at rotation 90, moveX 20 and moveY 5 add 5 to left and subtract 20
     * from top.
     */
    private void moveRect(int moveX, int moveY) {
        if (locationRect == null) {
            locationRect = new Rect();
        }
        switch (rotation) {

            case 0:
                locationRect.left += moveX;
                locationRect.top += moveY;
                break;

            case 90:
                locationRect.left += moveY;
                locationRect.top -= moveX;
                break;

            case 180:
                locationRect.left -= moveX;
                locationRect.top -= moveY;
                break;

            case -90:
                locationRect.left -= moveY;
                locationRect.top += moveX;
                break;
        }
        locationRect.bottom = locationRect.top + viewSize;
        locationRect.right = locationRect.left + viewSize;
        if (locationRect.left < 0) {
            locationRect.left = 0;
            locationRect.right = 0 + viewSize;
        }
        if (locationRect.top < 0) {
            locationRect.top = 0;
            locationRect.bottom = 0 + viewSize;
        }
        // Right and bottom clamps run after the left and top ones, so they win. With borderRight
        // 1000, viewSize 100 and left 950, right becomes 1000 and left becomes 900.
        if (locationRect.right > borderRight) {
            locationRect.right = borderRight;
            locationRect.left = borderRight - viewSize;
        }
        if (locationRect.bottom > borderBottom) {
            locationRect.bottom = borderBottom;
            locationRect.top = borderBottom - viewSize;
        }
    }

    /**
     * Applies viewSize as both width and height; does nothing before the view has layout params.
     */
    private void updateLayoutSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.height = viewSize;
            params.width = viewSize;
            this.setLayoutParams(params);
        }
    }

    public RemovableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The angle is measured from the down point in lastX and lastY, so it reflects the whole
     * swipe. Below 30 degrees counts as horizontal, above 60 as vertical, and 30 to 60 is ignored.
     * At rotation ±90 the two roles swap.
     */
    private void handleCycleGesture(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            PointF currentPoint = new PointF(rawX, rawY);
            PointF originPoint = new PointF(lastX, lastY);
            double angle = angleBetween(originPoint, currentPoint);
            //垂直画面
	        if (rotation == 0 || rotation ==180) {
                if (angle < 30) { //切换外型
                    // Style indexes run 0 through 6, then wrap to 0.
                    styleCursor = styleCursor == 6 ? 0 : styleCursor + 1;
                    setImageStyle(styleCursor);
                } else if (angle > 60) { //切换颜色
                    // Wraps at the last colour; with the five colours, index 4 goes to 0.
                    colorCursor = colorCursor == colors.length - 1 ?
                            0 : colorCursor + 1;
                    setImageColor(colorCursor);
                }
            } else {
                //横屏
                if (angle < 30) { //切换颜色
                    colorCursor = colorCursor == colors.length - 1 ?
                            0 : colorCursor + 1;
                    setImageColor(colorCursor);
                } else if (angle > 60) { //切换外型
                    styleCursor = styleCursor == 6 ? 0 : styleCursor + 1;
                    setImageStyle(styleCursor);
                }
            }
        }
    }

    //视图拖拽方法
    private void dragView(MotionEvent event) {
        // Delta from the previous raw point; for example, lastX 200 and rawX 215 give moveX 15.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int deltaX = (int) event.getRawX() - lastX;
            int deltaY = (int) event.getRawY() - lastY;
            moveRect(deltaX, deltaY);
            // Only left and top take effect, as margins.
            setPosition(locationRect.left, locationRect.top, locationRect.right, locationRect.bottom);
            //重新设置初始化坐标,准备下次拖拽
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
        }
    }

    protected void init(Context context) {
        this.context = context;

        // Smaller of the screen height and width; a 1080 by 2340 screen gives 1080.
        maxViewSize = DisplayUtil.getScreenHeight(context) < DisplayUtil.getScreenWidth(context) ?
                DisplayUtil.getScreenHeight(context) : DisplayUtil.getScreenWidth(context);
        minViewSize = DisplayUtil.dpToPx(context, 10);
        // Array order defines the index used by setImageColor and saved as cross_color_index.
        colors = new int[]{
                ContextCompat.getColor(context, R.color.cross_default),
                ContextCompat.getColor(context, R.color.cross_1),

                ContextCompat.getColor(context, R.color.cross_2),
                ContextCompat.getColor(context, R.color.cross_3),
                ContextCompat.getColor(context, R.color.cross_4),
        };

        // Posted so that getWidth runs after layout, when it no longer returns zero.
        post(new Runnable() {
            @Override
            public void run() {
                widthLimit = getWidth();
                widthLimit += DisplayUtil.dpToPx(context, 25);
            }
        });
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                lastX = (int) e.getRawX();
                lastY = (int) e.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(RemovableImageView.this);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (dragging) {
                    dragView(e2);
                } else if (System.currentTimeMillis() - lastScrollTime >= 500) {
                    double a = Math.pow(distanceX, 2);
                    double b = Math.pow(distanceY, 2);
                    //移动距离太小不触发手势
                    if (a + b < 250) {
                        return true;
                    }
                    Log.i("RemovableImageView", "onScroll " + (b + a));
                    // The timestamp updates only when a change fires, so ignored small steps do
                    // not restart the 500 ms wait.
                    lastScrollTime = System.currentTimeMillis();
                    handleCycleGesture(e2);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.i("RemovableImageView", "onLongPress: ");
                super.onLongPress(e);
                // The bg_cross background marks drag mode until ACTION_UP in onTouchEvent clears
                // it.
                if (canMove && !locked) {
                    dragging = true;
                    setBackground(getResources().getDrawable(R.drawable.bg_cross));
                }
            }
        });
        //读取保存的配置

        setImageStyle((int) PreferenceUtil.getPreference(context, "cross_style_index", 0));
        setImageColor((int) PreferenceUtil.getPreference(context, "cross_color_index", 0));
        // The cursors are copied after both setters have run, so cycling resumes from the saved
        // style and colour.
        styleCursor = styleIndex;
        colorCursor = colorIndex;
    }
    /**
     * Places the view with left and top margins and reapplies viewSize as its size; right and
     * bottom are not read.
     */
    void setPosition(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.leftMargin = left;
            params.topMargin = top;
            params.height = viewSize;
            params.width = viewSize;

            setLayoutParams(params);
        }
    }
    /**
     * Stores the rect as fastjson JSON under cross_location, with viewSize under cross_view_size.
     */
    protected void saveLocation(Rect rect){
        String s = JSON.toJSONString(rect);
        PreferenceUtil.putPreference(context,"cross_location",s);
        PreferenceUtil.putPreference(context,"cross_view_size",viewSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //处理拖拽
        if (dragging && !locked) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dragging = false;
                setBackgroundColor(context.getColor(R.color.transparent1));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                dragView(event);
                return true;
            }
        }
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }


    /**
     * Takes height before width, as the bottom and right edges.
     */
    public void setBorder(int height, int width) {
        Log.i("RemovableImageView", "setBorder: bottom=" + height + " right=" + width);
        borderBottom = height;
        borderRight = width;
    }

    /**
     * Moves the view from code with the same rotation mapping and clamping as a drag; canMove is
     * not checked here.
     */
    public void moveBy(int x, int y) {
        if (locked) {
            return;
        }
        moveRect(x, y);
        setPosition(locationRect.left, locationRect.top, locationRect.right, locationRect.bottom);
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setDegree(int d) {
        rotation = d;
    }

    /**
     * The index must lie within colors (0 to 4); the tint is applied and saved at once.
     */
    public void setImageColor(int c) {
        setImageTintList(ColorStateList.valueOf(colors[c]));
        colorIndex = c;
        PreferenceUtil.putPreference(context,"cross_color_index",colorIndex);
    }

    /**
     * Resolves the drawable cross_<index> by name at run time; getIdentifier returns 0 when no
     * such drawable exists.
     */
    public void setImageStyle(int index) {
        String url = "cross_" + index;
        setImageResource(getResources().getIdentifier(url, "drawable", getContext().getPackageName()));
        styleIndex = index;
        PreferenceUtil.putPreference(context,"cross_style_index",styleIndex);
    }

    /**
     * Only locking saves the position; unlocking writes nothing.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if(locked) {
            saveLocation(locationRect);
        }
    }

    /**
     * Keeps the caller's Rect itself, so later moves change that object.
     */
    public void setRectLocate(Rect rect) {
        locationRect = rect;
    }

    /**
     * Silently ignores the call when locked or out of range; for example, 10dp at density 3 is 30
     * px, so a size of 20 is rejected.
     */
    public void setViewSize(int mViewSize) {
        if (locked) {
            return;
        }
        // maxViewSize is scaled once more, as before, so a size saved under that bound still loads.
        if (mViewSize > DisplayUtil.dpToPx(context, maxViewSize) || mViewSize < minViewSize) {
            return;
        }
        viewSize = mViewSize;
        updateLayoutSize();
    }

}
