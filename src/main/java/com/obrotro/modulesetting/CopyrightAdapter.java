package com.obrotro.modulesetting;

import android.app.Activity;

import com.ibbhub.adapterdelegate.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

public class CopyrightAdapter extends ListDelegationAdapter<List<CopyrightItem>> {
    CopyrightDelegate delegate;
    List<CopyrightItem> items;
    /**
     * libraryNames, licenses and detailLinks are parallel arrays: entry i of each describes the
     * same library. populateItems loops over libraryNames.length and reads the other two arrays at
     * the same index, so all three must keep the same length and order. If either other array is
     * shorter, the loop throws ArrayIndexOutOfBoundsException.
     */
    private String[] libraryNames = {"uvccamera", "SmartRefreshLayout", "ARouter",
            "glide", "opencv", "rxandroid", "retrofit", "gson", "okhttp",
            "AVLoadingIndicatorView", "AndroidPdfViewer", "photoview",
            "XXPermisions", "EventBus"
    };

    private String[] licenses = {"Apache 2.0", "Apache 2.0", "Apache 2.0",
            "BSD, part MIT and Apache 2.0", "Apache 2.0", "Apache 2.0", "Apache 2.0",
            "Apache 2.0", "Apache 2.0", "Apache 2.0", "Apache 2.0", "Apache 2.0",
            "Apache 2.0", "Apache 2.0"};

    private String[] detailLinks = {
            "<a href=\"https://github.com/saki4510t/UVCCamera\">查看</a>",
            "<a href=\"https://github.com/scwang90/SmartRefreshLayout\">查看</a>",
            "<a href=\"https://github.com/alibaba/ARouter/blob/master/README_CN.md\">查看</a>",
            "<a href=\"https://github.com/bumptech/glide#license\">查看</a>",
            "<a href=\"https://opencv.org\">查看</a>",
            "<a href=\"https://github.com/ReactiveX/RxAndroid\">查看</a>",
            "<a href=\"https://github.com/square/retrofit\">查看</a>",
            "<a href=\"https://github.com/google/gson\">查看</a>",
            "<a href=\"https://github.com/square/okhttp/blob/master/LICENSE.txt\">查看</a>",
            "<a href=\"https://github.com/HarlonWang/AVLoadingIndicatorView\">查看</a>",
            "<a href=\"https://github.com/barteksc/AndroidPdfViewer\">查看</a>",
            "<a href=\"https://github.com/bm-x/PhotoView\">查看</a>",
            "<a href=\"https://github.com/getActivity/XXPermissions\">查看</a>",
            "<a href=\"https://github.com/greenrobot/EventBus\">查看</a>"
    };
    public CopyrightAdapter(Activity activity) {
        delegate = new CopyrightDelegate(activity.getLayoutInflater());
        // No other delegate is added, so every row falls through to this fallback delegate and no
        // per-item type check is needed.
        delegatesManager.setFallbackDelegate(delegate);

        // items must be built before setData, otherwise setData would receive a null list.
        populateItems();
        setData(items);
    }

    private void populateItems(){
        items = new ArrayList<>();
        for (int i = 0; i < libraryNames.length; i++) {
            items.add(new CopyrightItem(libraryNames[i], licenses[i], detailLinks[i]));
        }
    }



}
