/*
 * Builds the right-side menu: a vertical palette list, a fusion mix slider, a haze control and a
 * row of mode icons, and turns clicks on them into panel visibility changes and EventBus messages.
 * currentMode holds the tag of the one open panel, and hideCurrentPanel hides whichever panel it
 * names, so setFusionRatioVisible and the menu click listener both call it before opening another.
 * setupViews must run before setupListeners, because it creates paletteAdapter and finds
 * fusionButton in the host activity. Palette choices are saved to preferences and broadcast, and
 * slider moves feed a mix ratio to ImageMixture. The icon listeners are attached by
 * bindMenuClicks, which runs through resetMenu when a camera connects.
 */
package com.obrotro.px1.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvitro.usbCamera.R;
import com.obrotro.camera.ImageMixture;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseFragment;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulebase.message.ToolMessages;
import com.obrotro.modulebase.message.ViewMessages;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.PaletteAdapter;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.px1.databinding.FragmentMainRightMenuBinding;
import com.obrotro.px1.mode.ModeAdapter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class MainRightMenuFragment extends ViewBindingBaseFragment<FragmentMainRightMenuBinding> {
    /**
     * Looked up in the host activity's layout rather than this fragment's binding; it is shown
     * only in float menu mode and posts a fusion message when clicked.
     */
    private LinearLayout fusionButton;
    /**
     * Tag of the open panel, or empty when none is open.
     */
    public String currentMode = "";
    private PaletteAdapter paletteAdapter;
    private ModeAdapter secondaryAdapter;
    /**
     * Index of the chosen palette, also stored under PREF_DEFAULT_PALETTE.
     */
    public int selectedPalette;
    boolean hazeEnabled = true;
    /**
     * Kept as 30 plus the slider progress, so the starting value 50 puts the slider at 20.
     */
    int mixRatio = 50;
    MainApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the menu click handler the shared streaming, device-attached and camera-index
        // state.
        app=(MainApplication)ModuleBaseApplication.getAppContext();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onViewCreated has assigned the button; setMenuMode(true)
        // shows it again.
        fusionButton.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mainPaletteRecycleView.setLayoutManager(layoutManager);
        paletteAdapter = new PaletteAdapter(getContext());
        binding.mainPaletteRecycleView.setAdapter(paletteAdapter);
        // Needs an attached activity whose layout contains ib_fusion, which is cast to
        // LinearLayout.
        fusionButton = (LinearLayout) getActivity().findViewById(R.id.ib_fusion);
        // The stored haze value, or 500 when unset, is only shown as text, and the haze container
        // starts hidden.
        int hazePara = (int) PreferenceUtil.getPreference(getContext(), "sharepreference_haze_para", 500);
        binding.llHaze.tvHaze.setText(hazePara + "");
        binding.llHaze.llContainer.setVisibility(View.GONE);
        hazeEnabled = (boolean) PreferenceUtil.getPreference(getContext(), "sharepreference_haze", true);
        // The stored flag, true by default, decides whether the haze seek bar reacts to touch.
        binding.llHaze.sbHaze.setTouch(hazeEnabled);

        // The seek bar starts at 0 for a mix ratio of 30
        binding.llMix.sbMix.setProgress(mixRatio - 30);
        binding.llMix.tvRatio.setText(mixRatio + "");

        setupListeners();
    }

    private void setupListeners() {
        paletteAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("lastP=" + selectedPalette);
                // Each palette row carries its position as an Integer tag.
                int pos = (int) v.getTag();
                // The row is highlighted first; the index is then saved so the next opening of the
                // palette panel restores it, and posted as a string.
                selectPalette(pos);
                selectedPalette = pos;
                PreferenceUtil.putPreference(ModuleBaseApplication.getAppContext(), PreferenceKeys.PREF_DEFAULT_PALETTE, selectedPalette);
                EventBus.getDefault().post(new DeviceMessages(DeviceMessages.paletteChangedMsg, String.valueOf(selectedPalette)));
            }
        });
        fusionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ViewMessages(ViewMessages.fusionMsg));
            }
        });
        //图像融合控制条
        binding.llMix.sbMix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives 30 and progress 40 gives 70.
                mixRatio = progress + 30;
                // Runs for drags and later setProgress calls; the setProgress in setupViews
                // happens before this listener is set, so it never reaches ImageMixture.
                ImageMixture.setImageMixParams(3, mixRatio);
                binding.llMix.tvRatio.setText(mixRatio + "");
            }


            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    public void setFusionRatioVisible(boolean isVisible) {
        if (isVisible) {
            // Closes the panel that is currently open, so only the mix panel stays visible.
            hideCurrentPanel();
            currentMode = "profession_mode_fusion_ratio";
            binding.llMix.llContainer.setVisibility(View.VISIBLE);
        } else {
            currentMode = "";
            // INVISIBLE keeps the container's space, unlike the GONE that hideCurrentPanel uses.
            binding.llMix.llContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void onUsbConnected(String deviceName) {
    }

    public void selectPalette(int paletteNum) {
        // The whole list is redrawn so the old highlight is cleared.
        paletteAdapter.selectItem(paletteNum);
        paletteAdapter.notifyDataSetChanged();
    }

    public void setMenuMode(boolean isFloat) {
        // Float mode shows the fusion button and hides the icon row and both lists; leaving it
        // restores only the icon row.
        if (isFloat) {
            fusionButton.setVisibility(View.VISIBLE);

            binding.professionModeMenu.professionModeMenu.setVisibility(View.INVISIBLE);
            binding.mainPaletteRecycleView.setVisibility(View.INVISIBLE);
            binding.imageModeRecycleView.setVisibility(View.INVISIBLE);
        } else {
            fusionButton.setVisibility(View.INVISIBLE);
            binding.professionModeMenu.professionModeMenu.setVisibility(View.VISIBLE);
        }
    }

    public void resetMenu(String deviceName) {
        // deviceName is unused; tags and listeners are simply set again.
        bindMenuClicks();
    }

    public void onCameraConnected(String deviceName, ConnectType connectType) {
        // Hides the button, rebinds the icons, then runs the UVC-only hook.
        hideFusionButton();
        resetMenu(deviceName);
        if (connectType == ConnectType.CONNECT_TYPE_UVC) {
            onUsbConnected(deviceName);
        }
    }

    private void hideFusionButton() {
        if (isFusionShown()) {
            fusionButton.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isFusionShown() {
        // The null check covers calls made before setupViews has run.
        return null != fusionButton && fusionButton.getVisibility() == View.VISIBLE;
    }
    private void hideCurrentPanel() {
        // Only these three modes own a panel; the eyes, diy, edge and auto focus tags hide
        // nothing.
        if (currentMode == "profession_mode_palette") {
            binding.mainPaletteRecycleView.setVisibility(View.INVISIBLE);
        } else if (currentMode == "profession_mode_image_mode") {
            binding.imageModeRecycleView.setVisibility(View.INVISIBLE);
        } else if (currentMode == "profession_mode_fusion_ratio") {
            binding.llMix.llContainer.setVisibility(View.GONE);
        }
    }

    public void bindMenuClicks() {
        // The tags act as mode names: the palette tag becomes currentMode, and every tag is posted
        // with clickTopMenuMsg.
        binding.professionModeMenu.ivPalette.setTag("profession_mode_palette");
        binding.professionModeMenu.ivEyes.setTag("profession_mode_eyes");
        binding.professionModeMenu.ivCross.setTag("profession_mode_diy");
        binding.professionModeMenu.ivEdge.setTag("profession_mode_edge");
        binding.professionModeMenu.ivShutter.setTag("profession_mode_auto_focus");
        binding.professionModeMenu.ivPalette.setOnClickListener(menuClickListener);
        binding.professionModeMenu.ivEdge.setOnClickListener(menuClickListener);
        binding.professionModeMenu.ivCross.setOnClickListener(menuClickListener);
        binding.professionModeMenu.ivEyes.setOnClickListener(menuClickListener);
        binding.professionModeMenu.ivShutter.setOnClickListener(menuClickListener);
    }

    public void clearCurrentMode() {
        hideCurrentPanel();
        currentMode="";
    }
    // Clicking the entry whose panel is open closes that panel again
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any open panel is closed first; a second click on the entry that opened it clears
            // the mode and returns without posting clickTopMenuMsg.
            if (!currentMode.isEmpty()) {
                hideCurrentPanel();
                if (currentMode == v.getTag()) {
                    currentMode="";
                    if (v.getTag() == "profession_mode_image_mode") {
                        EventBus.getDefault().post(new ViewMessages(ViewMessages.clearSurfaceViewMsg));
                    }
                    return;
                }
                currentMode = "";
            }
            // Only the palette entry sets currentMode; the other icons act as toggles and leave it
            // empty.
            if (v == binding.professionModeMenu.ivPalette) {
                currentMode = (String) v.getTag();
                // Uses DEFAULT_PALETTE_VALUE when nothing has been saved yet.
                selectedPalette = (int) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_DEFAULT_PALETTE, PreferenceKeys.DEFAULT_PALETTE_VALUE);
                selectPalette(selectedPalette);
                binding.mainPaletteRecycleView.setVisibility(View.VISIBLE);
            }
            else if (v == binding.professionModeMenu.ivEdge) {
                // The edge icon only changes its image to match the streaming state; no state
                // changes here.
                if(app.isStreaming()){
                binding.professionModeMenu.ivEdge.setImageResource(R.drawable.home_stroke_default);}
                else {
                    binding.professionModeMenu.ivEdge.setImageResource(R.drawable.home_stroke_open);}
            } else if (v == binding.professionModeMenu.ivCross) {
                // Flips the flag and posts crossMsg, then redraws the icon from the new value.
                app.setDeviceAttached(!app.isDeviceAttached());
                EventBus.getDefault().post(new ToolMessages(ToolMessages.crossMsg, ""));
                updateCrossIcon();
            } else if (v == binding.professionModeMenu.ivShutter) {
            } else if (v == binding.professionModeMenu.ivEyes) {
                // The index switches between 0 and 1; any value other than 0 becomes 0, so 1 goes
                // to 0.
                if(app.getCameraIndex()==0){
                    app.setCameraIndex(1);
                    binding.professionModeMenu.ivEyes.setImageResource(R.drawable.float_logo_state2);
                }else
                {
                    app.setCameraIndex(0);
                    binding.professionModeMenu.ivEyes.setImageResource(R.drawable.float_logo_state1);
                }
                EventBus.getDefault().post(new ToolMessages(ToolMessages.eyesMsg,app.getCameraIndex()));
            } else {
                currentMode = "";
            }
            // Reached by every click that does not close its own panel.
            EventBus.getDefault().post(new ToolMessages(ToolMessages.clickTopMenuMsg, v.getTag()));
        }
    };

    public void updateCrossIcon(){
        // The icon reflects isDeviceAttached at the time of the call.
        if(app.isDeviceAttached())
            binding.professionModeMenu.ivCross.setImageResource(R.drawable.tenmark_open);
        else
            binding.professionModeMenu.ivCross.setImageResource(R.drawable.tenmark_close);
    }
    public void rotateMenuIcons(int rotation){
        binding.professionModeMenu.ivPalette.setRotation(rotation);
        binding.professionModeMenu.ivEyes.setRotation(rotation);
        binding.professionModeMenu.ivCross.setRotation(rotation);
        binding.professionModeMenu.ivEdge.setRotation(rotation);
        binding.professionModeMenu.ivShutter.setRotation(rotation);
        // paletteAdapter is null until setupViews runs, so both adapters are checked before they
        // are rotated.
        if (paletteAdapter!=null)
            paletteAdapter.setRotation(rotation);
        if(secondaryAdapter!=null)
            secondaryAdapter.setRotation(rotation);
    }
    public void setEdgeVisibility(int visibility){
        // Takes a View visibility constant such as VISIBLE or GONE.
        binding.professionModeMenu.ivEdge.setVisibility(visibility);
    }
}
