/*
 * Registers one activity route in group "modulewireless" by writing its path and RouteMeta into
 * the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;

import java.util.Map;

public class ARouter$$Group$$moduleWireless implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the resource-library and setting groups, the lookup key keeps mixed case while the
    // stored path is lower-cased.
    atlas.put("/moduleWireless/activity/wlanConnect", RouteMeta.build(RouteType.ACTIVITY, WlanConnectActivity.class, "/modulewireless/activity/wlanconnect", "modulewireless", null, -1, Integer.MIN_VALUE));
  }
}
