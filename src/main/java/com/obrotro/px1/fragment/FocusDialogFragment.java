/*
 * Builds this dialog's content from its view binding and keeps the root in the inherited
 * contentView field; tapping btnSure just dismisses the dialog.
 */
package com.obrotro.px1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrotro.modulecommon.CustomDialogFragment;
import com.obrotro.px1.databinding.FragmentFocusDialogBinding;

public class FocusDialogFragment extends CustomDialogFragment {
    FragmentFocusDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false because the dialog framework attaches the returned view
        // itself.
        binding = FragmentFocusDialogBinding.inflate(inflater,container,false);
        // The same root is stored here and returned below.
        contentView = binding.getRoot();
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }
}
