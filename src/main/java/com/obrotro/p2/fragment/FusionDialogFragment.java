/*
 * Shows a confirmation dialog whose sure button writes false under the "fusion_info" preference
 * and then dismisses the dialog; the inflated root is stored in the inherited contentView before
 * being returned.
 */
package com.obrotro.p2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.CustomDialogFragment;
import com.obrotro.p2.databinding.FragmentFusionDialogBinding;

public class FusionDialogFragment extends CustomDialogFragment {

    FragmentFusionDialogBinding binding;
    @Override
    public void adjustDialogWidth() {
        super.adjustDialogWidth();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFusionDialogBinding.inflate(inflater,container,false);
        contentView = binding.getRoot();
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before dismiss, and this click handler is the only place in
                // the class that writes it.
                PreferenceUtil.putPreference(getContext(),"fusion_info",false);

                dismiss();
            }
        });

        return contentView;
    }
}
