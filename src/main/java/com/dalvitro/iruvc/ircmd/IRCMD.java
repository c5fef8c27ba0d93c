/*
 * Wraps camera control commands in one object that routes each call to LibIRCMD, LibIRI2CCMD or
 * LibIRI2CMini640CMD, chosen by the IRCMDType set on it. Each call passes either the USB handle
 * id_camera or the I2C path and slave address. Package-private setters fill in the type and
 * connection fields, and onCreate checks them. Most methods are an if-else chain over the four
 * types: branches without a library call throw RuntimeException, and an unset type either throws
 * or returns a default. Two per-frame routines, autoGainSwitch and avoidOverexposure, scan 16-bit
 * temperature frames, count consecutive frames past thresholds, then send gain or shutter commands
 * through the same dispatch. Gain-switch state lives in the caller's AutoGainSwitchInfo_t, while
 * the overexposure counters live in this instance.
 */
package com.dalvitro.iruvc.ircmd;

import android.util.Log;

import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.PreviewStartParam_t;

/**
 * The constructor and setters are package-private, so only code in this package can create and
 * configure an instance; everything outside sees the public getters and commands.
 */
public class IRCMD {
    private final String TAG = IRCMD.class.getSimpleName();
    /**
     * Message for the RuntimeException thrown when ircmdType matches none of the handled types. A
     * null type also lands here, because IRCMDType.X.equals(null) is false in every branch.
     */
    private final String IRCMDTypeImpException = "This method has not been implemented under this IRCMDType.";
    /**
     * Message thrown by the set*Params methods when the value object is not the subtype the chosen
     * property expects, for example a NumberType passed for a switch property.
     */
    private final String ParamsValueMatchException = "The format of the parameter type and the type value do not match.";

    //USB 相机参数
    private long id_camera = -1L;//连接 USB 相机的句柄，初始化传入 -1

    //spi I2C 相机参数
    private String i2c_path;//I2C 路径
    /**
     * -1 marks the address as unset for onCreate's SPI_IR_256_384 check; any other value passes.
     */
    private int slave_address = -1;//I2C 从机地址

    /**
     * These three counters belong to this IRCMD instance, so each camera keeps its own
     * overexposure state. Only avoidOverexposure reads or writes them. last_detect_flag is 1 from
     * the frame that closes the shutter until the frame that restores it.
     */
    private int last_detect_flag = 0;//默认状态还未检测到过曝
    /**
     * Length of the current run of overexposed frames. It is reset to 0 by the first frame that is
     * not overexposed, so framesDown counts only consecutive frames.
     */
    private int overexposure_frame_cnt = 0;//过曝帧数
    /**
     * Frames counted while last_detect_flag is 1. It is reset to 0 when the shutter is restored,
     * and each frame that reaches the recovery branch advances it by one.
     */
    private int cur_overexposure_cnt = 0;//过曝帧数, 用于恢复

    /**
     * Selects the branch in every dispatching method. null makes onCreate throw, and makes the
     * other methods throw or return their default.
     */
    private IRCMDType ircmdType;

    /**
     * Package-private, so instances come only from code in this package, which fills in the fields
     * through the setters below.
     */
    IRCMD() {

    }

    /**
     * These setters do no checking of their own; validation happens only when onCreate runs.
     */
    void setIrcmdType(IRCMDType ircmdType) {
        this.ircmdType = ircmdType;
    }

    void setId_camera(long id_camera) {
        this.id_camera = id_camera;
    }

    void setI2c_path(String i2c_path) {
        this.i2c_path = i2c_path;
    }

    void setSlave_address(int slave_address) {
        this.slave_address = slave_address;
    }

    /**
     * 校验配置参数
     */
    public void onCreate() {
        // Checks run in a fixed order, so a missing type is reported before any missing connection
        // field. Only the fields the chosen type needs are checked, and the two USB_MINI types
        // pass without further checks here.
        if (this.ircmdType == null) {
            throw new RuntimeException("Missing parameter " + "IRCMDType.");
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            // -1 is the field's initial value, so this catches a handle that was never set. Any
            // other value, including other negatives, passes.
            if (id_camera == -1) {
                throw new RuntimeException("Missing parameter " + "id_camera.");
            }
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            // Only null is rejected here; the path string itself is not inspected.
            if (i2c_path == null) {
                throw new RuntimeException("Missing parameter " + "i2c_path.");
            }
            if (slave_address == -1) {
                throw new RuntimeException("Missing parameter " + "slave_address.");
            }
        }
    }

    /**
     * Read-only access to the configuration. There are no public setters, so the type and
     * connection stay as the package code set them.
     */
    public IRCMDType getIrcmdType() {
        return ircmdType;
    }

    public long getId_camera() {
        return id_camera;
    }

    public String getI2c_path() {
        return i2c_path;
    }

    public int getSlave_address() {
        return slave_address;
    }

    /**
     * Classifies one temperature frame. It returns 2 when more than below_pixel_prop of the pixels
     * are at or under below_temp_data, otherwise 1 when more than above_pixel_prop are at or over
     * above_temp_data, otherwise 0. It returns IRCMD_ERROR_PARAM for a null frame or a proportion
     * above 1. Each pixel is two bytes, so the frame needs at least 2 × width × height bytes, or
     * the loop throws ArrayIndexOutOfBoundsException.
     */
    private int
    gain_switch_detect(byte[] temp_frame, LibIRProcess.ImageRes_t imgres, LibIRProcess.GainSwitchParam_t param) {
        // Only the frame is null-checked; imgres and param are dereferenced directly, so passing
        // null for either throws NullPointerException.
        if (temp_frame == null) {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }

        // A proportion above 1 puts the limit above the total pixel count, so no count could ever
        // exceed it. Such input returns IRCMD_ERROR_PARAM instead.
        if (param.above_pixel_prop > 1 || param.below_pixel_prop > 1) {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }

        // Stays 0 when neither share is exceeded. autoGainSwitch reads 0 as a neutral frame and
        // clears both of its streak counters.
        int detect_result = 0;
        int cnt_above = 0;
        int cnt_below = 0;

        // The loop covers width × height pixels. For example, 256 × 192 = 49152 pixels reads 98304
        // bytes.
        for (int i = 0; i < (imgres.width * imgres.height); i++) {
            // Each pixel is an unsigned 16-bit little-endian value. The & 0xFF masks undo Java's
            // signed bytes, so the bytes 0x34 then 0x12 give 0x1234 = 4660 instead of a negative
            // number.
            int diff = (temp_frame[i * 2] & 0xFF) + ((temp_frame[i * 2 + 1] & 0xFF) << 8);

            // Because of else-if, a pixel counts at most once. If above_temp_data is at or below
            // below_temp_data, a pixel that falls in both ranges counts only as above.
            if (diff >= param.above_temp_data) {
                cnt_above++;
            } else if (diff <= param.below_temp_data) {
                cnt_below++;
            }
        }
        // Comparisons are strict, so a count exactly equal to width × height × proportion does not
        // trigger. The low-temperature check runs first and wins when both shares are exceeded in
        // the same frame.
        if (cnt_below > (imgres.width * imgres.height * param.below_pixel_prop)) {
            detect_result = 2;//温度低
        } else if (cnt_above > (imgres.width * imgres.height * param.above_pixel_prop)) {
            detect_result = 1;//温度高
        }
        return detect_result;
    }

    /**
     * Returns 1 when more than overexposure_size of the frame's pixels reach overexposure_level,
     * else 0. It returns IRCMD_ERROR_PARAM on a null frame or a size above 1. It keeps no state of
     * its own; the counters are handled by the caller.
     */
    private int
    overexposure_detect(byte[] image_overexposure, LibIRProcess.ImageRes_t
            image_res_overexposure,
                        int overexposure_level, float overexposure_size) {
        int return_flag = 0;

        if (image_overexposure == null) {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }

        // Only the upper bound is checked. A size of exactly 1 is accepted, but the count can
        // never pass width × height, so such a call always returns 0.
        if (overexposure_size > 1) {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }

        //计算过曝大小
        int cnt_overexposure = 0;
        // Same layout as gain_switch_detect: two bytes per pixel, read little-endian. The array
        // must hold 2 × width × height bytes, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < (image_res_overexposure.width * image_res_overexposure.height); i++) {
            int temp = (image_overexposure[i * 2] & 0xFF) + ((image_overexposure[i * 2 + 1] & 0xFF) << 8);
            // Because the test is >=, a pixel exactly at overexposure_level counts as overexposed,
            // and a level of 0 counts every pixel.
            if (temp >= overexposure_level) {
                cnt_overexposure++;
            }
        }
        // The pixel count is promoted to float for the product. For 256 × 192 = 49152 pixels and a
        // size of 0.05, the limit is 2457.6, so 2458 or more hot pixels return 1.
        if (cnt_overexposure > (image_res_overexposure.width * image_res_overexposure.height * overexposure_size)) {
            return_flag = 1;//过曝
        } else {
            return_flag = 0;//未过曝
        }

