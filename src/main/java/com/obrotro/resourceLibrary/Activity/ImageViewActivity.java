/*
 * Full-screen pager for browsing photos and videos, either files on the device (source type 0) or
 * items on a server (other types). The launching intent supplies parallel path and album-bean
 * lists plus a start index. The adapter builds one zoomable view per item, drawing a play icon
 * over video frames and opening a video screen on tap. Each page change starts a background thread
 * that fills shared detail fields and posts to a main-thread handler, which updates the top-bar
 * date and the info panel. Delete, share and download act on the current page; after a delete the
 * activity finishes and relaunches itself with the shorter lists.
 */
package com.obrotro.resourceLibrary.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrotro.album.AlbumUtils;
import com.obrotro.album.bean.AlbumBean;
import com.obrotro.modulebase.base.BaseModuleActivity;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebase.media.ExifUtil;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulecommon.view.ImageWithTextButton;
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
import com.obrotro.resourceLibrary.Util.ThumbnailLoader;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import gdut.bsx.share2.ShareFiles;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 图片浏览放大
 */
@Route(path = "/moduleResourceLibrary/activity/imageview")
public class ImageViewActivity extends UVCBaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Paths shown by the pager, one per page; albumList is read at the same positions, so both
     * lists have to stay aligned.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    ArrayList<AlbumBean> albumList;
    private ViewPager viewPager;
    /**
     * currentIndex is the page to open and follows page selection; sourceType 0 selects local-file
     * handling (EXIF, file delete, share), any other value selects server handling (remote delete,
     * download).
     */
    private int currentIndex, sourceType = 0;
    /**
     * Pages are built lazily: each position gets a new PhotoView that is added to the container
     * and returned as the page key, which isViewFromObject compares by identity and destroyItem
     * removes.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(ImageViewActivity.this);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the pager's current item at click time, not the position the page was
                    // built for; only video entries react, passing their path under the videoPath
                    // key.
                    if (AlbumUtils.isVideoFile(urlList.get(viewPager.getCurrentItem()))) {
                        Intent intent = new Intent(ImageViewActivity.this, VideoViewActivity.class);
                        intent.putExtra("videoPath", urlList.get(viewPager.getCurrentItem()));
                        startActivity(intent);
                    }
                }
            });
            String url = urlList.get(position);
            flag = albumList.get(currentIndex).local;
            // Videos get a still frame with a play icon drawn over it; still images go straight to
            // Glide with the shared placeholder and error options.
            if (AlbumUtils.isVideoFile(url)) {
                // Type 1 fetches the frame through Glide from the album bean's path; other types
                // take it from ThumbnailLoader using the URL.
                if (sourceType == 1) {
                    Glide.with(activityContext).asBitmap().apply(requestOptions).load(albumList.get(position).getPath()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            loadThumbnail(resource, photoView);
                        }
                    });
                    // Building a type 1 video page shows the download button, and a type 0 video
                    // page hides it, overriding the visibility set in initViews.
                    downloadButton.setVisibility(View.VISIBLE);
                } else {
                    Bitmap bitmap = ThumbnailLoader.getInstance().getVideoThumbnail(url, 0, 0, 0);
                    loadThumbnail(bitmap, photoView);
                    if (sourceType == 0) {
                        downloadButton.setVisibility(View.INVISIBLE);
                    }
                }

            } else {
                Glide.with(getApplicationContext()).load(url).apply(requestOptions).into(photoView);
            }

            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }
    };

    /**
     * Overlays the play icon on a video frame and hands the result to Glide with the shared
     * options.
     */
    private void loadThumbnail(Bitmap bitmap, PhotoView view) {
        // A missing frame is replaced by a mutable RGB_565 copy of the no-picture drawable, since
        // a Canvas can only draw into a mutable bitmap.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_pic).copy(Bitmap.Config.RGB_565, true);
        }
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.button_video_big);
        if (!bitmap.isRecycled()) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // Offsets are half the size difference per axis: a 200-pixel-wide frame with a
            // 100-pixel icon puts the icon at x = 50, while a frame smaller than the icon takes
            // the absolute value, so 60 against 100 gives 20 rather than -20.
            canvas.drawBitmap(bmp, Math.abs((bitmap.getWidth() - bmp.getWidth()) / 2), Math.abs((bitmap.getHeight() - bmp.getHeight()) / 2), paint);
            canvas.save();
            canvas.restore();
        }
        Glide.with(getApplicationContext()).load(bitmap).apply(requestOptions).into(view);
    }

    private String deviceName, filePath, fileName, fileSize, dateTime, duration, extraInfo;
    private QMUIProgressBar progressBar;

    private TextView nameText, deviceText, timeText, lengthText, sizeText;
    private TextView pathText, gpsText, topTimeText;
    private boolean flag;
    RequestOptions requestOptions;
    ImageWithTextButton deleteButton, shareButton, infoButton, downloadButton;
    /**
     * Starts a new instance with the current lists, index and source type under the same extra
     * keys onCreate reads; callers also finish this instance, so the new one takes its place.
     */
    private void restartSelf(){
        Intent intent = new Intent(ImageViewActivity.this, ImageViewActivity.class);
        intent.putExtra("INDEX", currentIndex);
        intent.putStringArrayListExtra("URL", urlList);
        intent.putExtra("ALBUM_LIST", albumList);
        intent.putExtra("from", sourceType);
        startActivity(intent);
    }

    /**
     * Removes the bean found by equals from albumList and the path at the same index from urlList,
     * then always finishes; a bean that is not found leaves both lists untouched.
     */
    private void onRemoteDeleted(AlbumBean albumBean) {
        int index = albumList.indexOf(albumBean);
        if (index >= 0) {
            albumList.remove(index);
            if (index < urlList.size()) {
                urlList.remove(index);
            }
            pagerAdapter.notifyDataSetChanged();
        }
        finish();
        if (urlList.size() != 0) {
            // Clamps the index to the new last page: deleting the third of three items at index 2
            // leaves two items and min(2, 1) = 1. When nothing is left the screen just closes.
            currentIndex = Math.min(currentIndex, urlList.size() - 1);
            restartSelf();
        }
    }

    private void updateProgress(int value) {
        progressBar.setProgress(value);
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it runs on the
     * main looper and can touch views posted from ImageInfoThread; only message code 101 is
     * handled.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                if (dateTime != null) {
                    // Splits on runs of whitespace and shows the first token, e.g. the date part
                    // of a "yyyy-MM-dd HH:mm:ss" string.
                    String[] arr = dateTime.split("\\s{1,}");
                    topTimeText.setText(arr[0]);
                }

                // Refreshes the panel only when it is already open, so a page change never opens
                // it.
                if (findViewById(R.id.layout_info).getVisibility() == View.VISIBLE) {
                    showInfo();
                }
            }
        }
    };

    /**
     * Asks for confirmation; cancel only dismisses, confirm deletes the current item by source
     * type.
     */
    private void showDeleteDialog(){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activityContext);
        builder.setTitle(getString(R.string.delete_pic));
        builder.setMessage(getString(R.string.delete_this_photo));
        builder.addAction(getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(getString(R.string.confirm), (dialog, index) -> {
            // Local items are deleted from storage and removed from urlList by value, then the
            // screen finishes and relaunches only if paths remain; a failed delete changes nothing
            // and shows no message.
            if (sourceType == 0){
                if (FileUtil.deleteFile(filePath)) {
                    showToast(getString(R.string.delete_success));
                    urlList.remove(filePath);
                    finish();
                    if (urlList.size()!=0){
                        restartSelf();
                    }
                }
            } else
                deleteRemote(albumList.get(viewPager.getCurrentItem()));
            dialog.dismiss();
        });
        builder.create(R.style.QMUI_Dialog).show();
    }


    /**
     * Fills the panel from the fields last written by ImageInfoThread; optional rows (length, GPS,
     * device, path) are hidden when their value is empty, and the length row also needs a path
     * ending in ".mp4".
     */
    private void showInfo() {
        findViewById(R.id.layout_info).setVisibility(View.VISIBLE);
        timeText.setText(dateTime);
        sizeText.setText(fileSize);
        nameText.setText(fileName);
        if (duration != null && !duration.isEmpty() && filePath.endsWith(".mp4")) {
            findViewById(R.id.ll_info_length).setVisibility(View.VISIBLE);
            lengthText.setText(duration);
        } else {
            findViewById(R.id.ll_info_length).setVisibility(View.GONE);
        }
        if (gpsInfo.isEmpty()) {
            findViewById(R.id.ll_info_gps).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_info_gps).setVisibility(View.VISIBLE);
            gpsText.setText(gpsInfo);
        }
        if (deviceName == null || deviceName.isEmpty()) {
            findViewById(R.id.ll_info_device).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_info_device).setVisibility(View.VISIBLE);
            deviceText.setText(deviceName);
        }
        if (filePath == null || filePath.isEmpty()) {
            findViewById(R.id.ll_info_path).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_info_path).setVisibility(View.VISIBLE);
            pathText.setText(filePath);
        }
    }

    /**
     * Starts empty so showInfo can test it before any info thread has run.
     */
    private String gpsInfo = "";

    /**
     * Reads details of the page current when it runs into the activity's shared fields, then sends
     * message 101 so the handler updates the views; one is started by initData and one on each
     * page selection.
     */
    public class ImageInfoThread extends Thread {        //获取图片信息
        public ImageInfoThread() {
            super.setName("getImageInfoThread");
        }

        @Override
        public void run() {
            // With no items nothing is posted, so the top-bar date stays blank.
            if (urlList.size() == 0) {
                return;
            }
            if (sourceType == 0) {
                filePath = urlList.get(viewPager.getCurrentItem());
                // Images take EXIF data (camera model, location, maker note) and clear the
                // duration; videos take the duration and clear GPS and device. A path that is
                // neither keeps the previous page's values.
                if (AlbumUtils.isImageFile(filePath)) {
                    FileUtil.FileInfo fileInfo = ExifUtil.getPhotoInfo(filePath, getApplicationContext());
                    deviceName = fileInfo.model;
                    gpsInfo = fileInfo.location;
                    Log.i(logTag, "run: SGPS=" + gpsInfo);
                    fileName = fileInfo.fileName;
                    fileSize = fileInfo.fileSize;
                    dateTime = fileInfo.modifiedDate;
                    duration = "";
                    extraInfo = fileInfo.makerNote;
                } else if(AlbumUtils.isVideoFile(filePath)){
                    FileUtil.VideoInfo videoInfo = FileUtil.getVideoInfo(filePath, getApplicationContext());
                    Log.i(logTag, "run: mp4Info.size=" + videoInfo.fileSize);
                    fileName = videoInfo.fileName;
                    fileSize = videoInfo.fileSize;
                    dateTime = videoInfo.modifiedDate;
                    duration = videoInfo.duration;
                    gpsInfo = deviceName = "";
                }
            } else {    //远程图片显示
                // Server items have no local path, which hides the path row; the name is the last
                // segment, so "a/b.jpg" gives "b.jpg", the size is formatted from sortOrder and
                // the device row shows the bean's title.
                filePath = null;
                AlbumBean albumBean = albumList.get(viewPager.getCurrentItem());
                String[] temp = albumBean.path.split("/");
                String name = temp[temp.length - 1];
                fileName = name;
                fileSize = FileUtil.formatSize(albumBean.sortOrder);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The bean's modified time is treated as seconds, so it is multiplied by 1000L to
                // the milliseconds the formatter expects.
                dateTime = formatter.format(albumBean.getDateModified() * 1000L);
                deviceName = albumBean.getTitle();
            }

            handler.sendEmptyMessage(101);
            super.run();
        }
    }


    @Override
    protected void initData() {
        // Placeholder and error share one drawable; the adapter and loadThumbnail reuse these
        // options. The thread then reads details for the opening page, since the initial page jump
        // in initViews is not reported to onPageSelected.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.pictures_load_lint).error(R.drawable.pictures_load_lint);
        new ImageInfoThread().start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    /**
     * Dispatches every button by view id; share uses filePath, which only the local branch of
     * ImageInfoThread sets, and download uses the bean at the current page.
     */
    BaseModuleActivity.DebouncedClickListener clickListener = new BaseModuleActivity.DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.btn_imageview_gallery) {
                launchActivity(ResourceLibraryActivity.class);
            } else if (v.getId() == R.id.iv_info) {
                showInfo();
            } else if (v.getId() == R.id.btn_info_close) {
                findViewById(R.id.layout_info).setVisibility(View.GONE);
            } else if (v.getId() == R.id.iv_delete) {
                showDeleteDialog();
            } else if (v.getId() == R.id.iv_share) {
                ShareFiles.shareFile(filePath, ImageViewActivity.this);
            } else if (v.getId() == R.id.iv_download) {
                // 下载远程文件
                downloadImage(albumList.get(viewPager.getCurrentItem()));
            }
        }
    };

    /**
     * Turns the server URL into the server-side mount path by replacing the host prefix, then
     * picks the record endpoint for paths ending in "mp4" and the picture endpoint otherwise.
     */
    protected void deleteRemote(AlbumBean albumBean) {
        Api api = RetrofitClient.getInstance().createApi();
        String path = albumBean.path.replace(AppConfig.serverHost, AppConfig.mountPath);
        Logger.d("path=" + path);

        if (path.endsWith("mp4")) {
            // Requests run on the IO scheduler and results arrive on the main thread; only a
            // success code removes the item, other codes leave the screen unchanged.
            api.deleteRecord(AppConfig.token, albumBean.mediaType, path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiErrorObserver<OnlyStringBaseData>(activityContext) {
                @Override
                public void onNext(OnlyStringBaseData jsonObject) {
                    if (jsonObject.getCode() == ResultCodes.CODE_SUCCESS) {
                        onRemoteDeleted(albumBean);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            api.deletePicture(AppConfig.token, albumBean.mediaType, path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiErrorObserver<OnlyStringBaseData>(activityContext) {
                @Override
                public void onNext(OnlyStringBaseData jsonObject) {
                    Logger.d("res=" + jsonObject.toString());
                    if (jsonObject.getCode() == ResultCodes.CODE_SUCCESS) {
                        onRemoteDeleted(albumBean);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }

    protected void downloadImage(AlbumBean albumBean) {
        String path = albumBean.getPath();
        Api api = RetrofitClient.getInstance().createApi();
        // The saved file name is the last segment of the translated path; split drops trailing
        // empty strings, so a path made only of slashes, such as "/", yields an empty array and
        // returns before any request.
        path = path.replace(AppConfig.serverHost, AppConfig.mountPath);
        String[] paths = path.split("/");
        if (paths.length == 0) return;
        // A maximum of 100 matches the percent values onProgress passes; the bar is hidden again
        // on completion or error.
        initProgress(100);
        FileDownloader.download(api.downloadPicture(AppConfig.token, path, 1), FileUtil.pictureDir,
                paths[paths.length - 1], new DownloadDispatcher() {
            @Override
            public void onError(Throwable e1) {
                Toast.makeText(activityContext, "下载文件异常："+e1.getMessage(), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted(File file) {
                // Marks the bean as local once the file is saved under the picture directory.
                albumBean.setLocal(true);
                Toast.makeText(activityContext, getString(R.string.download_complete) + ": " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(DownloadProgress progress) {
                int percent = progress.getPercent();
                progress.getTotal();
                long speed = progress.getSpeed();
                long elapsed = progress.getElapsed();
                Log.i(logTag, "onProgress: " + percent + " " + speed + " " + elapsed);
                updateProgress(percent);
            }
        });
    }

    private void initProgress(int max) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMaxValue(max);
    }

    /**
     * Extras are read before super.onCreate, so the lists, index and source type are set before
     * base-class setup; missing extras, a null album list or an out-of-range INDEX make these
     * lines throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        currentIndex = intent.getExtras().getInt("INDEX");
        urlList = intent.getExtras().getStringArrayList("URL");
        albumList = intent.getParcelableArrayListExtra("ALBUM_LIST");
        sourceType = intent.getIntExtra("from", 0);
        boolean isLocal = albumList.get(currentIndex).local;
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.black);

        // Registered during creation, as the result API requires; any result from an activity
        // started through it finishes this screen.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        int margin;
        QMUITopBarLayout topBar = findViewById(R.id.top_imageview);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageViewActivity.this.finish();
            }
        });
        topTimeText = topBar.addLeftTextButton("", R.id.tv_imageview_time);
        topTimeText.setTextColor(getColor(R.color.white));
        topTimeText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        topBar.addRightTextButton(R.string.gallery, R.id.btn_imageview_gallery).setOnClickListener(clickListener);

        viewPager = findViewById(R.id.view_pager);
        // 15 dp converted to pixels: at density 2.0 the gap between pages is 30 px.
        margin = (int) (getResources().getDisplayMetrics().density * 15.0F);
        viewPager.setPageMargin(margin);
        viewPager.setAdapter(pagerAdapter);
        // The listener is added after this jump, so opening at the start index does not trigger
        // onPageSelected.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(this);
        infoButton = findViewById(R.id.iv_info);
        infoButton.setOnClickListener(clickListener);
        downloadButton = findViewById(R.id.iv_download);
        downloadButton.setOnClickListener(clickListener);
        findViewById(R.id.btn_info_close).setOnClickListener(clickListener);
        deleteButton = findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(clickListener);
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(clickListener);

        deleteButton.setImageResource(com.obrotro.modulecommon.R.drawable.ic_delete);
        shareButton.setImageResource(com.obrotro.modulecommon.R.drawable.ic_share);
        infoButton.setImageResource(com.obrotro.modulecommon.R.drawable.selector_btn_info);
        downloadButton.setImageResource(R.drawable.ic_download);
        // Local items can be shared but not downloaded; server items the reverse.
        if (sourceType == 0) {
            shareButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        }

        nameText = findViewById(R.id.tx_info_name);
        timeText = findViewById(R.id.tx_info_time1);
        sizeText = findViewById(R.id.tx_info_size);
        pathText = findViewById(R.id.tx_info_path);
        gpsText = findViewById(R.id.tx_info_gps);
        deviceText = findViewById(R.id.tx_info_device);
        lengthText = findViewById(R.id.tx_info_length);
        // Called after the info text views are bound; the method body is empty.
        refreshInfo();
        progressBar = findViewById(R.id.progress);

    }

    private void refreshInfo() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentIndex in step with the pager so a relaunch after a delete reopens near this
        // page, then rereads the details for the new page.
        currentIndex = position;
        new ImageInfoThread().start();
        refreshInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches no child view consumed close the info panel before the default handling runs.
        if (findViewById(R.id.layout_info).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layout_info).setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }
}
