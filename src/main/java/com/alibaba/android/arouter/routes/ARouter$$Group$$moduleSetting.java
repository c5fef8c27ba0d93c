/*
 * Puts two activity routes into the caller's map, keyed by mixed-case path, with a lower-case path
 * and the group "modulesetting" stored in each RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obrotro.modulesetting.activity.CoreUpgradeActivity;
import com.obrotro.modulesetting.activity.SettingsActivity;

import java.util.Map;

public class ARouter$$Group$$moduleSetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry passes a null parameter-type map, priority -1 and Integer.MIN_VALUE as the extra
    // value, the same arguments as every route in these groups.
    atlas.put("/moduleSetting/activity/CoreUpgradeActivity", RouteMeta.build(RouteType.ACTIVITY, CoreUpgradeActivity.class, "/modulesetting/activity/coreupgradeactivity", "modulesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/moduleSetting/activity/SettingsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/modulesetting/activity/settingsactivity", "modulesetting", null, -1, Integer.MIN_VALUE));
  }
}
