/*
 * Fetches snapshot and video file lists from the server through Retrofit and RxJava, and merges
 * each entry into a caller-supplied list of TimeBean groups, one group per local calendar day.
 * Call setTimeBeans and setRefreshListener before either request method, because the response
 * handlers use both fields directly. Each request runs on the IO scheduler and delivers results on
 * the Android main thread, so the shared list only changes on the main thread. The listener is
 * notified once per request, when the stream completes or fails.
 */
package com.obrotro.resourceLibrary.Util;

import android.content.Context;

import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.bean.TimeBean;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.file.SnapFileQueryResult;
import com.obrotro.modulenetwork.Beans.file.VideoFileQueryResult;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

public class RefreshDataUtil {

    private DataRefreshListener refreshListener;
    private List<TimeBean> timeBeans;

    /**
     * Builds an AlbumBean from one server entry and adds it to the group for its day, creating and
     * appending a group when none matches. The time value is in seconds. It is multiplied by 1000
     * and truncated to local midnight, so dateAdded is the day key in milliseconds while
     * dateModified keeps the raw seconds. For example, files at 09:00 and 18:00 on the same local
     * day get the same dateAdded and land in one group.
     */
    private void addFileToTimeList(long time, String path, int id, List<TimeBean> timeBeans,
            String module, String videoIamge, int sortIdx) {
        AlbumBean albumBean = new AlbumBean();
        albumBean.dateAdded = startOfDay(new java.sql.Date(time * 1000)).getTime().getTime();
        albumBean.dateModified = time;
        // Every occurrence of the mount path is replaced with the server host, for both the media
        // path and the cover path.
        albumBean.path = (path.replace(AppConfig.mountPath, AppConfig.serverHost));
        albumBean.mediaType = (id);
        albumBean.title = (module);
        albumBean.sortOrder = sortIdx;
        albumBean.setCoverPath(videoIamge.replace(AppConfig.mountPath, AppConfig.serverHost));
        // Only the last path segment is checked in the picture directory, so a file with the same
        // name from another folder also counts as local.
        String[] items = albumBean.path.split("/");
        String fileName = items[items.length - 1];
        String dir = FileUtil.pictureDir;
        albumBean.setLocal(FileUtil.fileExists(dir + "/" + fileName)); // 判断是否已经下载到本地
        if (FileUtil.fileExists(dir + "/" + fileName)) {
            albumBean.setLocal(true);
        }
        TimeBean timeBean = new TimeBean();
        timeBean.setDate(albumBean.dateAdded);
        // The probe bean has only its date set, so the match depends on how TimeBean.equals
        // compares beans.
        int index = timeBeans.indexOf(timeBean);
        // New day groups go to the end of the list. The list therefore follows the order in which
        // each day first appears, not date order.
        if (index >= 0) {
            timeBean = timeBeans.get(index);
            timeBean.albums.add(albumBean);
        } else {
            timeBean.albums.add(albumBean);
            timeBeans.add(timeBean);
        }
    }

    /**
     * Reads getNum() entries from the picture list, so the list must hold at least that many. Null
     * data or a count of 0 adds nothing. Snapshots get an empty cover path, and their length is
     * used as the sort order.
     */
    private void handleSnapFiles(SnapFileQueryResult queryResult) {
        SnapFileQueryResult.Data data = queryResult.getData();
        if (data != null && data.getNum() != 0) {
            for (int index = 0; index < data.getNum(); index++) {
                SnapFileQueryResult.PicFile picFile = data.getPicFile().get(index);
                addFileToTimeList(picFile.getTime(), picFile.getPath(), picFile.getId(),
                        this.timeBeans,
                        picFile.getModule(), "", picFile.getLength());
            }
        }
    }

    /**
     * Same as the snapshot path, but it uses the start time as the timestamp and the thumbnail
     * path as the cover.
     */
    private void handleVideoFiles(VideoFileQueryResult res) {
        VideoFileQueryResult.Data data = res.getData();
        if (data != null && data.getNum() != 0) {
            for (int index = 0; index < data.getNum(); index++) {
                VideoFileQueryResult.VideoFile videoFile = data.getVideoFile().get(index);

                addFileToTimeList(videoFile.getStartTime(), videoFile.getPath(),
                        videoFile.getId(), this.timeBeans,
                        videoFile.getModule(), videoFile.getThumbnailPath(),
                        videoFile.getLength());
            }
        }
    }

    /**
     * Clears the hour, minute, second and millisecond fields in the default time zone, leaving the
     * local midnight of that date.
     */
    public static Calendar startOfDay(java.util.Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * The offset is reqNum * page, so page counts from zero. For example, reqNum 20 and page 2 ask
     * for items 40 to 59.
     */
    public void requestSnapFiles(int reqNum, int page) {
        RetrofitClient.getInstance()
                .createApi()
                .getPicture(AppConfig.token, 0, 0, reqNum, reqNum * page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<SnapFileQueryResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SnapFileQueryResult res) {
                        Logger.d("res=" + res.toString());
                        // A response with any other code is dropped without changing the list, but
                        // onComplete still notifies the listener.
                        if (res.getCode() == ResultCodes.CODE_SUCCESS) {
                            handleSnapFiles(res);
                        }
                    }

                    // In RxJava onComplete does not follow onError, so the listener is also
                    // notified here when the request fails.
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "snapshot request failed");
                        refreshListener.onDataRefreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        refreshListener.onDataRefreshComplete();
                    }
                });
    }

    /**
     * Uses the same zero-based paging as the snapshot request. Unlike snapshots, results are
     * merged without checking the result code.
     */
    public void requestVideoFiles(int reqNum, int page, Context context) {
        RetrofitClient.getInstance().createApi()
                .getVideo(AppConfig.token, 0, 0, reqNum, reqNum * page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<VideoFileQueryResult>(
                        context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VideoFileQueryResult videoFileQueryResult) {
                        Logger.d("res=" + videoFileQueryResult.toString());
                        handleVideoFiles(videoFileQueryResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiErrorObserver handles the error first. The listener is then notified
                        // here because onComplete does not follow onError.
                        super.onError(e);
                        refreshListener.onDataRefreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        refreshListener.onDataRefreshComplete();
                    }
                });
    }

    public void setRefreshListener(DataRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The list is kept by reference, so groups added by the handlers appear directly in the
     * caller's list.
     */
    public void setTimeBeans(List<TimeBean> timeBeans) {
        this.timeBeans = timeBeans;
    }

    public interface DataRefreshListener {
        void onDataRefreshComplete();
    }
}
