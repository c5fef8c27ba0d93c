/*
 * Fills a caller-supplied map with two activity routes in group "app", keyed by path; it keeps no
 * state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obrotro.px1.activity.DefaultPageActivity;
import com.obrotro.px1.activity.MainActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier entry under the same key, so a repeated path keeps only the
    // last destination.
    atlas.put("/app/activity/delfaultpage", RouteMeta.build(RouteType.ACTIVITY, DefaultPageActivity.class, "/app/activity/delfaultpage", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/activity/main", "app", null, -1, Integer.MIN_VALUE));
  }
}
