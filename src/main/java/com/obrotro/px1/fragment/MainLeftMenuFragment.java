/*
 * Holds the left-hand camera controls and turns taps into ViewMessages posted on the default
 * EventBus, except settings, which opens SettingsActivity directly. The hosting screen drives the
 * controls through the public methods: model visibility, mode icon, rotation, gallery thumbnail
 * and the fusion top menu. Recording state lives in the recording flag. It is set only once both
 * storage and audio permissions are granted, either at once or in the permission callback, and it
 * is cleared by the record button after stopRecording. Listeners and the initial hidden state are
 * applied in onViewCreated, through initViews.
 */
package com.obrotro.px1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.PermissionManager;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseFragment;
import com.obrotro.modulebase.message.ViewMessages;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulesetting.activity.SettingsActivity;
import com.obrotro.px1.databinding.FragmentMainLeftMenuBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainLeftMenuFragment extends ViewBindingBaseFragment<FragmentMainLeftMenuBinding> {
    /**
     * True between a successful start and the next tap that stops; a denied permission leaves it
     * false, so the next tap tries to start again.
     */
    public boolean recording = false;

    private void bindClickListeners() {
        binding.btnBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new ViewMessages(ViewMessages.crossClickMsg));

            }
        });

        binding.btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(settingsIntent);
            }
        });

        binding.circularImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ViewMessages(ViewMessages.circleViewRecordMsg));
            }
        });

        binding.btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ViewMessages(ViewMessages.captureMsg));
            }

        });

        binding.ibRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles recording; stopRecording does not clear the flag itself, so it is reset
                // here.
                if (recording) {
                    stopRecording();
                    recording = false;
                } else {
                    startRecording();
                }
            }
        });
    }

    /**
     * devID must be non-null because equals is called on it; MODEL_BLANK hides capture, mode and
     * record, and any other value shows all three.
     */
    public void applyModeVisibility(String devID) {
        if (devID.equals(ModuleBaseApplication.MODEL_BLANK)) {
            binding.btnCapture.setVisibility(View.INVISIBLE);
            binding.btnBottomRight.setVisibility(View.INVISIBLE);
            binding.ibRecord.setVisibility(View.INVISIBLE);
        } else {
            binding.btnCapture.setVisibility(View.VISIBLE);
            binding.btnBottomRight.setVisibility(View.VISIBLE);
            binding.ibRecord.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Created on first show from the ViewStub and kept, because a stub can only be inflated once.
     */
    private View fusionTopMenu;
    ImageButton fusionBackButton;
    /**
     * true hides the activity's common_button and shows the fusion menu; false reverses both.
     * Hiding expects an earlier call with true to have inflated fusionTopMenu.
     */
    public void toggleFusionMenu(boolean bool) {
        if (bool) {
            getActivity().findViewById(R.id.common_button).setVisibility(View.INVISIBLE);
            if (fusionTopMenu == null) {
                fusionTopMenu = binding.stubFusionTopMenu.inflate();
                fusionBackButton = fusionTopMenu.findViewById(R.id.btn_fusion_back);
                fusionBackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the menu before announcing the back tap, so listeners see
                        // common_button restored.
                        toggleFusionMenu(false);
                        EventBus.getDefault().post(new ViewMessages(ViewMessages.fusionRegistrationBackClickedMsg));
                    }
                });
            } else {
                fusionTopMenu.setVisibility(View.VISIBLE);
            }
        } else {
            getActivity().findViewById(R.id.common_button).setVisibility(View.VISIBLE);
            fusionTopMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps the mode string to an index, then the index to a drawable for the bottom-right button.
     * For example, "image_mode_pip" gives 1, which gives the pip selector. An unknown string
     * leaves index at -1 and falls to the default, the same icon as "image_mode_inf". A null mode
     * throws in the string switch.
     */
    public void updateModeIcon(String mode) {
        int index = -1;
        switch (mode) {
            case "image_mode_fusion": {
                index = 0;
                break;
            }

            case "image_mode_pip": {
                index = 1;
                break;
            }

            case "image_mode_double": {
                index = 2;
                break;
            }

            case "image_mode_magnifier": {
                index = 3;
                break;
            }

            case "image_mode_inf": {
                index = 4;
                break;
            }
        }
        int iconRes;
        switch (index) {

            case 0:
                iconRes = R.drawable.selector_btn_profession_mode_image_mode_imix;
                break;

            case 1:
                iconRes = R.drawable.selector_btn_profession_mode_image_mode_pip;
                break;

            case 2:
                iconRes = R.drawable.selector_btn_profession_mode_image_mode_mix;
                break;

            case 3:
                iconRes = R.drawable.btn_profession_mode_image_mode_magnifer;
                break;

            case 4:
            default:
                iconRes = R.drawable.selector_btn_profession_mode_image_mode_inf;
                break;

        }
        binding.btnBottomRight.setImageResource(iconRes);
    }


    /**
     * Capture, mode and record start hidden until applyModeVisibility shows them for a model.
     */
    private void initViews() {
        binding.btnCapture.setVisibility(View.INVISIBLE);
        ImageView circularImageView = binding.circularImageView;
        // Gives the gallery thumbnail its own hardware layer.
        circularImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        binding.btnBottomRight.setVisibility(View.INVISIBLE);
        binding.ibRecord.setVisibility(View.INVISIBLE);
        bindClickListeners();
    }

    /**
     * Applies one angle, in degrees, to all five controls so they turn together with the device.
     */
    public void rotateViews(int rotation) {
        binding.circularImageView.setRotation(rotation);
        binding.btnBottomRight.setRotation(rotation);
        binding.btnCapture.setRotation(rotation);
        binding.btnSettings.setRotation(rotation);
        binding.ibRecord.setRotation(rotation);
    }

    public void setGalleryImage(String imgPath) {
        binding.circularImageView.setGalleryImage(imgPath);
    }

    /**
     * While recording, the thumbnail, capture and settings are hidden; the record and mode buttons
     * stay visible so recording can be stopped.
     */
    public void setControlsVisible(boolean isRecording) {
        if (isRecording){
            binding.circularImageView.setVisibility(View.INVISIBLE);
            binding.btnCapture.setVisibility(View.INVISIBLE);
            binding.btnSettings.setVisibility(View.INVISIBLE);
        } else {
            binding.circularImageView.setVisibility(View.VISIBLE);
            binding.btnCapture.setVisibility(View.VISIBLE);
            binding.btnSettings.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Both branches do the same three steps: hide controls, post startRecordMsg, set the flag. If
     * permission is denied, only a toast is shown and nothing else changes.
     */
    public void startRecording() {
        //only when all needed permissions are granted, recording will start.
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO"};
        if (PermissionManager.hasPermissions(permissions,getContext()) ){
            setControlsVisible(true);
            EventBus.getDefault().post(new ViewMessages(ViewMessages.startRecordMsg));
            recording = true;
        }else{
            PermissionManager.requestPermissionsInternal(permissions, getContext(), new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted() {
                    setControlsVisible(true);
                    EventBus.getDefault().post(new ViewMessages(ViewMessages.startRecordMsg));
                    recording = true;
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    showToast(getString(R.string.no_permission));
                }
            });
        }
    }

    public void resetCircularImage() {
        binding.circularImageView.loadLatestGalleryImage();
    }

    /**
     * Restores the controls and posts the stop message as a DeviceMessages with an empty second
     * argument, unlike the start message, which is a ViewMessages.
     */
    public void stopRecording() {
        setControlsVisible(false);
        EventBus.getDefault().post(new DeviceMessages(ViewMessages.stopRecordMsg,""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once per created view, so listeners are bound again whenever the view
        // is recreated.
        initViews();
    }
}
