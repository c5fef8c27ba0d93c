/*
 * Maps the group key "moduleResourceLibrary" to its route-group class in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleResourceLibrary implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Storing the class, not an instance, defers building its routes until something instantiates
    // it.
    routes.put("moduleResourceLibrary", ARouter$$Group$$moduleResourceLibrary.class);
  }
}
