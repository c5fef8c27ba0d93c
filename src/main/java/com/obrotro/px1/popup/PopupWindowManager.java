/*
 * Builds the app's small popup windows from layout resources and wires their buttons to the bound
 * activity or to EventBus messages. bindActivity must run first, because createPopup uses the
 * inflater, activity and application it stores. createPopup picks a layout by a tag string and
 * tags the content view with that same string. It then sizes a new ViewPopupWindow and keeps it
 * and its button views in fields. rotatePopup later reads the tag of the most recently built
 * content view, so it acts only on the last popup created.
 */
package com.obrotro.px1.popup;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.message.ToolMessages;
import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.p2.camera.ThermalCameraController;
import com.obrotro.px1.activity.MainActivity;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.px1.view.ViewModeLayout;
import com.obrotro.px1.view.ViewPopupWindow;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class PopupWindowManager {

    WeakReference<MainActivity> activityRef;
    private LayoutInflater inflater;
    private View contentView;
    private MainActivity activity;
    private int popupWidth;
    private int popupHeight;

    private int widthMeasureSpec, heightMeasureSpec;
    private ViewPopupWindow popupWindow;
    MainApplication app;

    /**
     * Keeps a weak reference and the activity itself, then fetches the layout inflater and casts
     * the application to MainApplication. Calling createPopup before this leaves those fields
     * null.
     */
    public void bindActivity(MainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.activity = this.activityRef.get();
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.app = (MainApplication) this.activity.getApplication();
    }

    /**
     * Returns a new popup for the three known tags. For any other tag nothing is built, and the
     * previous popupWindow is returned, or null if none was made yet. Each call replaces
     * contentView, so only the latest popup can be rotated.
     */
    public ViewPopupWindow createPopup(String tag) {
        switch (tag) {
            case "popupwindow_viewmode":

                contentView = inflater.inflate(R.layout.popup_viewmode, null);

                viewModeLayout = contentView.findViewById(R.id.image_mode_recycle_view);
                // On models that the camera controller flags as special, the list is rebuilt
                // without pip and fusion, which leaves three modes.
                if(ThermalCameraController.DeviceModels.isSpecialDevice(Build.MODEL)) {
                    viewModeLayout.refreshSimpleModes();
                }

                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

                contentView.measure(widthMeasureSpec, heightMeasureSpec);

                // The size is fixed rather than measured: a tenth of the screen width by four 63
                // dp rows. For example, a 1920 px wide screen gives 192 px, and at 2 px per dp the
                // height is 126 × 4 = 504 px.
                popupWidth = DisplayUtil.getScreenWidth(activity.activityContext) / 10;
                popupHeight = DisplayUtil.dpToPx(activity.activityContext, 63.0f) * 4;

                contentView.setTag("popupwindow_viewmode");

                popupWindow = new ViewPopupWindow(contentView);

                popupWindow.setWidth(popupWidth);
                popupWindow.setHeight(popupHeight);

                break;
            case "image_mode_mix_registration":
                contentView = inflater.inflate(R.layout.popupwindow_cross, null);
                contentView.setTag("image_mode_mix_registration");
                crossButton = (ImageButton) contentView.findViewById(R.id.ib_cross);
                trackLayout = (LinearLayout) contentView.findViewById(R.id.ll_track);
                trackButton = (ImageButton) contentView.findViewById(R.id.ib_track);


                // The track row is shown only when the sensor type is IR. Any other sensor type
                // hides it with GONE, so it takes no space.
                if(app.getSensorType() != ModeConfig.ViewMode.IR) {
                    trackLayout.setVisibility(View.GONE);
                }else {
                    trackLayout.setVisibility(View.VISIBLE);
                }

                // Both buttons call straight into the bound activity: the track button toggles the
                // mirror and the cross button syncs the cross state.
                trackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.toggleMirror();
                    }
                });

                crossButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.syncCrossState();
                    }
                });

                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

                // Unlike the other two popups, this one takes its size from the content's own
                // measured width and height after this measure pass.
                contentView.measure(widthMeasureSpec, heightMeasureSpec);

                popupWidth = contentView.getMeasuredWidth();
                popupHeight = contentView.getMeasuredHeight();

                Log.d("dongdong","width:height " + popupWidth + " : " + popupHeight);
                popupWindow = new ViewPopupWindow(contentView);

                popupWindow.setWidth(popupWidth);
                popupWindow.setHeight(popupHeight);

                break;

            case "popupwindow_flip":
                contentView = inflater.inflate(R.layout.layout_flip, null);
                contentView.setTag("popupwindow_flip");
                // Each of the four buttons posts a flip message with its own code: none 0, level
                // 1, 180 2, vertical 3. Whatever subscribes to ToolMessages on the default bus
                // receives it.
                flipNoButton = (ImageButton) contentView.findViewById(R.id.no_flip);
                flip180Button = (ImageButton) contentView.findViewById(R.id.flip_180);
                flipLevelButton = (ImageButton) contentView.findViewById(R.id.flip_level);
                flipVerticalButton = (ImageButton) contentView.findViewById(R.id.flip_vertical);

                flipNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ToolMessages(ToolMessages.flipMsg, 0));
                    }
                });

                flip180Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ToolMessages(ToolMessages.flipMsg, 2));
                    }
                });

                flipLevelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ToolMessages(ToolMessages.flipMsg, 1));
                    }
                });

                flipVerticalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ToolMessages(ToolMessages.flipMsg, 3));
                    }
                });

                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

                contentView.measure(widthMeasureSpec, heightMeasureSpec);

                // Width is a tenth of the screen width and height is three quarters of the screen
                // height. For example, a 1080 px tall screen gives 810 px.
                popupWidth = DisplayUtil.getScreenWidth(activity.activityContext) / 10;
                popupHeight = DisplayUtil.getScreenHeight(activity.activityContext) * 3 / 4;

                popupWindow = new ViewPopupWindow(contentView);

                popupWindow.setWidth(popupWidth);
                popupWindow.setHeight(popupHeight);

                break;


        }

        return popupWindow;
    }

    //region tag popupwindow_viewmode
    private ViewModeLayout viewModeLayout;

    //endregion

    //region tag popupwindow_cross
    LinearLayout trackLayout;
    ImageButton crossButton;
    ImageButton trackButton;
    //endregion

    //region tag popupwindow_flip
    ImageButton flipNoButton;
    ImageButton flip180Button;
    ImageButton flipVerticalButton;
    ImageButton flipLevelButton;
    //endregion

    public void rotatePopup(int rotation) {

        // Requires createPopup to have run at least once, since contentView is read here. The
        // cross popup has no branch, so a rotation leaves it unchanged.
        if ("popupwindow_viewmode".equals(contentView.getTag())) {

            // The mode list rotates its items through its adapter, while the flip popup rotates
            // each button view directly.
            viewModeLayout.setRotate(rotation);

        } else if ("popupwindow_flip".equals(contentView.getTag())) {
            flipNoButton.setRotation(rotation);
            flip180Button.setRotation(rotation);
            flipLevelButton.setRotation(rotation);
            flipVerticalButton.setRotation(rotation);

        }
    }
}
