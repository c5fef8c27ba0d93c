/*
 * A RecyclerView subclass with the context and context-plus-attributes constructors, plus a
 * setSelectingIndex(int) method.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class UspRecyclerVeiw extends RecyclerView {
	public void setSelectingIndex(int position) {

	}

	public UspRecyclerVeiw(Context context) {
		super(context);
	}

	public UspRecyclerVeiw(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

}
