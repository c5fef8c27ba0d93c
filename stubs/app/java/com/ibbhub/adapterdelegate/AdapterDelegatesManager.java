package com.ibbhub.adapterdelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AdapterDelegates fork com.ibbhub.adapterdelegate (not served by any registry
 * here): the delegates of one adapter. The view type of an item is the index of the first added
 * delegate that takes it; the fallback delegate takes the rest.
 */
public class AdapterDelegatesManager<T> {
    final List<AdapterDelegate<T>> delegates = new ArrayList<>();
    AdapterDelegate<T> fallbackDelegate;

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public AdapterDelegatesManager<T> setFallbackDelegate(AdapterDelegate<T> delegate) {
        fallbackDelegate = delegate;
        return this;
    }

    int getItemViewType(T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        if (fallbackDelegate == null) {
            throw new IllegalStateException("No delegate for the item at position " + position);
        }
        return delegates.size();
    }

    AdapterDelegate<T> getDelegate(int viewType) {
        return viewType < delegates.size() ? delegates.get(viewType) : fallbackDelegate;
    }

    void setListener(AdapterListener<T> listener) {
        for (AdapterDelegate<T> delegate : delegates) {
            delegate.listener = listener;
        }
        if (fallbackDelegate != null) {
            fallbackDelegate.listener = listener;
        }
    }
}
