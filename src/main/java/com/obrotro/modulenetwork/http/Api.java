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

import retrofit2.m.f;
import retrofit2.m.i;
import retrofit2.m.k;
import retrofit2.m.l;
import retrofit2.m.o;
import retrofit2.m.p;
import retrofit2.m.q;
import retrofit2.m.t;

/**
 * Paths have no leading slash, so Retrofit resolves them under the path part of
 * AppConfig.apiBaseUrl. Several methods share a path and differ only by their annotation. Most
 * calls take the token string under the name X-Token; login, getVideoPara and getTimeTitle take
 * none. Each method returns a cold Observable, so nothing is sent until it is subscribed, and
 * every subscription issues its own request. upgradePackage sends one piece per call, with
 * fileNumber and totalNumber naming the piece and md5 passed alongside.
 */
public interface Api {
    //登录
    @o("token/")
    Observable<OnlyStringBaseData> login(@t("username") String username, @t("password") String password);

    //保活
    @p("token/")
    Observable<AliveToken> keepAlive(@i("X-Token") String token);

    //离线无操作时间
    @p("user/noOpsTime")
    Observable<OnlyStringBaseData> putNoOpsTime(@i("X-Token") String token,@t("timeout") int timeout);

    //得到视频画质参数
    @f("camera/videoin/thermal/image")
    Observable<ThermalImageParam> getVideoPara(@t("default") boolean isDefault);

    //设置视频画质参数
    @p("camera/videoin/thermal/image")
    Observable<OnlyStringBaseData> setVideoPara(@i("X-Token") String token,@retrofit2.m.a_2 ThermalImageParamData param);

    //调色板
    @p("camera/videoin/thermal/pallete")
    Observable<OnlyStringBaseData> setPallete(@i("X-Token") String token, @t("chn") int chn,@t("debug") boolean isDebug,@retrofit2.m.a_2 ImagePallete pallete);

    //获取取流rtsp
    //参数：chn通道，stream码流
    @f("stream/live/rtsp")
    Observable<StreamData> getRtsp(@i("X-Token") String token,@t("chn") int chn,@t("stream") int stream);

    //拍照
    @p("storage/snap/manual")
    Observable<OnlyStringBaseData> snap(@i("X-Token") String token,@t("chn") int chn,@t("subtype") int subtype);

    //开始录制
    @p("storage/record/start/manual")
    Observable<OnlyStringBaseData> startRecord(@i("X-Token") String token,@t("chn") int chn,@t("subtype") int subtype);

    //停止录制
    @p("storage/record/stop/manual")
    Observable<OnlyStringBaseData> stopRecord(@i("X-Token") String token,@t("chn") int chn,@t("subtype") int subtype);

    //温感参数->修正
    @p("system/manual/shutter")
    Observable<OnlyStringBaseData> setCorrection(@i("X-Token") String token);

    //获取字幕内容
    @f("osd/timeTitle")
    Observable<TimeTitle> getTimeTitle(@t("chn") int chn);

    //设置字幕内容
    @p("osd/timeTitle")
    Observable<OnlyStringBaseData> setTimeTitle(@i("X-Token") String token,@retrofit2.m.a_2 TimeTitleData timeTitle);

    //网络热点信息
    @f("wifi/hotspot")
    Observable<HotSpotInfo> getWifiHotspot(@i("X-Token") String token);

    //设置网络热点
    @o("wifi/hotspot")
    Observable<OnlyStringBaseData> setWifiHotspot(@i("X-Token") String token,@retrofit2.m.a_2 HotSpotData hotSpotData);

    //下载图片
    @f("playback/picture/download")
    Observable<ResponseBody> downloadPicture(@i("X-Token") String token,@t("path") String path,@t("chn") int chn);

    //删除图片
    @p("playback/delete/picture/manual")
    Observable<OnlyStringBaseData> deletePicture(@i("X-Token") String token,@t("id") int id,@t("path") String path);

    /**
     * Lists pictures for channel chn. It has the same shape as getVideo, with snaptype in place of
     * recordtype. count and offset are passed as given.
     */
    @f("playback/picture")
    Observable<SnapFileQueryResult> getPicture(@i("X-Token") String token,@t("chn") int chn,@t("snaptype") int type,@t("count") int count,@t("offset") int offset);

    //删除视频
    @p("playback/delete/record/manual")
    Observable<OnlyStringBaseData> deleteRecord(@i("X-Token") String token,@t("id") int id,@t("path") String path);

    //获取视频文件列表
    @f("playback/video")
    Observable<VideoFileQueryResult> getVideo(@i("X-Token") String token,@t("chn") int chn,@t("recordtype") int type,@t("count") int count,@t("offset") int offset);

    //上传升级文件包，返回Rx
    @k({"Accept-Encoding: gzip, deflate","Accept: application/json, text/plain, */*"})
    @l
    @o("upgrade/package")
    Observable<BaseData> upgradePackage(@i("X-Token") String token,
                                 @q okhttp3.o.b_2 file,
                                 @t("fileName") String fileName,
                                 @t("reset") boolean isReset,
                                 @t("fileNumber") int fileNumber,
                                 @t("totalNumber") int totalNumber,
                                 @t("md5") String md5);

    //查看升级包上传情况
    @f("upgrade/status")
    Observable<UpgradeStatus> upgradeStatus(@i("X-Token") String token);

    //准备升级接口
    @p("upgrade/ready")
    Observable<OnlyStringBaseData> readyUpgrade(@i("X-Token") String token,@t("islocal") boolean isLoacl);

    //获取内置电池电量
    @f("battery/information")
    Observable<BatteryData> getBatteryInfo(@i("X-Token") String token);

    //获取sd卡状态
    @f("sdcard/status")
    Observable<SdcardStatus> getSdcardStatus(@i("X-Token") String token);

    //是否开启音频输入
    @p("camera/audio/switch/audioin/volume")
    Observable<OnlyStringBaseData> setAudioIn(@i("X-Token") String token,@t("enable") boolean enable);

    //是否开启去雾
    @p("core/defogging/enable")
    Observable<OnlyStringBaseData> setDefoggingEnable(@i("X-Token") String token,@t("enable") boolean enable);

    //去雾参数
    @p("core/defogging/prm")
    Observable<OnlyStringBaseData> setDefoggingPrm(@i("X-Token") String token,@t("value") int value);

    //是否开启logo
    @p("osd/logo")
    Observable<OnlyStringBaseData> setOsdLogo(@i("X-Token") String token,@t("chn") int chn,@t("enable") boolean enable);

    //获取系统版本
    @f("system/product/version")
    Observable<VersionData> getVersion(@i("X-Token") String token);

    //回复默认设置
    @p("system/resetConfig")
    Observable<OnlyStringBaseData> resetConfig(@i("X-Token") String token);

    //格式化sd卡
    @p("sdcard/format")
    Observable<OnlyStringBaseData> sdcardFormat(@i("X-Token") String token,@t("devno") int devno);

    //设置系统时间
    @p("system/local/time")
    Observable<OnlyStringBaseData> setSystemTime(@i("X-Token") String token, @retrofit2.m.a_2 SysTimeData sysTimeData);

    /**
     * Sets the encode crop for channel chn from videoCrop.
     */
    @o("encode/crop")
    Observable<OnlyStringBaseData> setEncodeCrop(@i("X-Token") String token,@t("chn") int chn,@retrofit2.m.a_2 VideoCrop videoCrop);
}
