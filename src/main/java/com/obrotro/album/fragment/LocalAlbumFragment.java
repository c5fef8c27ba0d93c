/*
 * Scans the directories a subclass supplies, keeps the files the subclass accepts as media, groups
 * them by calendar day into TimeBean groups off the main thread, and hands the groups to the base
 * fragment to sort and show. onViewCreated and onResume both register the subclass's directories,
 * header decoration and listeners with the shared AlbumHelper singleton. onViewCreated then starts
 * refreshData. refreshData reads the directory list back from AlbumHelper, so the registration has
 * to come first. The running scan is held in a CompositeDisposable that onDestroy clears.
 */
package com.obrotro.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obrotro.album.AlbumHelper;
import com.obrotro.album.AlbumUtils;
import com.obrotro.album.ITaDecoration;
import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.bean.TimeBean;
import com.obrotro.resourceLibrary.Util.RefreshDataUtil;

import gdut.bsx.share2.ShareFiles;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 本地照片页面
 */
public abstract class LocalAlbumFragment extends AlbumFragment {

    /**
     * Holds the refreshData subscription so that onDestroy can dispose it and a late result no
     * longer reaches a destroyed fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @Override
    protected void initBottomMenu() {
        super.initBottomMenu();
        // The base class builds the menu first, then it is switched off here.
        setBottomMenuEnabled(false);
    }

    /**
     * Runs on each view creation, before data is loaded, so the page starts outside edit mode.
     */
    private void resetStaticFlag() {
        //重置静态的编辑模式标志
        editMode = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetStaticFlag();
        AlbumHelper gpHelper = AlbumHelper.getInstance();
        // refreshData takes its directory list from AlbumHelper rather than from getSourceFiles,
        // so this must be set before the refreshData call below.
        gpHelper.setSrcFiles(getSourceFiles());
        gpHelper.setTaDecoration(getTaDecoration());
        gpHelper.setTimeAlbumListener(this);
        gpHelper.setAdapterListener(adapterListener);
        refreshData();
    }

    public abstract List<File> getSourceFiles();

    public abstract ITaDecoration getTaDecoration();

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the registration on each resume, so the shared AlbumHelper points at this
        // fragment's directories, decoration and listeners again whenever it returns to the
        // foreground.
        AlbumHelper gpHelper = AlbumHelper.getInstance();
        gpHelper.setSrcFiles(getSourceFiles());
        gpHelper.setTaDecoration(getTaDecoration());
        gpHelper.setTimeAlbumListener(this);
        gpHelper.setAdapterListener(adapterListener);
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops the scan's callback from touching timeBeans or views during
        // teardown.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Called on the io thread for each entry of each source directory, and decides which entries
     * become album items.
     */
    public abstract Boolean isMediaFile(File file);

    @Override
    protected void refreshData() {
        // Cleared at once on the calling thread, while new groups are appended only when the
        // background scan completes.
        timeBeans.clear();
        // Each source directory expands to its direct entries only, with no recursion into
        // subdirectories. The entries are then filtered, mapped to AlbumBean and folded into a
        // list of day groups.
        disposables.add(Flowable.fromIterable(AlbumHelper.getInstance().getSrcFiles())
                .flatMapIterable(new Function<File, Iterable<File>>() {
                    @Override
                    public Iterable<File> apply(File file) throws Exception {
                        File[] files = file.listFiles();
                        // 目录不存在或无法读取时按空目录处理
                        if (files == null) {
                            return new ArrayList<File>();
                        }
                        // Subdirectory entries are passed on unchanged, so isMediaFile also sees
                        // them.
                        return Arrays.asList(files);
                    }
                })
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        return isMediaFile(file);
                    }
                })
                .map(new Function<File, AlbumBean>() {
                    @Override
                    public AlbumBean apply(File file) throws Exception {
                        AlbumBean bean = new AlbumBean();
                        Date fileDate = AlbumUtils.getFileDate(file);
                        // dateModified keeps the full timestamp, while dateAdded below is cut to
                        // the start of the day and becomes the grouping key. Files stamped 09:05
                        // and 14:30 on the same day get the same dateAdded and land in one group.
                        bean.dateModified = fileDate.getTime();

                        calendar = RefreshDataUtil.startOfDay(fileDate);
                        bean.dateAdded = calendar.getTime().getTime();
                        bean.path = file.getAbsolutePath();
                        bean.setLocal(true);
                        return bean;
                    }
                }).collect(new Callable<List<TimeBean>>() {
            @Override
            public List<TimeBean> call() throws Exception {
                // A fresh list is made for each subscription, so repeated refreshes never share a
                // collector.
                return new ArrayList<>();
            }
        }, new BiConsumer<List<TimeBean>, AlbumBean>() {
                    @Override
                    public void accept(List<TimeBean> timeBeans, AlbumBean albumBean) throws Exception {
                        // A probe group carrying only the date is used for the lookup. indexOf
                        // matches through TimeBean.equals, and when nothing matches the probe
                        // itself becomes the new group. Each file costs a linear search over the
                        // groups found so far.
                        TimeBean group = new TimeBean();
                        group.setDate(albumBean.dateAdded);
                        int i = timeBeans.indexOf(group);
                        if (i >= 0) {
                            timeBeans.get(i).albums.add(albumBean);
                        } else {
                            group.albums.add(albumBean);
                            timeBeans.add(group);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<List<TimeBean>, Throwable>() {
                    @Override
                    public void accept(List<TimeBean> timeBeans, Throwable throwable) throws Exception {
                        // On failure the list argument is null, so nothing is added and the page
                        // keeps the list cleared at the start.
                        if (timeBeans != null) {
                            if (LocalAlbumFragment.this.timeBeans != null) {
                                LocalAlbumFragment.this.timeBeans.addAll(timeBeans);
                                sortAndShow();
                            }
                        }
                    }
                }));
    }

    @Override
    protected void deleteAlbum(AlbumBean bean) {
        // The item leaves the shown list only when the file delete reports success, keeping the
        // list in step with the disk.
        if (AlbumUtils.deleteFile(bean.path)) {
            removeBean(bean);
        }
    }

    @Override
    protected void downloadItem(AlbumBean bean) {

    }

    @Override
    protected void openPreview(ArrayList<String> paths, ArrayList<AlbumBean> beans,int position) {
    }

    @Override
    protected void shareItem(String filePath) {
        ShareFiles.shareFile(filePath, getActivity());
    }

    @Override
    protected void shareItems(ArrayList<String> skuList) {
        // The whole path list goes out as one share.
        ShareFiles.shareFiles(getActivity(), skuList);
    }

}
