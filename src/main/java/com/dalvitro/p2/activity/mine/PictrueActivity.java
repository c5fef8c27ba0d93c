/*
 * Shows the newest pictures and videos from a fixed subfolder of the public Pictures directory and
 * lets the user select, share or delete them. On each onStart, after a delete, or when the picture
 * viewer returns result 22, the selection lists and display lists are cleared and getFile rescans
 * the folder. getFile sorts the folder newest first, keeps up to eight jpg and eight mp4 files,
 * and rebuilds both grids. The tv_sure label doubles as the edit-mode flag: its text is compared
 * with R.string.bianji to decide whether taps open a viewer and whether the share and delete bar
 * shows. Share and delete act on the static PicFile and VideFile lists, which this class only
 * reads and clears.
 */
package com.dalvitro.p2.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.mine.tuku.MorePicActivity;
import com.dalvitro.p2.activity.mine.tuku.MoreVideoActivity;
import com.dalvitro.p2.activity.mine.tuku.PictureTuKuActivity;
import com.dalvitro.p2.activity.mine.tuku.VideoActivity;
import com.dalvitro.p2.adapter.VideoAdapter;
import com.dalvitro.p2.adapter.picAdapter;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.greendao.FileBeanDao;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.MyFileUtil;
import com.dalvitro.p2.utils.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PictrueActivity extends BaseActivity implements picAdapter.OnItemOnclickListenter, VideoAdapter.OnItemOnclickListenter {

    private static final String TAG = "PictrueActivity";

    private picAdapter pictrueAdapter;
    private VideoAdapter videoAdapter;

    /**
     * 删除和分享数据
     */
    public static ArrayList<String> checkPicFile = new ArrayList<>();
    /**
     * PicFile and VideFile hold the files chosen for delete and share, and the share branch
     * refuses to mix them. Being static, they outlive any one activity instance, which is why
     * onStart and reset clear them.
     */
    public static ArrayList<File> PicFile = new ArrayList<>();
    public static ArrayList<String> checkVideFile = new ArrayList<>();
    public static ArrayList<File> VideFile = new ArrayList<>();

    /**
     * Assigned in init; used only by the delete dialog to remove rows matching a deleted file's
     * time.
     */
    private com.dalvitro.p2.greendao.FileBeanDao fileBeanDao;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tv_look_pic)
    TextView tvLookPic;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;//图片
    @BindView(R.id.tv_look_video)
    TextView tvLookVideo;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;//视频
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * The newest files of each kind, at most eight, in grid order; the position passed to onClick
     * is used as an index into these lists.
     */
    ArrayList<File> picData = new ArrayList<>();
    ArrayList<File> videoData = new ArrayList<>();


    @Override
    public void initview() {
        //系统底层隐藏API
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * The label starts as R.string.bianji, which every mode check in this class treats as not
     * editing. The DAO is fetched from the application's session here, so init must run before any
     * delete.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.tuku));
        //获取数据库对象
        fileBeanDao = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao();
        tvSure.setText(getResources().getString(R.string.bianji));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pic;
    }

    /**
     * getFile only appends, so the lists are emptied first; without this, returning from another
     * screen would keep stale selections and the eight-item caps would block newer files.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkPicFile.clear();
        checkVideFile.clear();
        PicFile.clear();
        VideFile.clear();
        picData.clear();
        videoData.clear();
        getFile();//获取相册图库
    }

    /**
     * Delete merges the video and picture selections into one new list for the confirm dialog.
     * Share shows a toast and stops when both kinds are selected. Pictures always use the
     * multiple-stream form, even for one file, while one video uses the single-stream overload.
     * tv_sure toggles edit mode and the adapters' selection state; the null checks cover a grid
     * that getFile never built because its list was empty.
     */
    @OnClick({R.id.layout_back, R.id.rl_delete, R.id.rl_share, R.id.tv_sure, R.id.tv_look_pic, R.id.tv_look_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.rl_delete:
                ArrayList<File> files = new ArrayList<>();
                files.addAll(VideFile);
                files.addAll(PicFile);
                ShowDelete(files);
                break;
            case R.id.rl_share:
                LogUtils.i("点击了分享" + checkPicFile.size() + " " + checkVideFile.size());
                if (PicFile.size() > 0 && VideFile.size() > 0) {
                    showToast(getResources().getString(R.string.video_pic_error));
                    return;
                }
                //分享图片
                if (PicFile.size() > 0) {
                    shareMultiplePictureToTimeLine(PicFile);
                } else if (VideFile.size() > 0) {
                    //分享视频
                    if (VideFile.size() == 1) {
                        shareMultiplevideToTimeLine(VideFile.get(0));
                    } else {
                        shareMultiplevideToTimeLine(VideFile);
                    }
                }
                break;
            case R.id.tv_sure:
                //编辑
                if (tvSure.getText().toString().trim().equals(getResources().getString(R.string.bianji))) {
                    tvSure.setText(getResources().getString(R.string.ip_cancel));
                    llShare.setVisibility(View.VISIBLE);
                    if (pictrueAdapter != null) {
                        pictrueAdapter.setVisible(true);
                    }
                    if (videoAdapter != null) {
                        videoAdapter.setVisible(true);
                    }
                } else {
                    tvSure.setText(getResources().getString(R.string.bianji));
                    llShare.setVisibility(View.GONE);
                    if (pictrueAdapter != null) {
                        pictrueAdapter.setVisible(false);
                    }
                    if (videoAdapter != null) {
                        videoAdapter.setVisible(false);
                    }
                }

                break;
            case R.id.tv_look_pic:
                startActivity(new Intent(this, MorePicActivity.class));
                break;
            case R.id.tv_look_video:
                startActivity(new Intent(this, MoreVideoActivity.class));
                break;
        }
    }

    /**
     * 弹出删除
     */
    private void ShowDelete(ArrayList<File> datas) {
        // Builds a centered confirm dialog from layout_reset that can be dismissed by back or an
        // outside touch; nothing is deleted until tv_ok is tapped. datas is a new list filled at
        // click time, so later changes to PicFile or VideFile do not alter what gets deleted.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_reset, null);
        //初始化控件
        TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        tv_title.setText(getResources().getString(R.string.remind));
        tv_content.setText(getResources().getString(R.string.delete_remind));
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getResources().getDisplayMetrics();
        dialogWindow.setAttributes(lp);
        //设置点击外围是否可以取消
        dialog.setCanceledOnTouchOutside(true);
        //设置是否可以点击返回按钮关闭
        dialog.setCancelable(true);
        dialog.show();
        //点击事件监听
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For each file, the FileBean rows whose FileTime equals the decimal string of
                // MyFileUtil.getTime(file) are deleted, then the file itself, then
                // PictureUtil.deleteImage is called with its path. reset must run before getFile
                // because getFile only appends to the display lists.
                for (File data : datas) {
                    long currentFile = MyFileUtil.getTime(data);
                    fileBeanDao.queryBuilder().where(FileBeanDao.Properties.FileTime.eq(currentFile + "")).buildDelete().executeDeleteWithoutDetachingEntities();
                    data.delete();
                    PictureUtil.deleteImage(data.getPath(), PictrueActivity.this);
                }
                reset();
                getFile();
            }
        });
    }

    /**
     * Returns the screen to its non-edit state: empties all six lists, hides selection in both
     * adapters, restores the R.string.bianji label and hides the share bar. Callers follow it with
     * getFile to refill the grids.
     */
    private void reset() {
        checkPicFile.clear();
        checkVideFile.clear();
        PicFile.clear();
        VideFile.clear();
        picData.clear();
        videoData.clear();
        if (pictrueAdapter != null) {
            pictrueAdapter.setVisible(false);
        }
        if (videoAdapter != null) {
            videoAdapter.setVisible(false);
        }
        tvSure.setText(getResources().getString(R.string.bianji));
        llShare.setVisibility(View.GONE);
    }

    /**
     * 分享照片
     */
    private void shareMultiplePictureToTimeLine(ArrayList<File> uriList) {
        //多个直接选图片
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.setType("image/*");
        share_intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share));//设置分享内容的标题
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (File uri : uriList) {
            Uri uri1 = Uri.fromFile(uri);
            imageUris.add(uri1);
        }
        share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);//设置分享行为
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        share_intent.putExtra("Kdescription", "wwwwwwwwwwwwwwwwwwww");
        startActivity(Intent.createChooser(share_intent, getResources().getString(R.string.share)));

    }

    /**
     * 分享多个视频
     */
    private void shareMultiplevideToTimeLine(ArrayList<File> uriList) {
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.setType("video/*");
        share_intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share));//设置分享内容的标题
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (File uri : uriList) {
            Uri uri1 = Uri.fromFile(uri);
            imageUris.add(uri1);
        }
        share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);//设置分享行为
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        share_intent.putExtra("Kdescription", "wwwwwwwwwwwwwwwwwwww");
        startActivity(Intent.createChooser(share_intent, getResources().getString(R.string.share)));
    }

    /**
     * 单个视频分享
     */
    private void shareMultiplevideToTimeLine(File file) {
        // Single-video form: plain ACTION_SEND with one Uri in EXTRA_STREAM rather than a list.
        Uri uri = Uri.fromFile(file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    /**
     * 获取所有的文件
     */
    public List<FileBean> queryAll() {
        // Loads every FileBean row, with no filter or ordering.
        return fileBeanDao.queryBuilder().build().list();
    }

    /**
     * 获取指定目录的文件
     */
    @SuppressLint("WrongConstant")
    public int getFile() {
        // mkdir creates only the final folder, not missing parent folders.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "infiray";
        File destDirFile = new File(filePath);
        if (!destDirFile.exists()) {
            destDirFile.mkdir();
        }
        List<File> bInfoList = new ArrayList<File>();
        File[] cFiles = destDirFile.listFiles();
        //目录不可读时按空目录处理
        if (cFiles == null) {
            cFiles = new File[0];
        }
        //按照时间进行排序
        Arrays.sort(cFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Newest first: a positive difference means f1 is newer and sorts earlier.
                // Example: f1 at 5000 ms and f2 at 3000 ms give diff 2000, so the result is -1 and
                // f1 comes first. Testing the long difference by sign avoids narrowing it to int.
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return -1;
                else if (diff == 0)
                    return 0;
                else
                    return 1;

            }

            public boolean equals(Object obj) {
                return true;
            }
        });
        bInfoList.addAll(Arrays.asList(cFiles));
        LogUtils.i(bInfoList.size() + "");
        if (bInfoList.size() > 0) {
            for (int i = 0; i < bInfoList.size(); i++) {
                // Because the array is sorted first, the caps keep the newest eight of each type.
                // Matching is a case-sensitive name suffix: a.jpg counts as a picture, while a.JPG
                // or a.txt falls to the else branch and is passed to PictureUtil.deleteImage.
                if (bInfoList.get(i).getName().endsWith("jpg")) {
                    if (picData.size() < 8) {
                        picData.add(new File(bInfoList.get(i).getPath()));
                    }
                } else if (bInfoList.get(i).getName().endsWith("mp4")) {
                    if (videoData.size() < 8) {
                        videoData.add(new File(bInfoList.get(i).getPath()));
                    }
                } else {
                    PictureUtil.deleteImage(bInfoList.get(i).getPath(), PictrueActivity.this);
                }

                // This setup runs once per scanned file, so after the last pass the grids reflect
                // the final lists. The adapter built on the last pass is the one edit mode works
                // with. With four columns, the eight-item cap fills two rows.
                if (picData.size() > 0) {
                    rlPic.setVisibility(View.VISIBLE);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);//线性Item
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerPic.setLayoutManager(new GridLayoutManager(this, 4));//创建布局管理
                    recyclerPic.setItemAnimator(new DefaultItemAnimator());//设置Item增加、移除动画
                    pictrueAdapter = new picAdapter(this, picData, this);
                    recyclerPic.setAdapter(pictrueAdapter);//设置Adapter
                } else {
                    rlPic.setVisibility(View.GONE);
                }

                if (videoData.size() > 0) {
                    rlVideo.setVisibility(View.VISIBLE);
                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);//线性Item
                    mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerVideo.setLayoutManager(new GridLayoutManager(this, 4));//创建布局管理
                    recyclerVideo.setItemAnimator(new DefaultItemAnimator());//设置Item增加、移除动画
                    videoAdapter = new VideoAdapter(this, videoData, this);
                    recyclerVideo.setAdapter(videoAdapter);//设置Adapter
                } else {
                    rlVideo.setVisibility(View.GONE);
                }
            }
        }
        // The no-data panel shows only when both lists are empty after the scan, which also covers
        // a folder holding only other file types.
        if (picData.size() == 0 && videoData.size() == 0) {
            rlNodata.setVisibility(View.VISIBLE);
            rlPic.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.GONE);
        }

        // Counts every entry listed, including those handed to deleteImage, not the number shown.
        return bInfoList.size();
    }

    public static boolean isShare;

    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_pic:
                File filePic = picData.get(position);
                if (tvSure.getText().toString().trim().equals(getResources().getString(R.string.bianji))) {
                    startActivityForResult(new Intent(this, PictureTuKuActivity.class).putExtra("filePic", filePic), 11);
                }
                break;
            case R.id.iv_video:
                File fileVideo = videoData.get(position);
                if (tvSure.getText().toString().trim().equals(getResources().getString(R.string.bianji))) {
                    startActivity(new Intent(this, VideoActivity.class).putExtra("fileVideo", fileVideo));
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture viewer uses request code 11; result 22 from it clears everything and
        // rescans, and any other result leaves the screen as it was.
        if (requestCode == 11 && resultCode == 22) {
            reset();
            getFile();
        }
    }

    @Override
    public void onLongClick(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_pic:
                if (tvSure.getText().toString().trim().equals(getResources().getString(R.string.bianji))) {
                    tvSure.setText(getResources().getString(R.string.ip_cancel));
                    llShare.setVisibility(View.VISIBLE);
                    if (pictrueAdapter != null) {
                        pictrueAdapter.setVisible(true);
                    }
                    if (videoAdapter != null) {
                        videoAdapter.setVisible(true);
                    }
                } else {
                    tvSure.setText(getResources().getString(R.string.bianji));
                    llShare.setVisibility(View.GONE);
                    if (pictrueAdapter != null) {
                        pictrueAdapter.setVisible(false);
                    }
                    if (videoAdapter != null) {
                        videoAdapter.setVisible(false);
                    }
                }
                break;
            case R.id.iv_video:
                if (tvSure.getText().toString().trim().equals(getResources().getString(R.string.bianji))) {
                    tvSure.setText(getResources().getString(R.string.ip_cancel));
                    llShare.setVisibility(View.VISIBLE);
                    if (pictrueAdapter != null) {
                        pictrueAdapter.setVisible(true);
                    }
                    if (videoAdapter != null) {
                        videoAdapter.setVisible(true);
                    }
                } else {
                    tvSure.setText(getResources().getString(R.string.bianji));
                    llShare.setVisibility(View.GONE);
                    if (pictrueAdapter != null) {
                        pictrueAdapter.setVisible(false);
                    }
                    if (videoAdapter != null) {
                        videoAdapter.setVisible(false);
                    }
                }
                break;
        }

    }
}
