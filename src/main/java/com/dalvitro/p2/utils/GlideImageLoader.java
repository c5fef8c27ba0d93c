/*
 * Adapts the image picker library's ImageLoader to Glide. Each file path is turned into a content
 * URI through FileProvider under the authority package name plus ".fileprovider", and that URI is
 * loaded into the view. Both display methods do the same thing and ignore the requested width and
 * height. clearMemoryCache does nothing.
 */
package com.dalvitro.p2.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader  implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        // FileProvider throws IllegalArgumentException if the file is not under a path configured
        // for this authority, so only paths covered by the provider's configuration can be
        // displayed.
        Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName()  + ".fileprovider", file);
        Glide.with(activity)
                .load(imageUri)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName()  + ".fileprovider", file);
        Glide.with(activity)
                .load(imageUri)
                .into(imageView);
    }


    /**
     * Left empty, so calls from the picker clear no Glide cache.
     */
    @Override
    public void clearMemoryCache() {

    }
}
