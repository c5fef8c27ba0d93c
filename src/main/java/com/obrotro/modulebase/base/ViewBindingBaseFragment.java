/*
 * Fragment base that creates its view binding by reflection in onCreateView: the type argument of
 * the direct generic superclass names the binding class, whose static inflate(LayoutInflater,
 * ViewGroup, boolean) builds the view, and the binding's root is returned.
 */
package com.obrotro.modulebase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

/**
 * ViewBinding实现的Fragment基类
 */
public class ViewBindingBaseFragment<T extends ViewBinding> extends Fragment {
    protected T binding;

    /**
     * 该方法用于界面弹出提示
     *
     * @param text 提示文本
     */
    public void showToast(String text) {
        // getActivity returns null once the fragment is detached, so this must be called while the
        // fragment is attached; the toast uses getContext inside the posted runnable.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class<T> viewBindingClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself.
            binding = (T) viewBindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // A missing or failing inflate method is rethrown as an unchecked exception naming the
            // binding class.
            throw new RuntimeException("Unable to inflate " + viewBindingClass.getName(), e);
        }
        return binding.getRoot();
    }
}
