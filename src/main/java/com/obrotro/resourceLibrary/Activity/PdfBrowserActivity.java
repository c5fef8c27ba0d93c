/*
 * Shows a PDF in a full-screen activity, picking the source in initViews from intent extras. A
 * non-empty "fileName" goes through loadFile, which opens it as an asset and registers this
 * activity for page change, load and page error callbacks. Otherwise the "PATH" extra is opened as
 * a file on disk with only a logging load callback. onPageChanged stores the current page in
 * pageIndex and writes the name and page counter into the title, so title updates happen only on
 * the asset route.
 */
package com.obrotro.resourceLibrary.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.resourceLibrary.R;

import java.io.File;

@Route(path = "/moduleResourceLibrary/activity/pdfBrowser")
public class PdfBrowserActivity extends UVCBaseActivity implements
        OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    // 显示pdf的控件
    PDFView pdfView;

    // 文件路径
    String filePath;

    // 当前页面
    Integer pageIndex = 0;

    /**
     * 加载文件
     *
     * @param filePath 文件路径
     */
    private void loadFile(String filePath) {
        // Stored before loading because onPageChanged uses it as the title prefix.
        this.filePath = filePath;
        // 配置器
        PDFView.Configurator configurator = pdfView.fromAsset(filePath);
        // pageIndex starts at 0, so a first load opens the first page; onPageChanged keeps it
        // current, so a later loadFile call reopens at the last page viewed.
        configurator.defaultPage(pageIndex);
        configurator.onPageChange(this);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.spacing(10);
        configurator.onPageError(this);
        configurator.pageFitPolicy(FitPolicy.BOTH);
        // Nothing is rendered until load() is called on the configured builder.
        configurator.load();
    }

    // 需要重写的方法
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_browser;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void initViews() {
        pdfView = findViewById(R.id.pdfView);
        pdfView.setBackgroundColor(Color.LTGRAY);

        String fileName = getIntent().getStringExtra("fileName");

        // A missing or empty fileName means the document comes from the "PATH" extra as a file on disk; any
        // other value is loaded as an asset.
        if (fileName == null || fileName.isEmpty()) {
            // 获取文件的路径
            String path = getIntent().getStringExtra("PATH");
            Log.i(logTag, "initView: path" + path);
            // The PATH extra must be present here, since new File rejects a null path with a
            // NullPointerException.
            File file = new File(path);
            // No page-change, error or scroll-handle listeners are set on this route, so the title
            // is never updated and filePath stays null.
            PDFView.Configurator configurator = pdfView.fromFile(file);
            configurator.onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    Log.i(logTag, "loadComplete: ");
                }
            });
            configurator.load();
        } else
            loadFile(fileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndex = page;
        // The page is zero-based, so it is shifted by one; for example page 0 of 12 in
        // "manual.pdf" gives the title "manual.pdf 1 / 12".
        setTitle(String.format("%s %s / %s", filePath, page + 1, pageCount));
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e(logTag, "Cannot load page " + page);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

}
