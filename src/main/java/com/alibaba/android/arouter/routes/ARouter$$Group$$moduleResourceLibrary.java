/*
 * Adds two activity routes for group "moduleresourcelibrary" to a caller-supplied map; each entry
 * pairs a path key with its destination metadata.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obrotro.resourceLibrary.Activity.ImageViewActivity;
import com.obrotro.resourceLibrary.Activity.PdfBrowserActivity;

import java.util.Map;

public class ARouter$$Group$$moduleResourceLibrary implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case, while the path and group stored in the RouteMeta are all lower
    // case, so the two strings differ.
    atlas.put("/moduleResourceLibrary/activity/imageview", RouteMeta.build(RouteType.ACTIVITY, ImageViewActivity.class, "/moduleresourcelibrary/activity/imageview", "moduleresourcelibrary", null, -1, Integer.MIN_VALUE));
    atlas.put("/moduleResourceLibrary/activity/pdfBrowser", RouteMeta.build(RouteType.ACTIVITY, PdfBrowserActivity.class, "/moduleresourcelibrary/activity/pdfbrowser", "moduleresourcelibrary", null, -1, Integer.MIN_VALUE));
  }
}
