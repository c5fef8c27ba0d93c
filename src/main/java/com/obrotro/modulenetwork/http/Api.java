/*
 * Declares the device's HTTP endpoints for Retrofit. RetrofitClient.createApi turns this interface
 * into an implementation whose relative paths resolve against AppConfig.apiBaseUrl and whose
 * bodies and replies go through its Gson. Each method returns an RxJava Observable, and no request
 * is sent until it is subscribed. Most calls take a token as an explicit X-Token header argument,
 * so callers must pass it each time; login, getVideoPara and getTimeTitle send none. Binary
 * replies such as downloadPicture come back as a raw ResponseBody for FileDownloader.download to
 * stream to disk.
 */
package com.obrotro.modulenetwork.http;

import com.obrotro.modulenetwork.Beans.AliveToken;
import com.obrotro.modulenetwork.Beans.BaseData;
import com.obrotro.modulenetwork.Beans.HotSpot.HotSpotData;
import com.obrotro.modulenetwork.Beans.HotSpot.HotSpotInfo;
import com.obrotro.modulenetwork.Beans.ImagePallete;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.Beans.StreamData;
import com.obrotro.modulenetwork.Beans.SysTimeData;
import com.obrotro.modulenetwork.Beans.ThermalImageParam;
import com.obrotro.modulenetwork.Beans.ThermalImageParamData;
import com.obrotro.modulenetwork.Beans.UpgradeStatus;
import com.obrotro.modulenetwork.Beans.VersionData;
import com.obrotro.modulenetwork.Beans.VideoCrop;
import com.obrotro.modulenetwork.Beans.battery.BatteryData;
import com.obrotro.modulenetwork.Beans.file.SnapFileQueryResult;
import com.obrotro.modulenetwork.Beans.file.VideoFileQueryResult;
import com.obrotro.modulenetwork.Beans.sdcard.SdcardStatus;
import com.obrotro.modulenetwork.Beans.timeTitle.TimeTitle;
import com.obrotro.modulenetwork.Beans.timeTitle.TimeTitleData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Api {
    //登录
    @POST("token/")
    Observable<OnlyStringBaseData> login(@Query("username") String username, @Query("password") String password);

    //保活
    @PUT("token/")
    Observable<AliveToken> keepAlive(@Header("X-Token") String token);

    //离线无操作时间
    @PUT("user/noOpsTime")
    Observable<OnlyStringBaseData> putNoOpsTime(@Header("X-Token") String token,@Query("timeout") int timeout);

    //得到视频画质参数
    @GET("camera/videoin/thermal/image")
    Observable<ThermalImageParam> getVideoPara(@Query("default") boolean isDefault);

    //设置视频画质参数
    @PUT("camera/videoin/thermal/image")
    Observable<OnlyStringBaseData> setVideoPara(@Header("X-Token") String token,@Body ThermalImageParamData param);

    //调色板
    @PUT("camera/videoin/thermal/pallete")
    Observable<OnlyStringBaseData> setPallete(@Header("X-Token") String token, @Query("chn") int chn,@Query("debug") boolean isDebug,@Body ImagePallete pallete);

    //获取取流rtsp
    //参数：chn通道，stream码流
    @GET("stream/live/rtsp")
    Observable<StreamData> getRtsp(@Header("X-Token") String token,@Query("chn") int chn,@Query("stream") int stream);

    //拍照
    @PUT("storage/snap/manual")
    Observable<OnlyStringBaseData> snap(@Header("X-Token") String token,@Query("chn") int chn,@Query("subtype") int subtype);

    //开始录制
    @PUT("storage/record/start/manual")
    Observable<OnlyStringBaseData> startRecord(@Header("X-Token") String token,@Query("chn") int chn,@Query("subtype") int subtype);

    //停止录制
    @PUT("storage/record/stop/manual")
    Observable<OnlyStringBaseData> stopRecord(@Header("X-Token") String token,@Query("chn") int chn,@Query("subtype") int subtype);

    //温感参数->修正
    @PUT("system/manual/shutter")
    Observable<OnlyStringBaseData> setCorrection(@Header("X-Token") String token);

    //获取字幕内容
    @GET("osd/timeTitle")
    Observable<TimeTitle> getTimeTitle(@Query("chn") int chn);

    //设置字幕内容
    @PUT("osd/timeTitle")
    Observable<OnlyStringBaseData> setTimeTitle(@Header("X-Token") String token,@Body TimeTitleData timeTitle);

    //网络热点信息
    @GET("wifi/hotspot")
    Observable<HotSpotInfo> getWifiHotspot(@Header("X-Token") String token);

    //设置网络热点
    @POST("wifi/hotspot")
    Observable<OnlyStringBaseData> setWifiHotspot(@Header("X-Token") String token,@Body HotSpotData hotSpotData);

    //下载图片
    @GET("playback/picture/download")
    Observable<ResponseBody> downloadPicture(@Header("X-Token") String token,@Query("path") String path,@Query("chn") int chn);

    //删除图片
    @PUT("playback/delete/picture/manual")
    Observable<OnlyStringBaseData> deletePicture(@Header("X-Token") String token,@Query("id") int id,@Query("path") String path);

    /**
     * Queries picture files for a channel, and the reply is parsed into SnapFileQueryResult. chn,
     * snaptype, count and offset are sent unchanged as query parameters and are not checked on
     * this side. getVideo takes the same arguments, with recordtype in place of snaptype.
     */
    @GET("playback/picture")
    Observable<SnapFileQueryResult> getPicture(@Header("X-Token") String token,@Query("chn") int chn,@Query("snaptype") int type,@Query("count") int count,@Query("offset") int offset);

    //删除视频
    @PUT("playback/delete/record/manual")
    Observable<OnlyStringBaseData> deleteRecord(@Header("X-Token") String token,@Query("id") int id,@Query("path") String path);

    //获取视频文件列表
    @GET("playback/video")
    Observable<VideoFileQueryResult> getVideo(@Header("X-Token") String token,@Query("chn") int chn,@Query("recordtype") int type,@Query("count") int count,@Query("offset") int offset);

    //上传升级文件包，返回Rx
    @Headers({"Accept: application/json, text/plain, */*"})
    @Multipart
    @POST("upgrade/package")
    Observable<BaseData> upgradePackage(@Header("X-Token") String token,
                                 @Part okhttp3.MultipartBody.Part file,
                                 @Query("fileName") String fileName,
                                 @Query("reset") boolean isReset,
                                 @Query("fileNumber") int fileNumber,
                                 @Query("totalNumber") int totalNumber,
                                 @Query("md5") String md5);

    //查看升级包上传情况
    @GET("upgrade/status")
    Observable<UpgradeStatus> upgradeStatus(@Header("X-Token") String token);

    //准备升级接口
    @PUT("upgrade/ready")
    Observable<OnlyStringBaseData> readyUpgrade(@Header("X-Token") String token,@Query("islocal") boolean isLoacl);

    //获取内置电池电量
    @GET("battery/information")
    Observable<BatteryData> getBatteryInfo(@Header("X-Token") String token);

    //获取sd卡状态
    @GET("sdcard/status")
    Observable<SdcardStatus> getSdcardStatus(@Header("X-Token") String token);

    //是否开启音频输入
    @PUT("camera/audio/switch/audioin/volume")
    Observable<OnlyStringBaseData> setAudioIn(@Header("X-Token") String token,@Query("enable") boolean enable);

    //是否开启去雾
    @PUT("core/defogging/enable")
    Observable<OnlyStringBaseData> setDefoggingEnable(@Header("X-Token") String token,@Query("enable") boolean enable);

    //去雾参数
    @PUT("core/defogging/prm")
    Observable<OnlyStringBaseData> setDefoggingPrm(@Header("X-Token") String token,@Query("value") int value);

    //是否开启logo
    @PUT("osd/logo")
    Observable<OnlyStringBaseData> setOsdLogo(@Header("X-Token") String token,@Query("chn") int chn,@Query("enable") boolean enable);

    //获取系统版本
    @GET("system/product/version")
    Observable<VersionData> getVersion(@Header("X-Token") String token);

    //回复默认设置
    @PUT("system/resetConfig")
    Observable<OnlyStringBaseData> resetConfig(@Header("X-Token") String token);

    //格式化sd卡
    @PUT("sdcard/format")
    Observable<OnlyStringBaseData> sdcardFormat(@Header("X-Token") String token,@Query("devno") int devno);

    //设置系统时间
    @PUT("system/local/time")
    Observable<OnlyStringBaseData> setSystemTime(@Header("X-Token") String token, @Body SysTimeData sysTimeData);

    /**
     * Sends a POST to encode/crop with the channel as a query parameter and the VideoCrop as a
     * JSON body. Like most setters here, the reply is an OnlyStringBaseData.
     */
    @POST("encode/crop")
    Observable<OnlyStringBaseData> setEncodeCrop(@Header("X-Token") String token,@Query("chn") int chn,@Body VideoCrop videoCrop);
}
