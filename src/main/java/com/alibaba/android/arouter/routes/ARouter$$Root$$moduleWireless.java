/*
 * Adds one entry linking the key "moduleWireless" to the wireless route-group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleWireless implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // A second call puts the same class under the same key, so repeated loading leaves the map
    // unchanged.
    routes.put("moduleWireless", ARouter$$Group$$moduleWireless.class);
  }
}
