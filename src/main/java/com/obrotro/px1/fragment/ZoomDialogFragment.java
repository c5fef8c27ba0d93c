/*
 * Dialog fragment that inflates the zoom dialog layout, stores its root in the inherited
 * contentView and closes itself when the confirm button is tapped.
 */
package com.obrotro.px1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrotro.modulecommon.CustomDialogFragment;
import com.obrotro.px1.databinding.FragmentZoomDialogBinding;

public class ZoomDialogFragment extends CustomDialogFragment {
    FragmentZoomDialogBinding binding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= FragmentZoomDialogBinding.inflate(inflater,container,false);
        // The root is kept in the inherited field as well as returned to the framework.
        contentView=binding.getRoot();
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }
}
