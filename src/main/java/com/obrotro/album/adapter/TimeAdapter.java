/*
 * Shows TimeBean groups through one TimeDelegate installed as the fallback delegate, so every item
 * uses it. The selectable flag is passed on to that delegate for later binds.
 */
package com.obrotro.album.adapter;

import com.ibbhub.adapterdelegate.ListDelegationAdapter;
import com.obrotro.album.bean.TimeBean;

import java.util.List;

public class TimeAdapter extends ListDelegationAdapter<List<TimeBean>> {
    public TimeAdapter(List<TimeBean> data) {
        initDelegate();
        setData(data);
    }

    private void initDelegate() {
        delegate = new TimeDelegate();
        delegatesManager.setFallbackDelegate(delegate);
    }

    private TimeDelegate delegate;

    public void setSelectable(boolean b) {
        delegate.setSelectable(b);
    }
}
