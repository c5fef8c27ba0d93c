/*
 * Compares two versions given as arrays of numeric parts, position by position, to decide whether
 * the first version is older.
 */
package com.obrotro.modulebasetool.Util;

import android.util.Log;

public class VersionUtil {
//当前版本 < 最新版本 时返回true
    public static boolean isLowerVersion(String[] equipList,String[] compareList){
        boolean isUpgrade = false;//默认无需升级
        // Stops at the first part that differs: {1,2,9} against {1,3,0} returns true at the second
        // part, and {1,4} against {1,3,9} returns false there. Equal arrays return false. The loop
        // length comes from compareList, and every part must parse as an int.
        for (int i=0;i < compareList.length;i++){
            Log.e("compareList"+i," = "+equipList[i]);
            Log.e("child"+i," = "+compareList[i]);
            if (Integer.parseInt(equipList[i]) > Integer.parseInt(compareList[i])){//当前版本高于最新版本不升级
                break;
            }
            if (Integer.parseInt(equipList[i]) < Integer.parseInt(compareList[i])){//当前版本 < 最新版本
                isUpgrade = true;
                break;//防止后续数据再次更新isUpgrade
            }
            if (Integer.parseInt(equipList[i]) == Integer.parseInt(compareList[i])){
                continue;
            }
        }
        return isUpgrade;
    }
}
