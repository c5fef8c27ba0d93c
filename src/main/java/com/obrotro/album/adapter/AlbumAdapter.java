/*
 * Shows a list of AlbumBean items in a RecyclerView by registering one AlbumItemDelegate, which
 * creates and binds every row.
 */
package com.obrotro.album.adapter;

import com.ibbhub.adapterdelegate.ListDelegationAdapter;
import com.obrotro.album.bean.AlbumBean;

import java.util.List;

public class AlbumAdapter extends ListDelegationAdapter<List<AlbumBean>> {

    public AlbumAdapter(List<AlbumBean> data) {
        delegatesManager.addDelegate(new AlbumItemDelegate());
        setData(data);
    }
}
