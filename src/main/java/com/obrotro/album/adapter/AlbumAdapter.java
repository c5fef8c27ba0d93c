package com.obrotro.album.adapter;

import com.ibbhub.adapterdelegate.e;
import com.obrotro.album.bean.AlbumBean;

import java.util.List;

public class AlbumAdapter extends e<List<AlbumBean>> {

    /**
     * Every item in this adapter is drawn by AlbumItemDelegate.
     */
    public AlbumAdapter(List<AlbumBean> data) {
        a.addDelegate(new AlbumItemDelegate());
        a(data);
    }
}
