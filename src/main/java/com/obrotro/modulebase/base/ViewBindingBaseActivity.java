/*
 * Base activity that creates its view binding by reflection: it reads the type argument T of the
 * direct generic superclass, invokes that class's static inflate(LayoutInflater) and sets the
 * binding's root as the content view. getLayoutId returns 0, so the parent onCreate sets no layout
 * and skips initViews and initData.
 */
package com.obrotro.modulebase.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public class ViewBindingBaseActivity<T extends ViewBinding> extends BaseModuleActivity {
    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only for a class that directly extends this one with a concrete type argument;
        // otherwise the ParameterizedType cast fails.
        Class<T> viewBindingClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (T) viewBindingClass.getDeclaredMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            throw new IllegalStateException("Cannot inflate view binding " + viewBindingClass.getName(), e);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
