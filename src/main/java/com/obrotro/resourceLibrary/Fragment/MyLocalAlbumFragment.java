/*
 * Lists local media files from one public Pictures subfolder, keeping only names ending in ".mp4"
 * or ".jpg", and loads them with Glide. Previews go through the same ARouter route as the network
 * album, but with "from" set to 0. Deleting first runs the parent's delete and then rescans the
 * same path through FileUtil.
 */
package com.obrotro.resourceLibrary.Fragment;

import android.os.Environment;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obrotro.album.ITaDecoration;
import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.bean.TimeBean;
import com.obrotro.album.fragment.LocalAlbumFragment;
import com.obrotro.modulebase.media.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyLocalAlbumFragment extends LocalAlbumFragment {

    @Override
    protected void openPreview(ArrayList<String> urls, ArrayList<AlbumBean> beans, int index) {
        // The parent's openPreview runs first, and only then does the router navigation start.
        super.openPreview(urls, beans, index);
        ARouter.getInstance().build("/moduleResourceLibrary/activity/imageview")
                .withStringArrayList("URL", urls)
                .withInt("INDEX",index)
                .withInt("from",0)
                .withParcelableArrayList("ALBUM_LIST",beans)
                .navigation();
    }

    @Override
    public Boolean isMediaFile(File file) {
        // The match is on suffix only and is case-sensitive, so "IMG.JPG" and "a.jpeg" are left
        // out.
        return file.getName().endsWith(".mp4") || file.getName().endsWith(".jpg");
    }

    @Override
    public void loadImage(String path, ImageView img) {
        Glide.with(getContext()).load(path)
                .into(img);

    }

    @Override
    public void loadOverrideImage(String path, ImageView img) {
        Glide.with(getContext()).load(path).into(img);
    }

    @Override
    protected void deleteAlbum(AlbumBean bean) {
        super.deleteAlbum(bean);
        // The rescan runs only after the parent's delete returns, on the deleted bean's path, with
        // null as the third argument.
        FileUtil.scanMediaFile(bean.getPath(), getContext(),null);
    }

    @Override
    public List<File> getSourceFiles() {
        // The result is "<public Pictures dir>/infiray". The list always holds exactly this one
        // root, whether or not the directory exists.
        String sourcePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "infiray";
        List<File> files = new ArrayList<>();
        File mFile = new File(sourcePath);
        files.add(mFile);
        return files;
    }

    @Override
    protected void uploadItems(CopyOnWriteArrayList<TimeBean> selectList) {

    }

    @Override
    public void onChooseModeChange(boolean isEdit) {

    }

    @Override
    public ITaDecoration getTaDecoration() {
        return null;
    }
}