        return return_flag;
    }

    /**
     * 自动增益切换
     *
     * @param frameSrc          温度数据的相关数据
     * @param res               图像宽高、相关命令 width height
     * @param params            自动增益检测相关参数
     * @param gainswitch_params 检测相关参数
     * @param cb                返回切换状态
     * @return 执行切换时为设置增益的结果；切换后的等待期间为 IRCMD_UNSUPPORTED_CMD；其它为 IRCMD_ERROR_PARAM
     */
    public int autoGainSwitch(byte[] frameSrc,
                              LibIRProcess.ImageRes_t res,
                              LibIRProcess.AutoGainSwitchInfo_t params,
                              LibIRProcess.GainSwitchParam_t gainswitch_params,
                              AutoGainSwitchCallback cb) {
        int gain_switch = 0;

        // Hold-off after a switch. While switched_flag is set, each call only advances
        // cur_switched_cnt and returns IRCMD_UNSUPPORTED_CMD without reading the frame. With
        // waiting_frame_cnt 5, the count reaches 6 on the sixth call, which clears the flag but
        // still returns. Detection resumes on the seventh call.
        if (params.switched_flag > 0) {
            params.cur_switched_cnt++;
            if (params.cur_switched_cnt > params.waiting_frame_cnt) {
                params.switched_flag = 0;
                params.cur_switched_cnt = 0;
            }
            return IrcmdResult.IRCMD_UNSUPPORTED_CMD.getValue();
        }
        // Results below IRCMD_SUCCESS are treated as gain_switch_detect's parameter error and
        // passed up as IRCMD_ERROR_PARAM. The streak counters are left as they were in that case.
        gain_switch = gain_switch_detect(frameSrc, res, gainswitch_params);
        if (gain_switch < IrcmdResult.IRCMD_SUCCESS.getValue()) {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }

        //增益切换检测
        if (gain_switch == 1) {
            params.cur_detected_low_cnt++;
            params.cur_detected_high_cnt = 0;
        } else if (gain_switch == 2) {
            params.cur_detected_high_cnt++;
            params.cur_detected_low_cnt = 0;
        } else {
            params.cur_detected_low_cnt = 0;
            params.cur_detected_high_cnt = 0;
        }

        // A streak must exceed switch_frame_cnt: with switch_frame_cnt 3, the fourth consecutive
        // hot frame triggers. Both streaks and the hold-off counter are reset and switched_flag is
        // set before the gain is read. The hold-off therefore starts even when the read fails or
        // no switch is made below.
        if ((params.cur_detected_low_cnt > params.switch_frame_cnt) ||
                (params.cur_detected_high_cnt > params.switch_frame_cnt)) {
            params.cur_detected_low_cnt = 0;
            params.cur_detected_high_cnt = 0;
            params.switched_flag = 1;
            params.cur_switched_cnt = 0;

            int[] gain_select = new int[1];
            int result = 0;

            // The current gain is read back from the device each time a streak triggers. Comparing
            // it with the verdict decides whether a set command is needed at all.
            result = getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, gain_select);

            if (result < IrcmdResult.IRCMD_SUCCESS.getValue()) {
                return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
            }
            // Logs at error level on every trigger. It reads frameSrc[100], so the frame needs at
            // least 101 bytes at this point.
            Log.e("auto_gain_switch", "temp_frame[100]" + (int) frameSrc[100] + " " + (float) (frameSrc[100] / 64 - 273) + " " + gain_select[0] + " " + gain_switch);

            // The switch to GAIN_SEL_LOW happens only when the read-back value is not 0, and the
            // switch to GAIN_SEL_HIGH only when it is not 1. This matches avoidOverexposure, which
            // takes 1 as high gain and 0 as low. If the camera is already in the wanted gain, no
            // command is sent and IRCMD_ERROR_PARAM is returned.
            if (gain_switch == 1 && gain_select[0] != 0) {
                // cb may be null. onAutoGainSwitchState is called before the set command and
                // onAutoGainSwitchResult after it with the command's return code, so a listener
                // sees the target gain even when the set fails.
                if (cb != null) {
                    cb.onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW);
                }
                // Goes through setPropTPDParams, which for TPD_PROP_GAIN_SEL only checks the value
                // subtype before dispatching to the device.
                result = setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW);
                if (cb != null) {
                    cb.onAutoGainSwitchResult(result);
                }
                return result;//切换到低增益
            } else if (gain_switch == 2 && gain_select[0] != 1) {
                if (cb != null) {
                    cb.onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH);
                }
                // Same sequence as the low-gain branch: callback, set command, result callback,
                // then the set command's code is returned.
                result = setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH);
                if (cb != null) {
                    cb.onAutoGainSwitchResult(result);
                }
                return result;//切换到高增益
            } else {
                return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
            }
        } else {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }
    }

    /**
     * 过曝处理
     *
     * @param frameSrc              温度数据的相关数据
     * @param res                   图像宽高、相关命令 width height
     * @param overexposureLowLevel  低增益下，源数据中的异常亮点阈值
     * @param overexposureHighLevel 高增益下时，源数据中的异常亮点阈值
     * @param overexposureSize      过曝像素占比阈值
     * @param framesDown            连续过曝超过该帧数时关闭挡板
     * @param framesUp              过曝后超过该帧数时恢复挡板
     * @param callback              过曝状态回调
     * @return 关闭挡板时为 IRCMD_SUCCESS，恢复挡板时为 1，其它为 IRCMD_ERROR_PARAM
     */
    public int avoidOverexposure(byte[] frameSrc,
                                 LibIRProcess.ImageRes_t res,
                                 int overexposureLowLevel, int overexposureHighLevel,
                                 float overexposureSize,
                                 int framesDown,
                                 int framesUp,
                                 AvoidOverexposureCallback callback) {
        int[] value = new int[1];
        int ret = 0;
        int overexposure_detect_level = 0;

        // The gain is read on every frame because the hot-pixel level depends on it. A failed read
        // returns before the frame is scanned, leaving all counters as they were.
        ret = getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, value);

        if (ret < IrcmdResult.IRCMD_SUCCESS.getValue()) {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();//获取增益状态失败
        }

        // A gain of 1 selects overexposureHighLevel and a gain of 0 selects overexposureLowLevel.
        if (value[0] == 1) {
            overexposure_detect_level = overexposureHighLevel;
        } else if (value[0] == 0) {
            overexposure_detect_level = overexposureLowLevel;
        }

        int overexposure_fg = overexposure_detect(frameSrc, res, overexposure_detect_level,
                overexposureSize);

        // Results below IRCMD_SUCCESS, such as a null frame or a size above 1, end the call
        // without touching the instance counters.
        if (overexposure_fg < IrcmdResult.IRCMD_SUCCESS.getValue()) {
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();//过曝检测参数错误
        }

        // A run of overexposed frames must exceed framesDown: with framesDown 2, the third
        // consecutive overexposed frame closes the shutter. overexposure_frame_cnt is not reset
        // after closing. Each further overexposed frame therefore repeats the close sequence and
        // returns IRCMD_SUCCESS without reaching the recovery count below.
        if (overexposure_fg == 1) {
            overexposure_frame_cnt++;
            if (overexposure_frame_cnt > framesDown) {
                // The callback fires before the shutter commands, and it may be null.
                if (callback != null)
                    callback.onAvoidOverexposureState(true);

                // The manual close is sent first, and automatic shutter control is disabled after
                // it. The return codes of both commands are ignored.
                setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_CLOSE);//挡板手动关闭
                setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_DIS);//禁止挡板

                // From here on, the recovery branch below counts frames until it reopens the
                // shutter.
                last_detect_flag = 1;//过曝状态标记
                return IrcmdResult.IRCMD_SUCCESS.getValue();
            }
        } else {
            // Any frame that is not overexposed breaks the run, so framesDown counts only
            // consecutive overexposed frames.
            overexposure_frame_cnt = 0;
        }

        // Recovery counts each call after a close that doesn't close again, whether the frame is
        // clear or part of a short overexposed run. With framesUp 30, the 31st such call reopens.
        // On reopening, the count resets, the callback gets false, automatic control is enabled
        // before the manual open (the reverse of the close order), and the method returns 1.
        if (last_detect_flag == 1) {
            cur_overexposure_cnt++;

            if (cur_overexposure_cnt > framesUp) {
                cur_overexposure_cnt = 0;
                if (callback != null)
                    callback.onAvoidOverexposureState(false);

                setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_EN);//使能挡板

                setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_OPEN);//挡板手动打开
                last_detect_flag = 0;
                return 1;
            }
        }
        // IRCMD_ERROR_PARAM is also the plain result for a frame that changes no shutter state.
        return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
    }

    /**
     * Dead pixel auto calibration
     * 死点自动校准
     *
     * @param param calibration param
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int dpcAutoCalibration(int param) {
        // Only SPI_IR_256_384 has a call here. Every other type, whether set or not, throws
        // RuntimeException.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.dpc_auto_calibration(param, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * 清空接收控制命令返回响应
     *
     * @return IRCMD_SUCCESS 执行成功；
     */
    public int exitCapture() {
        // Both USB_MINI types call LibIRI2CMini640CMD with the same arguments and differ only in
        // the type check. The same holds in most methods below; startPreview is the exception,
        // where the two set different frame sizes.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.exit_capture(id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.exit_capture(i2c_path, slave_address);
        }else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.exit_capture(id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.exit_capture(id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * 接收控制命令返回响应
     *
     * @return IRCMD_SUCCESS 执行成功；
     */
    public int getCaptureData() {
        // The library's code is returned unchanged. An unset type throws instead of returning an
        // error code.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.get_capture_data(id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.get_capture_data(i2c_path, slave_address);
        }else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.get_capture_data(id_camera);
        }else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.get_capture_data(id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Get equipment information.
     *
     * @param infoType {@link CommonParams.DeviceInfoType}
     * @return byte[]
     */
    public byte[] getDeviceInfo(CommonParams.DeviceInfoType infoType) {
        // The buffer size comes from the info type, not from the device. For example,
        // DEV_INFO_GET_PN gives a 48-byte array and DEV_INFO_GET_SENSOR_ID a 4-byte one. A type
        // without a case falls to default and gets a zero-length array.
        int len = 0;

        switch (infoType) {
            case DEV_INFO_IR_INFO:
                len = 26;
                break;
            case DEV_INFO_FW_BUILD_VERSION_INFO:
                len = 50;
                break;
            case DEV_INFO_FW_COMPILE_DATE:
                len = 8;
                break;
            case DEV_INFO_CHIP_ID:
                len = 8;
                break;
            case DEV_INFO_GET_PN:
                len = 48;
                break;
            case DEV_INFO_GET_SN:
                len = 16;
                break;
            case DEV_INFO_DEV_QUALIFICATION:
                len = 8;
                break;
            case DEV_INFO_GET_SENSOR_ID:
                len = 4;
                break;
            case DEV_INFO_PROJECT_INFO:
                len = 4;
                break;
            default:
                break;
        }

        // A fresh array is allocated per call and filled in place by the library call. That call's
        // return code is discarded, so a failed read still returns this array; bytes the call did
        // not write stay 0.
        byte[] info = new byte[len];

        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            LibIRCMD.get_device_info(infoType.getValue(), info, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            LibIRI2CCMD.get_device_info(infoType.getValue(), info, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            // The mini types accept only info values below 8 and throw RuntimeException otherwise.
            // The check uses the enum's getValue, not the length chosen above.
            if (infoType.getValue() < 8) {
                LibIRI2CMini640CMD.get_device_info(infoType.getValue(), info, id_camera);
            } else {
                throw new RuntimeException("Invalid parameter.");
            }
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            if (infoType.getValue() < 8) {
                LibIRI2CMini640CMD.get_device_info(infoType.getValue(), info, id_camera);
            } else {
                throw new RuntimeException("Invalid parameter.");
            }
        }

        // With an unset type, no branch runs and the all-zero buffer comes back without any
        // exception or device call.
        return info;
    }

    /**
     * Get IRCMD library version.
     * 获取命令库版本
     *
     * @return version
     */
    public String getIRCMDVersion() {
        // The version string comes from the library class chosen by type, and no handle or I2C
        // address is passed, so no connected device is needed.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.getIRCMDVersion();
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.getIRI2CCMDVersion();
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.getIRI2CMini640CMDVersion();
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.getIRI2CMini640CMDVersion();
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Get current frame max and min temperature info;
     *
     * @param dataInfo result array of length 6, the first two values are temperatures
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int getCurrentFrameMaxAndMinTemperature(int[] dataInfo) {
        // The array must have exactly six slots, and a wrong length throws
        // IllegalArgumentException before any device call.
        if (dataInfo == null || dataInfo.length != 6) {
            throw new IllegalArgumentException("The array cannot be empty and length is 6");
        }
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            result = LibIRCMD.tpd_get_max_min_temp_info(dataInfo, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            result = LibIRI2CCMD.tpd_get_max_min_temp_info(dataInfo, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_max_min_temp_info(dataInfo, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_max_min_temp_info(dataInfo, id_camera);
        }
        // Only the two temperature values are scaled. >>= 4 is an arithmetic shift that divides by
        // 16 and rounds toward negative infinity, so 4800 becomes 300 and -20 becomes -2. The
        // other four slots keep the library's values, and the shift runs whatever result says.
        dataInfo[0] >>= 4;
        dataInfo[1] >>= 4;
        return result;
    }

    /**
     * Get current frame max temp
     *
     * @param dataInfo {maxTemp}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int getCurrentFrameMaxTemperature(int[] dataInfo) {
        if (dataInfo == null || dataInfo.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            result = LibIRCMD.tpd_get_max_temp(dataInfo, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            result = LibIRI2CCMD.tpd_get_max_temp(dataInfo, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_max_temp(dataInfo, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_max_temp(dataInfo, id_camera);
        }
        // Same scaling as the max/min call: one shift by 4. For example, 4660 becomes 291, since
        // 4660 / 16 = 291.25 is floored.
        dataInfo[0] >>= 4;
        return result;
    }

    /**
     * Get current frame min temp
     *
     * @param dataInfo {minTemp}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int getCurrentFrameMinTemperature(int[] dataInfo) {
        if (dataInfo == null || dataInfo.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            result = LibIRCMD.tpd_get_min_temp(dataInfo, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            result = LibIRI2CCMD.tpd_get_min_temp(dataInfo, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_min_temp(dataInfo, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_min_temp(dataInfo, id_camera);
        }

        // Uses the same divide-by-16 shift. A negative raw value such as -40 becomes -3, because
        // the shift floors rather than truncates.
        dataInfo[0] >>= 4;
        return result;
    }

    /**
     * Get current  vtemp
     *
     * @param vtemp {current_vtemp}
     */
    public int getCurrentVTemperature(int[] vtemp) {
        if (vtemp == null || vtemp.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            result = LibIRCMD.cur_vtemp_get(vtemp, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            result = LibIRI2CCMD.cur_vtemp_get(vtemp, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.cur_vtemp_get(vtemp, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.cur_vtemp_get(vtemp, id_camera);
        }
        // Unlike the temperature getters, vtemp is returned unshifted, exactly as the library call
        // left it.
        return result;
    }

    /**
     * Get line temperature info.
     *
     * @param startX    start point x
     * @param startY    start point y
     * @param stopX     stop point x
     * @param stopY     stop point y
     * @param lineTemps result array of length 7, the first three values are temperatures
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int getLineTemperatureInfo(int startX, int startY, int stopX, int stopY, int[] lineTemps) {
        if (lineTemps == null || lineTemps.length != 7) {
            throw new IllegalArgumentException("The array cannot be empty and length is 7");
        }
        // Coordinates are packed into a fresh four-element array in start-then-stop order, with x
        // before y.
        int[] line = new int[]{startX, startY, stopX, stopY};
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            result = LibIRCMD.tpd_get_line_temp_info(line, lineTemps, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            result = LibIRI2CCMD.tpd_get_line_temp_info(line, lineTemps, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_line_temp_info(line, lineTemps, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_line_temp_info(line, lineTemps, id_camera);
        }
        // Only the first three of the seven slots are shifted by 4; the remaining four pass
        // through unchanged.
        lineTemps[0] >>= 4;
        lineTemps[1] >>= 4;
        lineTemps[2] >>= 4;
        return result;
    }

    /**
     * Get overexposure parameters.
     * 获取过曝参数
     *
     * @param propType {@link CommonParams.PropOverexposureParams}
     * @return int
     */
    public int getOverexposureParams(CommonParams.PropOverexposureParams propType, long[] longs) {
        // There is no null or length check on longs; its size is left to the library call. An
        // unset type throws.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.get_prop_overexposure_params(propType.getValue(), longs, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.get_prop_overexposure_params(propType.getValue(), longs, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.get_prop_overexposure_params(propType.getValue(), longs, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.get_prop_overexposure_params(propType.getValue(), longs, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Get point temperature info.
     *
     * @param pointX    point x
     * @param pointY    point y
     * @param pointTemp {temp}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int getPointTemperatureInfo(int pointX, int pointY, int[] pointTemp) {
        if (pointTemp == null || pointTemp.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int result = 0;
        // The point is packed as {x, y} for the library.
        int[] point = new int[]{pointX, pointY};
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            result = LibIRCMD.tpd_get_point_temp_info(point, pointTemp, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            result = LibIRI2CCMD.tpd_get_point_temp_info(point, pointTemp, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_point_temp_info(point, pointTemp, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_point_temp_info(point, pointTemp, id_camera);
        }
        // The single result is scaled like the other temperature getters: a raw 4096 becomes 256.
        pointTemp[0] >>= 4;
        return result;
    }

    /**
     * Get preview frame rate
     * 获取预览帧率
     *
     * @param fps preview frame rate data array
     * @return int
     */
    public int getPreviewFPS(int[] fps) {
        // The length is checked before the type, so a bad array throws IllegalArgumentException
        // even on types that would otherwise throw "not implemented".
        if (fps == null || fps.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        // Only the mini types read the frame rate. An unset type falls through and returns 0 with
        // fps left as passed in.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.preview_fps_get(fps, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.preview_fps_get(fps, id_camera);
        }
        return res;
    }

    /**
     * Get auto shutter parameter
     * 获取自动快门参数
     *
     * @param propType {@link CommonParams.PropAutoShutterParameter}
     * @param dataInfo data array
     * @return 执行结果
     */
    public int getPropAutoShutterParameter(CommonParams.PropAutoShutterParameter propType,
                                           int[] dataInfo) {
        if (dataInfo == null || dataInfo.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.get_prop_auto_shutter_params(propType.getValue(), dataInfo, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.get_prop_auto_shutter_params(propType.getValue(), dataInfo, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            // The mini types reject property values of 5 and above, while the 256×384 types pass
            // every property to their library.
            if (propType.getValue() < 5) {
                res = LibIRI2CMini640CMD.get_prop_auto_shutter_params(propType.getValue(), dataInfo, id_camera);
            } else {
                throw new RuntimeException("Invalid parameter.");
            }
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            if (propType.getValue() < 5) {
                res = LibIRI2CMini640CMD.get_prop_auto_shutter_params(propType.getValue(), dataInfo, id_camera);
            } else {
                throw new RuntimeException("Invalid parameter.");
            }
        }
        return res;
    }


    /**
     * Reads one image-output property into dataInfo[0], checked to length 1. SPI_IR_256_384
     * accepts only property values below 11 and throws otherwise, while the USB types pass any
     * value. An unset type returns 0 without a call.
     */
    public int getPropImageParams(CommonParams.PropImageParams propType,
                                  int[] dataInfo) {
        if (dataInfo == null || dataInfo.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.get_prop_image_params(propType.getValue(), dataInfo, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            if (propType.getValue() < 11) {
                res = LibIRI2CCMD.get_prop_image_params(propType.getValue(), dataInfo, i2c_path, slave_address);
            } else {
                throw new RuntimeException("Invalid parameter.");
            }
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_image_params(propType.getValue(), dataInfo, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_image_params(propType.getValue(), dataInfo, id_camera);
        }
        return res;
    }

    /**
     * Get isothermal parameter.
     * 获取等温线参数
     *
     * @param returnInfo Get the mode parameter value and the temperature value corresponding to
     *                   each mode
     * @see #getPropIsothermalSwitch(CommonParams.PreviewPathChannel, byte[])
     */
    public int getPropIsothermalParam(int[] the_sta, int[] return_info) {
        // No checks are made on the_sta or return_info; their sizes are left to the library. Only
        // the mini types are supported; the others throw.
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_isothermal_param(the_sta, return_info, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_isothermal_param(the_sta, return_info, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Get isothermal switch.
     * 获取等温线状态
     *
     * @param channel channel  视频图像通道
     * @param stsInfo status info [0]=0x01 on [0]=0x00 off
     */
    public int getPropIsothermalSwitch(CommonParams.PreviewPathChannel channel, byte[] stsInfo) {
        // Only the mini types read the switch; USB_IR_256_384 and SPI_IR_256_384 throw before
        // stsInfo is used.
        int res = IrcmdResult.IRCMD_SUCCESS.getValue();
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_isothermal_switch(channel.getValue(), stsInfo, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_isothermal_switch(channel.getValue(), stsInfo, id_camera);
        }
        // A failing native return code is returned as is; otherwise the method returns the first
        // status byte. stsInfo must hold at least one element. If no call was made, that byte is
        // returned as passed in.
        if (res < IrcmdResult.IRCMD_SUCCESS.getValue()) {
            return res;
        }
        // The byte is widened to int with sign extension, so 0x01 comes back as 1 and 0x00 as 0.
        return stsInfo[0];
    }


    /**
     * Get SelfAdaptionEn
     * 获取画面阈值自适应状态
     *
     * @param stsInfo status info [0]=0x01 on [0]=0x00 off
     */
    public int getPropSelfAdaptionEn(byte[] stsInfo) {
        // stsInfo must hold exactly one byte; a wrong length throws before the type check.
        if (stsInfo == null || stsInfo.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_self_adaption_en(stsInfo, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_self_adaption_en(stsInfo, id_camera);
        }
        // Returns the call's code, not the status. The on/off value is left in stsInfo[0], unlike
        // getPropIsothermalSwitch, which returns the byte itself.
        return res;
    }

    /**
     * Get temperature measurement parameters.
     * 获取测温参数
     *
     * @param utpdPropType {@link CommonParams.PropTPDParams}
     * @return int
     */
    public int getPropTPDParams(CommonParams.PropTPDParams utpdPropType, int[] value) {
        // autoGainSwitch, avoidOverexposure and setPropTPDParams use this method to read
        // TPD_PROP_GAIN_SEL. Their one-element gain_select arrays satisfy this length check.
        if (value == null || value.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        // For an unset type no call is made, and 0 comes back with value[0] left as passed in.
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.get_prop_tpd_params(utpdPropType.getValue(), value, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.get_prop_tpd_params(utpdPropType.getValue(), value, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_tpd_params(utpdPropType.getValue(), value, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.get_prop_tpd_params(utpdPropType.getValue(), value, id_camera);
        }
        return res;
    }

    /**
     * Get pseudo color type.
     * 获取伪彩模式
     *
     * @param channel  图像通道
     * @param colorIdx Pseudocolor data array
     * @return 执行结果
     */
    public int getPseudoColor(CommonParams.PreviewPathChannel channel, byte[] colorIdx) {
        // colorIdx receives one byte, and the channel's enum value selects which preview path is
        // queried.
        if (colorIdx == null || colorIdx.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.pseudo_color_get(channel.getValue(), colorIdx, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.pseudo_color_get(channel.getValue(), colorIdx, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.pseudo_color_get(channel.getValue(), colorIdx, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.pseudo_color_get(channel.getValue(), colorIdx, id_camera);
        }
        return res;
    }


    /**
     * Get rect temperature info.
     * 获取矩形区域温度信息
     *
     * @param startX 起始点 X
     * @param startY 起始点 Y
     * @param stopX  终点 X
     * @param stopY  终点 Y
     * @param rect   result array of length 7, the first three values are temperatures
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int getRectTemperatureInfo(int startX, int startY, int stopX, int stopY, int[] rect) {
        if (rect == null || rect.length != 7) {
            throw new IllegalArgumentException("The array cannot be empty and length is 7");
        }
        int result = 0;
        // The rectangle corners go in as {startX, startY, stopX, stopY}.
        int[] point = new int[]{startX, startY, stopX, stopY};
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            result = LibIRCMD.tpd_get_rect_temp_info(point, rect, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            result = LibIRI2CCMD.tpd_get_rect_temp_info(point, rect, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_rect_temp_info(point, rect, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            result = LibIRI2CMini640CMD.tpd_get_rect_temp_info(point, rect, id_camera);
        }
        // Same three-value shift as getLineTemperatureInfo; the last four of the seven slots are
        // left as the library wrote them.
        rect[0] >>= 4;
        rect[1] >>= 4;
        rect[2] >>= 4;
        return result;
    }

    /**
     * Get shutter status
     * 获取挡板状态
     *
     * @param currentState 0x00 打开 0x01 关闭 0x02 遮光 0x03 前位 0x04 后位
     * @param SwitchState  0x00 停止 0x01 移动
     */
    public int getShutterStatus(byte[] currentState, byte[] SwitchState) {
        // Neither array is length-checked. USB_IR_256_384 throws here, so that type has no
        // shutter-state read through this method.
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.shutter_sta_get(currentState, SwitchState, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.shutter_sta_get(currentState, SwitchState, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.shutter_sta_get(currentState, SwitchState, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Get shutter vtemp.
     * 获取快门电压下的温度
     *
     * @param vtemp Voltage temperature data array
     * @return 执行结果
     */
    public int getShutterVTemperature(int[] vtemp) {
        if (vtemp == null || vtemp.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        // Returned unshifted, like getCurrentVTemperature.
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.shutter_vtemp_get(vtemp, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.shutter_vtemp_get(vtemp, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.shutter_vtemp_get(vtemp, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.shutter_vtemp_get(vtemp, id_camera);
        }
        return res;
    }

    /**
     * Get tecless temperature area
     *
     * @param isothermalTempMaxInfo data array
     * @return 执行结果
     */
    public int getTeclessTempArea(char[] isothermalTempMaxInfo) {
        if (isothermalTempMaxInfo == null || isothermalTempMaxInfo.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        // Only USB_IR_256_384 has a call. The other types throw, and an unset type falls through
        // and returns 0.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.tecless_temp_area_get(isothermalTempMaxInfo, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        }
        return res;
    }

    /**
     * Get thermal imaging distance
     *
     * @param meter distance
     */
    public int getTPDDistance(char[] meter) {
        if (meter == null || meter.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        // char[] carries the value as a Java 16-bit unsigned unit for LibIRCMD. Only
        // USB_IR_256_384 is supported, and an unset type returns 0.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.tpd_distance_get(meter, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        }
        return res;
    }

    /**
     * Get transmitting rate.
     *
     * @param transmitting transmitting rate
     */
    public int getTPDEMS(char[] transmitting) {
        if (transmitting == null || transmitting.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        // Same shape as getTPDDistance: a one-element char[] filled by LibIRCMD, supported only on
        // USB_IR_256_384.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.tpd_ems_get(transmitting, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        }
        return res;

    }

    /**
     * Hide  frame temperature.
     * 隐藏全屏测温
     *
     * @param path {@link CommonParams.PreviewPathChannel}
     * @return 执行结果
     */
    public int hideFrameTemperature(CommonParams.PreviewPathChannel path) {
        int res = 0;
        // All four types are supported, and the channel's enum value picks the preview path whose
        // overlay is hidden.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.tpd_hide_frame_temp(path.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.tpd_hide_frame_temp(path.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.tpd_hide_frame_temp(path.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.tpd_hide_frame_temp(path.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Hide point temperature
     * 隐藏点测温
     *
     * @param path  {@link CommonParams.PreviewPathChannel}
     * @param index temperature index
     */
    public int hidePointTemperature(CommonParams.PreviewPathChannel path, byte index) {
        int res = 0;
        // index selects which point measurement to hide. Only USB_IR_256_384 has a call.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.tpd_hide_point_temp(path.getValue(), index, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Hide rect temperture
     * 隐藏矩形测温
     *
     * @param path  {@link CommonParams.PreviewPathChannel}
     * @param index temperature index
     */
    public int hideRectTemperature(CommonParams.PreviewPathChannel path, byte index) {
        int res = 0;
        // Same pattern as hidePointTemperature, with index picking the rectangle. Only
        // USB_IR_256_384 is supported.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.tpd_hide_rect_temp(path.getValue(), index, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * 是否y8模式
     *
     * @param info y8 mode status
     */
    public int isY8Mode(byte[] info) {
        if (info == null || info.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int res = 0;
        // Only SPI_IR_256_384 can report Y8 mode. The status lands in info[0], and the return
        // value is the call's code.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.y8_mode_get(info, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        }
        return res;
    }

    /**
     * Load default parameters
     * 加载默认参数
     *
     * @param pars {@link CommonParams.DefaultConfigParams}
     * @see #restoreDefaultConfig(CommonParams.DefaultConfigType)
     */
    public int loadDefaultParams(CommonParams.DefaultConfigParams pars) {
        // Sends the parameter set's enum value to the library for all four types. An unset type
        // throws.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.load_prop_default_params(pars.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.load_prop_default_params(pars.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.load_prop_default_params(pars.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.load_prop_default_params(pars.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Read the nuc table from flash.
     *
     * @param param param
     * @return 读取结果
     */
    public long readNucTableFromFlash(int[] param) {
        // Returns a long from the library. Only the USB_IR_256_384 call uses param; the other
        // branches ignore it.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.read_nuc(param, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.read_nuc(i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.read_nuc(id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.read_nuc(id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * 释放温度校正句柄
     *
     * @param handle 句柄
     */
    public void releaseTemperatureCorrection(long handle) {
        // The handle is passed to the library as given. The connection fields are not used here;
        // only the type picks the library, and the mini types throw.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            LibIRCMD.temp_correction_release(handle);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            LibIRI2CCMD.temp_correction_release(handle);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Add dead pixel point
     * 添加死点
     *
     * @param x x
     * @param y y
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int addDeadPixelPoint(int x, int y) {
        // The point is packed as {x, y} for every type, with no range check against the frame
        // size.
        int[] point = new int[]{x, y};
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.dpc_add_point(point, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.dpc_add_point(point, i2c_path, slave_address);
        }  else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.dpc_add_point(point, id_camera);
        }else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.dpc_add_point(point, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Removes dead pixel point data
     * 删除死点数据
     *
     * @param x x
     * @param y y
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int removeDeadPixelPoint(int x, int y) {
        // Uses the same {x, y} packing as addDeadPixelPoint and, like it, dispatches to all four
        // types.
        int[] point = new int[]{x, y};
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.dpc_remove_point(point, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.dpc_remove_point(point, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.dpc_remove_point(point, id_camera);
        }else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.dpc_remove_point(point, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * This command can restore image settings and detection algorithm parameters to factory values.
     * <p>
     * 恢复参数为默认值
     *
     * @param type Restore type {@link CommonParams.DefaultConfigType}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int restoreDefaultConfig(CommonParams.DefaultConfigType type) {
        // Dispatches the restore type's value to all four types; an unset type throws.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.restore_default_cfg(type.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.restore_default_cfg(type.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.restore_default_cfg(type.getValue(), id_camera);
        }else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.restore_default_cfg(type.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * get auxiliary params.
     * 配合自动快门ON和MIX帧操作
     *
     * @param type {@link CommonParams.RMCoverAutoCalcType}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int rmCoverAutoCalc(CommonParams.RMCoverAutoCalcType type) {
        int res = 0;

        // The type's value is narrowed to a byte, so only its low 8 bits reach the library; for
        // example, 257 would arrive as 1.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.rmcover_auto_calc((byte) type.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.rmcover_auto_calc((byte) type.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.rmcover_auto_calc((byte) type.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.rmcover_auto_calc((byte) type.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * get auxiliary stu
     * 获取配合自动快门ON和MIX帧的状态
     *
     * @param sta {@link CommonParams.RMCoverStsSwitchStatus}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int rmCoverStsSwitch(CommonParams.RMCoverStsSwitchStatus sta) {
        int res = 0;
        // Unlike rmCoverAutoCalc, the status value is passed as getValue returns it, without a
        // byte cast.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.rmcover_sts_switch(sta.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.rmcover_sts_switch(sta.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.rmcover_sts_switch(sta.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.rmcover_sts_switch(sta.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Save SPI config
     * 保存 SPI 配置
     *
     * @param cmd {@link CommonParams.SpiConfigType}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int saveSpiConfig(CommonParams.SpiConfigType cmd) {
        int res = 0;
        // Dispatched to all four types, including the USB ones, with the config type's enum value.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.spi_config_save(cmd.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.spi_config_save(cmd.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.spi_config_save(cmd.getValue(), id_camera);
        }else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.spi_config_save(cmd.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * 关闭预览
     *
     * @param cmd channel
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int stopPreview(CommonParams.PreviewPathChannel cmd) {
        int res = 0;
        // Takes only the channel value. No frame size is needed, unlike startPreview.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            res = LibIRCMD.preview_stop(cmd.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.preview_stop(cmd.getValue(), i2c_path, slave_address);
        }  else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.preview_stop(cmd.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.preview_stop(cmd.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Set the rect temperature threshold, only USB.
     *
     * @param value threshold data
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int
    setRectTemperatureThreshold(char[] value) {
        // value is passed to LibIRCMD without checks. Only USB_IR_256_384 supports it.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tpd_set_rect_temp_thd(value, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * 高低温自动切换,用于外部回调
     */
    public interface AutoGainSwitchCallback {
        /**
         * Called before the gain command, with the gain about to be set.
         */
        void onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus status);

        /**
         * Called after the gain command, with that command's return code.
         */
        void onAutoGainSwitchResult(int result);
    }

    /**
     * 规避过曝需要用到的一些状态
     */
    public interface AvoidOverexposureCallback {
        /**
         * true when the shutter is closed for overexposure, false when it is restored. Each call
         * comes before the matching shutter commands.
         */
        void onAvoidOverexposureState(boolean isOverexposure);
    }

    /**
     * Set isothermal parameter.
     * 设置温度参数
     *
     * @param thermometryParam  Media parameters
     * @param emissivity        emissivity, 0 ~ 1
     * @param irTemperature     IR temperature
     * @param irTemperatureFlag irTemperatureFlag
     * @param irDistance        IR distance, 0 ~ 50
     * @param irHumidity        IR humidity, 0 ~ 1
     * @param temperatureHigh   temperatureHigh, not smaller than temperatureLow
     * @param temperatureLow    temperatureLow
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setIsothermalTempFixed(byte[] thermometryParam,
                                      double emissivity, double irTemperature,
                                      double irTemperatureFlag, double irDistance,
                                      double irHumidity, int temperatureHigh, int temperatureLow) {
        int res = 0;
        // Range checks run before the type dispatch, so bad input throws IllegalArgumentException
        // on every type, even those that would throw "not implemented". The bounds are inclusive:
        // emissivity 1.0 and distance 50 pass, while 50.1 fails.
        if (emissivity < 0 || emissivity > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1");
        }

        if (irDistance < 0 || irDistance > 50) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50");
        }

        if (irHumidity < 0 || irHumidity > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1");
        }

        // Equal values pass. Only temperatureHigh below temperatureLow is rejected, for example 20
        // with 30.
        if (temperatureHigh < temperatureLow) {
            throw new IllegalArgumentException("highTemp must be smaller than lowTemp");
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            // irTemperature and irTemperatureFlag are passed to the library without checks.
            res = LibIRI2CMini640CMD.set_isothermal_temp_fixed(thermometryParam, emissivity, irTemperature, irTemperatureFlag
                    , irDistance, irHumidity, temperatureHigh
                    , temperatureLow, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.set_isothermal_temp_fixed(thermometryParam, emissivity, irTemperature, irTemperatureFlag
                    , irDistance, irHumidity, temperatureHigh
                    , temperatureLow, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }
    /**
     * Set isothermal param.设置等温线参数
     * @param temperatureHigh temperatureHigh, not smaller than temperatureLow
     * @param temperatureLow temperatureLow
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setIsothermalTempWithoutFix(int temperatureHigh, int temperatureLow) {
        int res = 0;

        // Same ordering check as setIsothermalTempFixed, run before the dispatch.
        if (temperatureHigh < temperatureLow) {
            throw new IllegalArgumentException("highTemp must be smaller than lowTemp");
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.set_isothermal_temp_without_fix(temperatureHigh, temperatureLow, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.set_isothermal_temp_without_fix(temperatureHigh, temperatureLow, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Set overexposure params.
     * 设置过曝参数
     *
     * @param propType            prop type  {@link CommonParams.PropOverexposureParams}
     * @param stsThresholdDelay   params {@link CommonParams.PropOverexposureParamsValue}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setOverexposureParams(CommonParams.PropOverexposureParams propType, CommonParams.PropOverexposureParamsValue stsThresholdDelay) {
        // Holds the unwrapped int sent to the device. If a property has no case below, 0 is sent.
        int stsThresholdDelayVal = 0;
        // Each property requires a particular value subtype, and a mismatch throws
        // RuntimeException before any device call.
        switch (propType) {
            case OVEXP_PROP_SWITCH:
                if (!(stsThresholdDelay instanceof CommonParams.PropOverexposureParamsValue.StatusSwith)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsThresholdDelayVal = ((CommonParams.PropOverexposureParamsValue.StatusSwith) stsThresholdDelay).getValue();
                break;
            case OVEXP_PROP_PIX_THRESHOLD:
            case OVEXP_PROP_CNT_DELAY_CLOSE:
            case OVEXP_PROP_CNT_THRESHOLD:
                if (!(stsThresholdDelay instanceof CommonParams.PropOverexposureParamsValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsThresholdDelayVal = ((CommonParams.PropOverexposureParamsValue.NumberType) stsThresholdDelay).getValue();
                // Numeric values must fit 0 to 65535 inclusive, the unsigned 16-bit range; for
                // example, 70000 throws.
                if (stsThresholdDelayVal < 0 || stsThresholdDelayVal > 65535) {
                    throw new IllegalArgumentException("The min value is 0 and max is 65535");
                }
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.set_prop_overexposure_params(propType.getValue(), stsThresholdDelayVal, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.set_prop_overexposure_params(propType.getValue(), stsThresholdDelayVal, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_overexposure_params(propType.getValue(), stsThresholdDelayVal, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_overexposure_params(propType.getValue(), stsThresholdDelayVal, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set preview frame rate
     * 设置预览帧率
     *
     * @param fps framerate data
     * @return int
     */
    public int setPreviewFPS(int fps) {
        // An fps of 0 or below throws before the dispatch; there is no upper bound here.
        if (fps < 1) {
            throw new IllegalArgumentException("The fps min is 1");
        }
        int res = 0;
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");

        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.preview_fps_set(fps, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.preview_fps_set(fps, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Set auto shutter parameter.
     * 自动快门参数设置
     *
     * @param propType           prop type {@link CommonParams.PropAutoShutterParameter}
     * @param stsLevelThThresholdMinMax params {@link CommonParams.PropAutoShutterParameterValue}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int
    setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter propType,
                                CommonParams.PropAutoShutterParameterValue stsLevelThThresholdMinMax) {
        int stsLevelThThresholdMinMaxVal = 0;
        // Checks depend on the property. The switch needs StatusSwith, the two interval properties
        // need a NumberType from 5 to 655 inclusive, and the two threshold properties a NumberType
        // from 0 to 65535.
        switch (propType) {
            case SHUTTER_PROP_SWITCH:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropAutoShutterParameterValue.StatusSwith)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropAutoShutterParameterValue.StatusSwith) stsLevelThThresholdMinMax).getValue();
                break;
            case SHUTTER_PROP_MAX_INTERVAL:
            case SHUTTER_PROP_MIN_INTERVAL:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropAutoShutterParameterValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropAutoShutterParameterValue.NumberType) stsLevelThThresholdMinMax).getValue();
                if (stsLevelThThresholdMinMaxVal < 5 || stsLevelThThresholdMinMaxVal > 655) {
                    throw new IllegalArgumentException("The min INTERVAL is 5 and max is 655");
                }
                break;
            case SHUTTER_PROP_TEMP_THRESHOLD_B:
            case SHUTTER_PROP_TEMP_THRESHOLD_OOC:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropAutoShutterParameterValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropAutoShutterParameterValue.NumberType) stsLevelThThresholdMinMax).getValue();
                if (stsLevelThThresholdMinMaxVal < 0 || stsLevelThThresholdMinMaxVal > 65535) {
                    throw new IllegalArgumentException("The min THRESHOLD is 5 and max is 65535");
                }
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.set_prop_auto_shutter_params(propType.getValue(), stsLevelThThresholdMinMaxVal, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.set_prop_auto_shutter_params(propType.getValue(), stsLevelThThresholdMinMaxVal, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            // The mini types reject property values of 5 and above after the value checks, the
            // same limit as getPropAutoShutterParameter.
            if (propType.getValue() < 5) {
                return LibIRI2CMini640CMD.set_prop_auto_shutter_params(propType.getValue(), stsLevelThThresholdMinMaxVal, id_camera);
            }else{
                throw new RuntimeException("Invalid parameter.");
            }
        }else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            if (propType.getValue() < 5) {
                return LibIRI2CMini640CMD.set_prop_auto_shutter_params(propType.getValue(), stsLevelThThresholdMinMaxVal, id_camera);
            }else{
                throw new RuntimeException("Invalid parameter.");
            }
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set prop image params.
     * 设置图像输出参数
     *
     * @param propType           prop type    {@link CommonParams.PropImageParams}
     * @param stsLevelThThresholdMinMax params {@link CommonParams.PropImageParamsValue}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setPropImageParams(CommonParams.PropImageParams propType,
                                  CommonParams.PropImageParamsValue stsLevelThThresholdMinMax) {
        int stsLevelThThresholdMinMaxVal = 0;
        // Checks by property: the two on/off properties need StatusSwith, the four level
        // properties a NumberType in 0..255, and DDE strength 0..50. The mode-like properties need
        // their own subtype, with no range check. For example, IMAGE_PROP_LEVEL_CONTRAST with 300
        // throws.
        switch (propType) {
            case IMAGE_PROP_ONOFF_AGC:
            case IMAGE_PROP_SEL_FLYER:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.StatusSwith)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.StatusSwith) stsLevelThThresholdMinMax).getValue();
                break;
            case IMAGE_PROP_LEVEL_BOS:
            case IMAGE_PROP_LEVEL_BRIGHTNESS:
            case IMAGE_PROP_LEVEL_MAX_GAIN:
            case IMAGE_PROP_LEVEL_CONTRAST:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.NumberType) stsLevelThThresholdMinMax).getValue();
                if (stsLevelThThresholdMinMaxVal < 0 || stsLevelThThresholdMinMaxVal > 255) {
                    throw new IllegalArgumentException("The min BRIGHTNESS is 0 and max is 255");
                }
                break;
            case IMAGE_PROP_LEVEL_DDE_STR:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.NumberType) stsLevelThThresholdMinMax).getValue();
                // DDE strength has a narrower range than the other levels: 50 passes and 51
                // throws.
                if (stsLevelThThresholdMinMaxVal < 0 || stsLevelThThresholdMinMaxVal > 50) {
                    throw new IllegalArgumentException("The min BRIGHTNESS is 0 and max is 50");
                }
                break;
            case IMAGE_PROP_MODE_AGC:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.AGCType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.AGCType) stsLevelThThresholdMinMax).getValue();
                break;
            case IMAGE_PROP_SEL_MIRROR_FLIP:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.MirrorFlipType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.MirrorFlipType) stsLevelThThresholdMinMax).getValue();
                break;
            case IMAGE_PROP_SEL_ROI:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.ROIType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.ROIType) stsLevelThThresholdMinMax).getValue();
                break;
            case IMAGE_PROP_LEVEL_SNR:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.SNRType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.SNRType) stsLevelThThresholdMinMax).getValue();
                break;
            case IMAGE_PROP_LEVEL_TNR:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.TNRType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.TNRType) stsLevelThThresholdMinMax).getValue();
                break;
            case IMAGE_PROP_LEVEL_DDE:
                if (!(stsLevelThThresholdMinMax instanceof CommonParams.PropImageParamsValue.DDEType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsLevelThThresholdMinMaxVal = ((CommonParams.PropImageParamsValue.DDEType) stsLevelThThresholdMinMax).getValue();
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.set_prop_image_params(propType.getValue(), stsLevelThThresholdMinMaxVal, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            // SPI_IR_256_384 only takes property values below 11, the same limit as
            // getPropImageParams.
            if (propType.getValue() < 11) {
                return LibIRI2CCMD.set_prop_image_params(propType.getValue(), stsLevelThThresholdMinMaxVal, i2c_path, slave_address);
            }else{
                throw new RuntimeException("Invalid parameter.");
            }
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_image_params(propType.getValue(), stsLevelThThresholdMinMaxVal, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_image_params(propType.getValue(), stsLevelThThresholdMinMaxVal, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set prop isothermal param.
     *
     * @param highTemp       high temp
     * @param lowTemp lowTemp
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setPropIsothermalParam(int highTemp, int lowTemp) {
        int res = 0;
        // Unlike setIsothermalTempWithoutFix, there is no check here that highTemp is at least
        // lowTemp.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.set_prop_isothermal_param(highTemp, lowTemp, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.set_prop_isothermal_param(highTemp, lowTemp, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Set isothermal switch.
     * 设置等温线状态
     *
     * @param channel          channel
     * @param stsThresholdDelay Set state 0x00 close 0x01 open
     */
    public int setPropIsothermalSwitch(CommonParams.PreviewPathChannel channel, CommonParams.StatusSwitch stsThresholdDelay) {
        int res = 0;
        // The status is narrowed to a byte. SPI_IR_256_384 and both mini types are supported,
        // while USB_IR_256_384 throws.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            res = LibIRI2CCMD.set_prop_isothermal_switch(channel.getValue(), (byte) stsThresholdDelay.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.set_prop_isothermal_switch(channel.getValue(), (byte) stsThresholdDelay.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            res = LibIRI2CMini640CMD.set_prop_isothermal_switch(channel.getValue(), (byte) stsThresholdDelay.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
        return res;
    }

    /**
     * Set auto-adaptive information.
     * 设置画面阈值自适应状态
     *
     * @param selfAdaptionEn {@link CommonParams.StatusSwitch}
     * @see #getPropSelfAdaptionEn(byte[])
     */
    public int setPropSelfAdaptionEn(CommonParams.StatusSwitch selfAdaptionEn) {
        // Only the mini types can set it; getPropSelfAdaptionEn reads it back.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_self_adaption_en((byte) selfAdaptionEn.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_self_adaption_en((byte) selfAdaptionEn.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set prop temperature params.
     * 设置测温参数
     *
     * @param utpdPropType        prop type {@link CommonParams.PropTPDParams}
     * @param stsThresholdDelay   params {@link CommonParams.PropTPDParamsValue}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setPropTPDParams(CommonParams.PropTPDParams utpdPropType, CommonParams.PropTPDParamsValue stsThresholdDelay) {
        int stsThresholdDelayVal = 0;
        // Validates by property before the dispatch. autoGainSwitch reaches this method with
        // TPD_PROP_GAIN_SEL, which only checks the value subtype.
        switch (utpdPropType) {
            case TPD_PROP_EMS:
                if (!(stsThresholdDelay instanceof CommonParams.PropTPDParamsValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsThresholdDelayVal = ((CommonParams.PropTPDParamsValue.NumberType) stsThresholdDelay).getValue();
                // TPD_PROP_EMS accepts integers from 1 to 128 inclusive; 0 or 129 throws.
                if (stsThresholdDelayVal < 1 || stsThresholdDelayVal > 128) {
                    throw new IllegalArgumentException("The min EMS is 1 and max is 128");
                }
                break;
            case TPD_PROP_TAU:
                if (!(stsThresholdDelay instanceof CommonParams.PropTPDParamsValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsThresholdDelayVal = ((CommonParams.PropTPDParamsValue.NumberType) stsThresholdDelay).getValue();
                if (stsThresholdDelayVal < 1 || stsThresholdDelayVal > 128) {
                    throw new IllegalArgumentException("The min TAU is 1 and max is 128");
                }
                break;
            case TPD_PROP_GAIN_SEL:
                if (!(stsThresholdDelay instanceof CommonParams.PropTPDParamsValue.GAINSELStatus)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsThresholdDelayVal = ((CommonParams.PropTPDParamsValue.GAINSELStatus) stsThresholdDelay).getValue();
                break;
            case TPD_PROP_TU:
            case TPD_PROP_TA:
                if (!(stsThresholdDelay instanceof CommonParams.PropTPDParamsValue.NumberType)) {
                    throw new RuntimeException(ParamsValueMatchException);
                }
                stsThresholdDelayVal = ((CommonParams.PropTPDParamsValue.NumberType) stsThresholdDelay).getValue();
                // The allowed TU/TA range depends on the current gain, so the gain is read from
                // the device first. A failed read returns IRCMD_ERROR_PARAM without setting
                // anything.
                int[] gain_select = new int[1];
                int result = 0;
                result = getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, gain_select);
                if (result < IrcmdResult.IRCMD_SUCCESS.getValue()) {
                    return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
                }
                // Gain 1 allows 230..500 and gain 0 allows 230..900, both inclusive, so 600 passes
                // in gain 0 but throws in gain 1. Any other gain value skips the range check.
                if (gain_select[0] == 1) {
                    if (stsThresholdDelayVal < 230 || stsThresholdDelayVal > 500) {
                        throw new IllegalArgumentException("The min TU/TA is 230 and max is 500 in high gain with unit:K");
                    }
                } else {
                    if (gain_select[0] == 0) {
                        if (stsThresholdDelayVal < 230 || stsThresholdDelayVal > 900) {
                            throw new IllegalArgumentException("The min TU/TA is 230 and max is 900 in low gain with unit:K");
                        }
                    }
                }
                break;
            case TPD_PROP_DISTANCE:
                // TPD_PROP_DISTANCE returns IRCMD_SUCCESS without sending anything to the device.
                return IrcmdResult.IRCMD_SUCCESS.getValue();
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.set_prop_tpd_params(utpdPropType.getValue(), stsThresholdDelayVal, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.set_prop_tpd_params(utpdPropType.getValue(), stsThresholdDelayVal, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_tpd_params(utpdPropType.getValue(), stsThresholdDelayVal, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_prop_tpd_params(utpdPropType.getValue(), stsThresholdDelayVal, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set pseudo color type.
     * 设置伪彩模式
     *
     * @param channel          ctrl channel
     * @param pseudoColorType pseudo params {@link CommonParams.PseudoColorType}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setPseudoColor(CommonParams.PreviewPathChannel channel, CommonParams.PseudoColorType pseudoColorType) {
        // Both the channel and the color type are sent as their enum values, with no range check.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.pseudo_color_set(channel.getValue(), pseudoColorType.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.pseudo_color_set(channel.getValue(), pseudoColorType.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.pseudo_color_set(channel.getValue(), pseudoColorType.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.pseudo_color_set(channel.getValue(), pseudoColorType.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set shutter status {@link  CommonParams.ShutterStatus}
     * 设置快门状态
     *
     * @param SwitchState shutter status
     */
    public int setShutterStatus(CommonParams.ShutterStatus SwitchState) {
        // avoidOverexposure calls this with SHUTTER_CTL_DIS after closing the shutter and with
        // SHUTTER_CTL_EN before reopening it.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.shutter_sta_set(SwitchState.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.shutter_sta_set(SwitchState.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.shutter_sta_set(SwitchState.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.shutter_sta_set(SwitchState.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set shutter manual switch {@link   CommonParams.ShutterManualSwitchType}
     * 设置快门打开关闭方式
     */
    public int setShutterManualSwitch(CommonParams.ShutterManualSwitchType shutterManualSwitchType) {
        // avoidOverexposure sends SHUTTER_CLOSE and SHUTTER_OPEN through this method and ignores
        // its return code.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.shutter_manual_switch(shutterManualSwitchType.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.shutter_manual_switch(shutterManualSwitchType.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.shutter_manual_switch(shutterManualSwitchType.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.shutter_manual_switch(shutterManualSwitchType.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set TPD distance.
     *
     * @param meter distance
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setTPDDistance(char[] meter) {
        // meter is passed without a length check. Only USB_IR_256_384 is supported.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tpd_distance_set(meter, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Set TPD EMS transmitting rate.
     *
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setTPDEMS(byte[] transmitting) {
        // transmitting goes to LibIRCMD as a byte array, while getTPDEMS reads into a char array.
        // Only USB_IR_256_384 is supported.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tpd_ems_set(transmitting, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * ktbt recal 1 point.
     * ktbt 单点重校正
     *
     * @param onOff point data
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setTPDKtBtRecal1Point(int onOff) {
        // USB_IR_256_384 throws here. setTPDKtBtRecalPoint is the only recal method with a call
        // for that type.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.tpd_ktbt_recal_1point(onOff, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.tpd_ktbt_recal_1point(onOff, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.tpd_ktbt_recal_1point(onOff, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * ktbt_recal 2-point data
     * ktbt 两点重校正
     *
     * @param type point Type {@link CommonParams.TPDKtBtRecal2PointType}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setTPDKtBtRecal2Point(CommonParams.TPDKtBtRecal2PointType type, int pointdata) {
        // type selects the point and pointdata carries its value; both are passed without checks.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.set_tpd_ktbt_recal_2point(type.getValue(), pointdata, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_tpd_ktbt_recal_2point(type.getValue(), pointdata, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.set_tpd_ktbt_recal_2point(type.getValue(), pointdata, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * @param type
     * @param pointdata
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int setTPDKtBtRecalPoint(CommonParams.TPDKtBtRecalPointType type, int pointdata) {
        // The reverse of the other recal methods: only USB_IR_256_384 has a call, and every other
        // type throws.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tpd_ktbt_recal_point(type.getValue(), pointdata, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Show the whole screen temperature measurement.
     *
     * @param path   channel
     * @param stsCtl 0x00 close 0x01 open
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int showFrameTemperature(CommonParams.PreviewPathChannel path, byte[] stsCtl) {
        // stsCtl is passed as an array without a length check, and all four types are supported.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tpd_show_frame_temp(path.getValue(), stsCtl, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.tpd_show_frame_temp(path.getValue(), stsCtl, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.tpd_show_frame_temp(path.getValue(), stsCtl, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.tpd_show_frame_temp(path.getValue(), stsCtl, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * showPointTemperature.显示点测温
     *
     * @param path   channel
     * @param index  temp index
     * @param pointt int {x, y}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int showPointTemperature(CommonParams.PreviewPathChannel path, byte index, int[] pointt) {
        // pointt is passed without a length check. Only USB_IR_256_384 supports it.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tpd_show_point_temp(path.getValue(), index, pointt, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * showRectTemperature.显示矩形测温
     *
     * @param path   channel
     * @param index  temp index
     * @param pointt int {xstart, ystart, xstop, ystop}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int showRectTemperature(CommonParams.PreviewPathChannel path, byte index, int[] pointt) {
        // pointt is passed without a length check as a four-corner array. Only USB_IR_256_384
        // supports it.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tpd_show_rect_temp(path.getValue(), index, pointt, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * This command saves the current changed operating condition (OOC) or R1
     * 该命令将当前改变的工作状态（OOC）或R1B值并保存到闪存中
     *
     * @param data_update {@link CommonParams.UpdateOOCOrBType}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int updateOOCOrB(CommonParams.UpdateOOCOrBType data_update) {
        // Only USB_IR_256_384 has a call; the other types throw.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.ooc_b_update(data_update.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Shutter update.
     * 手动快门刷新
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int shutterUpdate() {
        // USB_IR_256_384 throws here; tiny1bShutterManual has a call only for that type.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.shutter_update(i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.shutter_update(id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.shutter_update(id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Enter the data stream state
     * 开始捕获数据流相关的命令
     *
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int startCapture() {
        // Returns the library's code for all four types; an unset type throws.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.start_capture(id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.start_capture(i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.start_capture(id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.start_capture(id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Start preview
     * 开始预览
     * 256x384 相机宽度为256，高度为384（图像加温度）或192
     *
     * @param cmd                   channel
     * @param i2cPreviewStartSource preview source
     * @param framerate             framerate
     * @param i2cPreviewStartMode   preview mode
     * @param dataFlowMode          image or temp or All data mode.
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int startPreview(CommonParams.PreviewPathChannel cmd, CommonParams.StartPreviewSource i2cPreviewStartSource,
                            int framerate,
                            CommonParams.StartPreviewMode i2cPreviewStartMode, CommonParams.DataFlowMode dataFlowMode) {
        // Rejects only 0 and negatives. The rate is later cast to a byte, which keeps the low 8
        // bits: 25 stays 25, while 300 would become 44.
        if (framerate <= 0) {
            throw new IllegalArgumentException("The min fps is 1");
        }
        // One parameter struct is filled per call. Path, source, fps and mode come from the
        // arguments, and width and height are chosen per type below.
        PreviewStartParam_t pParam = new PreviewStartParam_t();
        pParam.path = (byte) cmd.getValue();
        pParam.source = (byte) i2cPreviewStartSource.getValue();
        pParam.fps = (byte) framerate;
        pParam.mode = (byte) i2cPreviewStartMode.getValue();

        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            // For the 256×384 types, IMAGE_AND_TEMP_OUTPUT sets 256 × 384, and every other mode
            // sets 256 × 192, half the height.
            if (CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                pParam.width = 256;
                pParam.height = 384;
            } else {
                pParam.width = 256;
                pParam.height = 192;
            }
            return LibIRCMD.preview_start(pParam, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            if (CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                pParam.width = 256;
                pParam.height = 384;
            } else {
                pParam.width = 256;
                pParam.height = 192;
            }
            return LibIRI2CCMD.preview_start(pParam, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            // USB_MINI_640_512 always uses width 512 and height 640, and ignores dataFlowMode.
            pParam.width = 512;
            pParam.height = 640;
            return LibIRI2CMini640CMD.preview_start(pParam, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            // USB_MINI_384_288 doubles its height from 288 to 576 for IMAGE_AND_TEMP_OUTPUT,
            // following the same pattern as the 256×384 types.
            if (CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                pParam.width = 384;
                pParam.height = 576;
            } else {
                pParam.width = 384;
                pParam.height = 288;
            }
            return LibIRI2CMini640CMD.preview_start(pParam, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Y16 Mode Preview
     * Y16模式预览
     *
     * @param cmd  channel
     * @param mode date source mode type {@link CommonParams.Y16ModePreviewSrcType}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int startY16ModePreview(CommonParams.PreviewPathChannel cmd, CommonParams.Y16ModePreviewSrcType mode) {
        // Takes only the channel and the source mode; unlike startPreview, no frame size is set
        // here.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.y16_preview_start(cmd.getValue(), mode.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.y16_preview_start(cmd.getValue(), mode.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.y16_preview_start(cmd.getValue(), mode.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.y16_preview_start(cmd.getValue(), mode.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Start Y8 mode preview.
     * 开始Y8模式的预览
     * image range 256 *384 image range 256 *192
     *
     * @param cmd          channel
     * @param source       preview source
     * @param fps          framerate
     * @param mode         preview mode
     * @param dataFlowMode image or temp or All data mode.
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int startY8ModePreview(CommonParams.PreviewPathChannel cmd, CommonParams.StartPreviewSource source, int fps, CommonParams.StartPreviewMode
            mode, CommonParams.DataFlowMode dataFlowMode) {
        // The fps check and struct filling run before the type check, so the USB types still throw
        // "not implemented" after validation.
        if (fps <= 0) {
            throw new IllegalArgumentException("The min fps is 1");
        }

        PreviewStartParam_t pParam = new PreviewStartParam_t();
        pParam.path = (byte) cmd.getValue();
        pParam.source = (byte) source.getValue();
        pParam.fps = (byte) fps;
        pParam.mode = (byte) mode.getValue();

        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            // Only SPI_IR_256_384 proceeds, with the same 256 × 384 or 256 × 192 choice as
            // startPreview.
            if (CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                pParam.width = 256;
                pParam.height = 384;
            } else {
                pParam.width = 256;
                pParam.height = 192;
            }
            return LibIRI2CCMD.y8_preview_start(pParam, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Stop y16 mode preview.
     * 关闭Y16预览
     *
     * @param cmd channel
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int stopY16ModePreview(CommonParams.PreviewPathChannel cmd) {
        // Dispatched for all four types with only the channel value, like stopPreview.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.y16_preview_stop(cmd.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.y16_preview_stop(cmd.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.y16_preview_stop(cmd.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.y16_preview_stop(cmd.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Temperature correction
     * 温度校正
     *
     * @param temp                  temperature to correct
     * @param temp_frame            temp frame data
     * @param ems                   emissivity, 0 ~ 1
     * @param ta                    ta
     * @param tu                    tu
     * @param distance              distance, 0 ~ 50
     * @param hum                   humidity, 0 ~ 1
     * @param temperatureCorrection temperature correction handle
     * @return corrected temperature
     */
    public float temperatureCorrection(float temp, byte[] temp_frame, float ems, float ta,
                                       float tu, float distance, float hum,
                                       long temperatureCorrection) {
        // Inclusive range checks run first: ems and hum must be in 0..1 and distance in 0..50. For
        // example, ems 0.95 passes, while 1.2 throws with the value in the message. ta and tu are
        // not checked.
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + ems);
        }
        if (distance < 0 || distance > 50) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50, your dist is " + distance);
        }
        if (hum < 0 || hum > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1, your hum is " + hum);
        }
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            // temperatureCorrection is the handle argument. releaseTemperatureCorrection takes a
            // long handle for the same two types, and both mini types throw in each.
            return LibIRCMD.temp_correction(temp, temp_frame, ems, ta, tu, distance, hum, temperatureCorrection);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.temp_correction(temp, temp_frame, ems, ta, tu, distance, hum, temperatureCorrection);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * tiny1b manual shutter
     *
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int tiny1bShutterManual() {
        // Only USB_IR_256_384 has a call, and it needs only the USB handle.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.tiny1b_shutter_manual(id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Update firmware
     * 升级固件
     *
     * @param frame frame data
     * @param size  size
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int updateFirmware(byte[] frame, int size) {
        // frame and size go to the library unchanged; no check ties size to frame.length here.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.updateFirmware(frame, size, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.update_fw(frame, size, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.update_fw(frame, size, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.update_fw(frame, size, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * USB Xdata write
     *
     * @param address address
     * @param data    data
     * @param result  result
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int xDataWrite(char address, byte data, byte[] result) {
        // result receives the library's output. Only USB_IR_256_384 supports it.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.xdata_write(address, data, result, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Center image amplification
     * ZOOM 中心定数倍放大
     * @param cmd   channel
     * @param scale zoom {@link CommonParams.ZoomScaleStep}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int zoomCenterUp(CommonParams.PreviewPathChannel cmd, CommonParams.ZoomScaleStep scale) {
        // The scale is sent as the ZoomScaleStep enum value. Zoom is about the image center, so no
        // position is passed.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.zoom_center_up(cmd.getValue(), scale.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.zoom_center_up(cmd.getValue(), scale.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_center_up(cmd.getValue(), scale.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_center_up(cmd.getValue(), scale.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * Center image minification
     * zoom 中心定数倍缩小
     * @param cmd   channel
     * @param scale zoom {@link CommonParams.ZoomScaleStep}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int zoomCenterDown(CommonParams.PreviewPathChannel cmd, CommonParams.ZoomScaleStep scale) {
        // Same arguments as zoomCenterUp; all four types are supported.
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.zoom_center_down(cmd.getValue(), scale.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.zoom_center_down(cmd.getValue(), scale.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_center_down(cmd.getValue(), scale.getValue(), id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_center_down(cmd.getValue(), scale.getValue(), id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * position image amplification.
     *
     * @param start start point
     * @param cmd   channel
     * @param scale zoom {@link CommonParams.ZoomScaleStep}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int zoomPositionUp(int start, int len, CommonParams.PreviewPathChannel cmd, CommonParams.ZoomScaleStep scale) {
        // start and len are packed as {start, len}; len goes second.
        int[] data = new int[]{start, len};
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.zoom_position_up(cmd.getValue(), scale.getValue(), data, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.zoom_position_up(cmd.getValue(), scale.getValue(), data, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_position_up(cmd.getValue(), scale.getValue(), data, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_position_up(cmd.getValue(), scale.getValue(), data, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

    /**
     * position image minification
     *
     * @param start start point
     * @param cmd   channel
     * @param scale zoom {@link CommonParams.ZoomScaleStep}
     * @return IRCMD_SUCCESS  执行成功； IRCMD_ERROR_PARAM  执行失败；
     */
    public int zoomPositionDown(int start, int len, CommonParams.PreviewPathChannel cmd, CommonParams.ZoomScaleStep scale) {
        // Uses the same {start, len} packing as zoomPositionUp and dispatches to all four types.
        int[] data = new int[]{start, len};
        if (IRCMDType.USB_IR_256_384.equals(this.ircmdType)) {
            return LibIRCMD.zoom_position_down(cmd.getValue(), scale.getValue(), data, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(this.ircmdType)) {
            return LibIRI2CCMD.zoom_position_down(cmd.getValue(), scale.getValue(), data, i2c_path, slave_address);
        } else if (IRCMDType.USB_MINI_640_512.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_position_down(cmd.getValue(), scale.getValue(), data, id_camera);
        } else if (IRCMDType.USB_MINI_384_288.equals(this.ircmdType)) {
            return LibIRI2CMini640CMD.zoom_position_down(cmd.getValue(), scale.getValue(), data, id_camera);
        } else {
            throw new RuntimeException(IRCMDTypeImpException);
        }
    }

}
