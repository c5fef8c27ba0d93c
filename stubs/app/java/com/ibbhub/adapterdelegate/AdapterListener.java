package com.ibbhub.adapterdelegate;

/**
 * Stand-in for the AdapterDelegates fork com.ibbhub.adapterdelegate (not served by any registry
 * here): the click callbacks a delegate reports for a row of the adapter's item list.
 */
public interface AdapterListener<T> {
    void onClick(T items, int position);

    void onLongClick(T items, int position);
}
