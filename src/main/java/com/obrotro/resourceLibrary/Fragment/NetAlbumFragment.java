/*
 * Shows media fetched over the network in pages of 30, with a picture tab and a video tab.
 * refreshData clears timeBeans, resets pageIndex and installs a new RefreshDataUtil; that util's
 * completion callback advances pageIndex and calls sortAndShow, and onLoadMore2 asks for the page
 * at the current pageIndex. onResume checks the connect type: when it is not wireless, the list is
 * hidden and a connect prompt is shown, and a later wireless resume restores the list and reloads.
 * Delete and download turn an item's URL into a server path by replacing AppConfig.serverHost with
 * AppConfig.mountPath, then call the Api with AppConfig.token.
 */
package com.obrotro.resourceLibrary.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obrotro.album.AlbumHelper;
import com.obrotro.album.ITaDecoration;
import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.bean.TimeBean;
import com.obrotro.album.fragment.AlbumFragment;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.NetDownload.DownloadDispatcher;
import com.obrotro.modulenetwork.NetDownload.DownloadProgress;
import com.obrotro.modulenetwork.NetDownload.FileDownloader;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.Api;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.resourceLibrary.R;
import com.obrotro.resourceLibrary.Util.RefreshDataUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetAlbumFragment extends AlbumFragment {
    /**
     * The tab bar holding both buttons, made visible in initViews.
     */
    protected LinearLayout modelLayout;

    Button pictureButton;
    Button videoButton;

    int pageSize = 30;
    /**
     * This counts pages completed since the last refreshData. It is reset to 0 there and raised
     * only by the current util's completion callback, so after two completed pages the next load
     * asks for page 2.
     */
    int pageIndex = 0;

    RelativeLayout centerLayout;
    RefreshDataUtil refreshDataUtil;

    /**
     * The cast happens when the field is initialized. Only the connect type is read from it, in
     * onResume and refreshData.
     */
    ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();

    TextView tipView;

    /**
     * It starts as true so that the first wireless onResume does not reload again after
     * onViewCreated already did. It turns false when onResume finds no wireless link, and the next
     * wireless onResume sets it back to true and reloads.
     */
    private boolean wirelessAvailable = true;

    // 0 = pictures, 1 = videos
    int model = 0;

    /**
     * A new options object is built for each image load, so the two loaders cannot affect each
     * other's settings.
     */
    private RequestOptions buildRequestOptions() {
        RequestOptions rOptions = new RequestOptions();
        rOptions.override(100, 100);//设置加载图片的尺寸
        rOptions.diskCacheStrategy(DiskCacheStrategy.ALL);//设置磁盘缓存策略
        return rOptions;
    }

    @Override
    protected void openPreview(ArrayList<String> url, ArrayList<AlbumBean> albumBeans, int index) {
        // Unlike the local album, the parent's openPreview is not called here, and "from" is 1
        // rather than 0.
        ARouter.getInstance().build("/moduleResourceLibrary/activity/imageview")
                .withStringArrayList("URL", url)
                .withInt("INDEX", index)
                .withInt("from", 1)
                .withParcelableArrayList("ALBUM_LIST", albumBeans)
                .navigation();
    }

    @Override
    protected void onLoadMore2() {
        super.onLoadMore2();
        // The page requested is the one after the last completed request. A second call made
        // before that request completes asks for the same pageIndex again.
        loadData();
    }

    @Override
    protected void sortAndShow() {
        super.sortAndShow();
        // While offline, refreshData returns before any request is made, so the progress bar is
        // hidden here.
        if (!wirelessAvailable) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void loadData() {
        // This stays null until a refreshData call gets past the wireless check.
        if (refreshDataUtil == null) return;
        Logger.d("model=" + model);
        // A model of 0 requests snapshots; any other value requests videos, and only the video
        // request receives the activity.
        if (model == 0) {
            refreshDataUtil.requestSnapFiles(pageSize, pageIndex);
        } else {
            refreshDataUtil.requestVideoFiles(pageSize, pageIndex, getActivity());
        }
    }

    @Override
    public void loadImage(String path, ImageView img) {
        // Both loaders use a 100x100 override and cache everything on disk; this one uses a
        // half-size thumbnail first.
        Glide.with(getContext()).load(path).thumbnail(0.5f)
                .apply(buildRequestOptions())
                .into(img);
    }

    @Override
    public void loadOverrideImage(String path, ImageView img) {
        // The same options are used with a one-fifth-size thumbnail.
        Glide.with(getContext()).load(path).thumbnail(0.2f)
                .apply(buildRequestOptions()).into(img);
    }

    @Override
    protected void deleteAlbum(AlbumBean album) {
        Api api = RetrofitClient.getInstance().createApi();
        // Every occurrence of serverHost is replaced. For example, serverHost + "/d/a.mp4" becomes
        // mountPath + "/d/a.mp4".
        String imagePath = album.path.replace(AppConfig.serverHost, AppConfig.mountPath);
        Logger.d("path=" + imagePath);
        // The check is for "mp4" without a dot and is case-sensitive, so "clip.MP4" is sent to
        // deletePicture.
        if (imagePath.endsWith("mp4")) {
            api.deleteRecord(AppConfig.token, album.mediaType, imagePath)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OnlyStringBaseData res) {
                            // The bean leaves the list only on CODE_SUCCESS; any other code leaves
                            // the item in place.
                            if (res.getCode() == ResultCodes.CODE_SUCCESS) {
                                removeBean(album);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // For anything not ending in "mp4": the same flow as above, except that the response
            // is also logged.
            api.deletePicture(AppConfig.token, album.mediaType, imagePath)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OnlyStringBaseData res) {
                            Logger.d("res=" + res.toString());
                            if (res.getCode() == ResultCodes.CODE_SUCCESS) {
                                removeBean(album);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void downloadItem(AlbumBean bean) {
        String localPath = bean.getPath();
        Api api = RetrofitClient.getInstance().createApi();
        String serverPath = localPath.replace(AppConfig.serverHost, AppConfig.mountPath);
        // For example, "/mnt/d/a.jpg" gives "a.jpg". A path of just "/" splits to an empty array
        // and returns. An empty path gives one empty segment, so fileName is "".
        String[] ary = serverPath.split("/");
        if (ary.length == 0) return;
        String fileName = ary[ary.length - 1];

        // Every item, videos included, is fetched through downloadPicture with 1 as the third
        // argument and saved in FileUtil.pictureDir.
        FileDownloader.download(api.downloadPicture(AppConfig.token, serverPath, 1),
                FileUtil.pictureDir, fileName, new DownloadDispatcher() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                        int percent = progress.getPercent();
                        // The total and downloaded sizes are cast to int, so values above
                        // Integer.MAX_VALUE (about 2 GB) wrap around before reaching
                        // updateProgress.
                        int totalSize = (int) progress.getTotal();
                        long speed = progress.getSpeed();
                        long elapsed = progress.getElapsed();
                        Log.i(tag, "onProgress: " + percent + " " + speed + " " + elapsed);
                        updateProgress((int) progress.getDownloaded(), totalSize);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(getContext(), "下载文件异常：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        // The progress dialog is dismissed, but onDownloadFinishOne is not called
                        // on this path.
                        dismissProgress();
                    }

                    @Override
                    public void onCompleted(File file) {
                        Logger.d("file=" + file.getName() + " " + pendingCount);
                        bean.setLocal(true);
                        // pendingCount is read before onDownloadFinishOne runs. With 3 items
                        // pending, the adapter refresh and dismiss happen only on the completion
                        // that sees 1.
                        if (pendingCount <= 1) {
                            adapter.notifyDataSetChanged();
                            dismissProgress();
                        }
                        onDownloadFinishOne();
                        Toast.makeText(getContext(), "下载完成：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void shareItem(String path) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This fragment's own layout, fragment_album_net, is inflated in place of the parent's
        // view.
        return inflater.inflate(R.layout.fragment_album_net, container, false);
    }

    @Override
    public void onDestroy() {
        Log.i(tag,"onDestroy: ");
        super.onDestroy();

        // The tip view is detached from centerLayout and its reference cleared; nothing happens
        // when it is already null.
        if (tipView != null) {
            centerLayout.removeView(tipView);
            tipView = null;
        }

    }

    private void showNoConnectView() {
        // These views are looked up through the activity, not the fragment root, so the ids must
        // exist in the activity's view tree. Each call sets a new click listener.
        View modelView = getActivity().findViewById(R.id.cl_model);
        modelView.setVisibility(View.GONE);
        View noConnectView = getActivity().findViewById(R.id.ll_no_connect);
        noConnectView.setVisibility(View.VISIBLE);
        View button = getActivity().findViewById(R.id.btn_connect);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/moduleWireless/activity/wlanConnect").navigation();
            }
        });
    }


    @Override
    public void onResume() {
        Log.i(tag, "onResume: ");

        // When the connection is not wireless, the list and tabs are hidden and the connect prompt
        // is shown.
        if (application.getConnectType() != ConnectType.CONNECT_TYPE_WIRELESS) {
            refreshLayout.setVisibility(View.GONE);
            showNoConnectView();
            wirelessAvailable = false;
        } else {
            // Each wireless resume registers this fragment's decoration and listeners on the
            // shared AlbumHelper before super.onResume runs.
            AlbumHelper albumHelper = AlbumHelper.getInstance();
            albumHelper.setTaDecoration(createDecoration());
            albumHelper.setTimeAlbumListener(this);
            albumHelper.setAdapterListener(this.adapterListener);
            if (!wirelessAvailable) {
                wirelessAvailable = true;
                refreshLayout.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.ll_no_connect).setVisibility(View.GONE);
                getActivity().findViewById(R.id.cl_model).setVisibility(View.VISIBLE);
                refreshData();
            }
        }
        super.onResume();

        // The tabs are redrawn after super.onResume so they match the current model.
        updateTabSelection(model);
    }

    private void updateTabSelection(int model) {
        if (model == 0) {
            pictureButton.setSelected(true);
            // The selected tab gets black text and the other tab gets white.
            pictureButton.setTextColor(ContextCompat.getColor(getContext(), com.obrotro.modulecommon.R.color.black));
            videoButton.setSelected(false);
            videoButton.setTextColor(ContextCompat.getColor(getContext(), com.obrotro.modulecommon.R.color.white));
        } else {
            pictureButton.setSelected(false);
            pictureButton.setTextColor(ContextCompat.getColor(getContext(), com.obrotro.modulecommon.R.color.white));
            videoButton.setSelected(true);
            videoButton.setTextColor(ContextCompat.getColor(getContext(), com.obrotro.modulecommon.R.color.black));
        }
    }

    @Override
    public void onChooseModeChange(boolean isEdit) {

    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // editMode is static on AlbumFragment, so clearing it affects every album fragment. It is
        // cleared before the first load.
        resetAlbumFlag();
        refreshData();
    }

    private void resetAlbumFlag() {
        AlbumFragment.editMode = false;
    }


    @Override
    protected void initBottomMenu() {
        super.initBottomMenu();
        // The bottom menu is enabled right after the parent builds it.
        setBottomMenuEnabled(true);
    }

    @Override
    protected void refreshData() {
        Logger.d("initData");

        // When offline, the method returns before clearing anything, so the old list and pageIndex
        // are kept.
        if (application.getConnectType() != ConnectType.CONNECT_TYPE_WIRELESS)
            return;
        timeBeans.clear();
        pageIndex = 0;
        // A request of the previous util still in flight (the other tab's) fills a list that is
        // not shown and moves no page.
        if (refreshDataUtil != null) {
            refreshDataUtil.setTimeBeans(new ArrayList<>());
            refreshDataUtil.setRefreshListener(() -> { });
        }
        // Each refresh gets a new util bound to the shared timeBeans list, so that only this
        // util's callback advances pageIndex.
        refreshDataUtil = new RefreshDataUtil();
        refreshDataUtil.setTimeBeans(timeBeans);
        refreshDataUtil.setRefreshListener(new RefreshDataUtil.DataRefreshListener() {
            @Override
            public void onDataRefreshComplete() {
                // The page counter is advanced before sortAndShow, so a load-more fired from the
                // redrawn list asks for the next page.
                pageIndex++;

                sortAndShow();
            }
        });
        loadData();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        modelLayout = rootView.findViewById(R.id.cl_model);
        modelLayout.setVisibility(View.VISIBLE);
        pictureButton = rootView.findViewById(R.id.btn_picture);
        videoButton = rootView.findViewById(R.id.btn_video);
        pictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking either tab, even the one already selected, leaves edit mode and reloads
                // from page 0.
                model = 0;
                if (AlbumFragment.editMode) {
                    exitEditMode();
                }
                updateTabSelection(model);
                refreshData();
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model = 1;
                if (AlbumFragment.editMode) {
                    exitEditMode();
                }
                updateTabSelection(model);
                refreshData();
            }
        });

        // centerLayout is used in onDestroy to detach tipView.
        centerLayout = rootView.findViewById(R.id.rl_center);
    }

    public ITaDecoration createDecoration() {
        // This value is handed to AlbumHelper on each wireless onResume.
        return null;
    }

    @Override
    protected void shareItems(ArrayList<String> uris) {

    }

    @Override
    protected void uploadItems(CopyOnWriteArrayList<TimeBean> selectList) {

    }

}
