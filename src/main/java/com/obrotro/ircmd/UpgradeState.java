/*
 * Process-wide static fields recording whether an upload is running, its total bytes, its progress
 * and its status.
 */
package com.obrotro.ircmd;

public class UpgradeState {
    public static boolean uploading=false;// 正在升级标志
    public static int uploadTotal; // 上传总字节数
    public static int uploadProgress;// 当前升级进度
    public static int uploadStatus;// 当前升级状态
}
