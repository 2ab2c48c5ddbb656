/*
 * Reads and writes single values in the app's default SharedPreferences, which each call fetches
 * from the application instance, so callers never pass a context. save chooses the editor method
 * from the runtime type of the value, and get chooses the getter from the type of the default.
 * remove and clear edit the same store. Every write goes through the nested compat class, which
 * uses a reflectively found apply method when it exists and otherwise falls back to a blocking
 * commit.
 */
package com.selbeto.health.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selbeto.health.app.SelbetoApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * SharedPreferences工具类封装
 *
 */
public class SPUtils {

    /**
     * Only the static methods are meant to be used; the constructor throws, so any instantiation
     * fails.
     */
    public SPUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 存储数据
     *
     * @param key
     * @param object
     * @return boolean:是否保存成功
     */
    public static boolean save ( String key, Object object ){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SelbetoApplication.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        // A value of any other type, such as a Double or null, matches none of these checks, so
        // nothing is stored, but the empty edit is still applied and its result returned.
        if (object instanceof String) {
            editor.putString(key, String.valueOf( object ));
        }
        if (object instanceof Boolean) {
            // Boolean, Float, Integer and Long values are rebuilt from their string form; for
            // example 3.5f becomes "3.5" and then 3.5f again before it is stored.
            editor.putBoolean(key, Boolean.valueOf( String.valueOf( object ) ) );
        }
        if (object instanceof Float) {
            editor.putFloat(key, Float.valueOf( String.valueOf( object ) ) );
        }
        if (object instanceof Integer) {
            editor.putInt(key, Integer.valueOf( String.valueOf( object ) ) );
        }
        if (object instanceof Long) {
            editor.putLong(key, Long.valueOf( String.valueOf( object ) ) );
        }
        if (object instanceof Set<?>) {
            // The cast is unchecked, so callers must pass a Set whose elements are all Strings.
            editor.putStringSet(key, (Set<String>) object);
        }
        return SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取对应数据
     *
     * @param key
     * @param defaultObject
     * @return Object
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SelbetoApplication.getInstance());
        // The default's type decides which getter runs, so it must match how the key was saved.
        // For example get("age", 0) calls getInt, and SharedPreferences throws ClassCastException
        // if "age" was stored as a String.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Set<?>) {
            return sp.getStringSet(key, (Set<String>) defaultObject);
        }
        // A null default, or one of another type, falls through to here and is returned as is,
        // without reading the store.
        return defaultObject;
    }

    /**
     * 删除对应数据
     *
     * @param key
     * @return boolean
     */
    public static boolean remove(String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SelbetoApplication.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        return SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清空所有数据
     * @return boolean
     */
    public static boolean clear() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SelbetoApplication.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        return SharedPreferencesCompat.apply(editor);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first loaded; it stays null if Editor has no
         * apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();
        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         */
        public static boolean apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply updates memory at once and writes to disk in the background, so true
                    // here only means the edit was queued.
                    sApplyMethod.invoke(editor);
                    return true;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call threw; commit writes
            // synchronously and returns whether the write succeeded.
            return editor.commit();
        }
    }
}
