/*
 * Reads and writes single values in one private SharedPreferences file. The typed getter or putter
 * is chosen from the runtime type of the default value or the stored value. Writes go through
 * ApplyCompat, which calls apply() found by reflection and falls back to commit() when apply() is
 * missing or its call fails.
 */
package com.obrotro.modulebasetool.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 数据存储工具类
 */
public class PreferenceUtil {
    /**
     * Every read and write uses this file name; it is a public non-final static, so changing it
     * sends all later calls to another file.
     */
    public static String PREF_FILE_NAME = "px1_shared_pref";
    /**
     * The default decides which type is read: 0 reads an int, 0L a long, 0f a float. A default of
     * any other type, including null, reads a String with a null default. Reading a key with a
     * different getter from the one it was stored with throws ClassCastException.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE);
        if (defaultValue instanceof String){
            return sharedPreferences.getString(key, (String)defaultValue);
        }else if (defaultValue instanceof Integer){
            return sharedPreferences.getInt(key, (int)defaultValue);
        }else if (defaultValue instanceof Boolean){
            return sharedPreferences.getBoolean(key, (boolean)defaultValue);
        }else if (defaultValue instanceof Float){
            return sharedPreferences.getFloat(key, (float)defaultValue);
        }else if (defaultValue instanceof Long){
            return sharedPreferences.getLong(key, (long)defaultValue);
        }else{
            return sharedPreferences.getString(key,null);
        }
    }

    public static void putPreference(Context context, String key, Object value) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Types other than the five supported ones are stored as their toString() text, so
        // getPreference can return them only as strings.
        if (value instanceof String){
            editor.putString(key,(String) value);
        }else if (value instanceof Integer){
            editor.putInt(key,(Integer) value);
        }else if (value instanceof Boolean){
            editor.putBoolean(key,(Boolean) value);
        }else if (value instanceof Float){
            editor.putFloat(key,(Float) value);
        }else if (value instanceof Long){
            editor.putLong(key,(Long) value);
        }else{
            editor.putString(key,value.toString());
        }
        // apply() writes in the background and returns at once, while commit() writes on the
        // calling thread and blocks until the write is done.
        ApplyCompat.applyOrCommit(editor);
    }

    private static class ApplyCompat
    {
        /**
         * Resolved once, when ApplyCompat is first used, so the reflection lookup runs a single
         * time.
         */
        private static final Method applyMethod;
        static
        {
            applyMethod = lookupApplyMethod();
        }

        /**
         * Looks up the apply() method on SharedPreferences.Editor by reflection.
         *
         * @return the method, or null if it does not exist
         */
        private static Method lookupApplyMethod()
        {
            try
            {
                return SharedPreferences.Editor.class.getMethod("apply");
            }
            catch (NoSuchMethodException e)
            {
                return null;
            }
        }

        /**
         * Saves the given SharedPreferences. Uses apply() if it's
         * available, commit() otherwise.
         *
         * @param editor the {@link SharedPreferences.Editor} to commit
         */
        public static void applyOrCommit(SharedPreferences.Editor editor)
        {
            try
            {
                // Reflection failures are swallowed and execution falls through to commit(), so
                // the value is still saved, synchronously.
                if (applyMethod != null)
                {
                    applyMethod.invoke(editor);
                    return;
                }
            }
            catch (IllegalArgumentException e)
            {
            }
            catch (IllegalAccessException e)
            {
            }
            catch (InvocationTargetException e)
            {
            }
            editor.commit();
        }
    }
}
