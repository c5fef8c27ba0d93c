/*
 * Maps the key "moduleSetting" to the setting route-group class, adding one entry to the caller's
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleSetting implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key keeps mixed case, unlike the lower-case group name stored in that group's RouteMeta
    // entries.
    routes.put("moduleSetting", ARouter$$Group$$moduleSetting.class);
  }
}
