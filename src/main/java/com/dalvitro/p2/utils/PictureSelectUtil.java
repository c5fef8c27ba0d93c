/*
 * Opens an image picker grid that allows up to a given number of images, after checking that
 * external storage is mounted; the calling Activity receives the result under request code
 * IMAGE_PICKER.
 */
package com.dalvitro.p2.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class PictureSelectUtil {

    public final static int IMAGE_PICKER = 0x121;

    public static void selectImage(Activity activity, int selectLimit) {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        // When storage is not mounted, only a toast is shown and no picker opens.
        if (!sdCardExist) {
            ToastUtils.showToast(activity, "SD卡不存在");
            return;
        }
        pictureSelect(activity, selectLimit);
    }

    /**
     *  图片选择
     */
    private static void pictureSelect(Activity activity, int selectLimit) {

        //打开相册选择图片
        //初始化图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(selectLimit);   //最多选择image
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, IMAGE_PICKER);
    }

}
