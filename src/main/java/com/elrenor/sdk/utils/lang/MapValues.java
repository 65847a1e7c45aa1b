/*
 * Static getters that read a typed value from a String-keyed map, falling back to the default when
 * the key is absent or maps to null. Values are cast, not converted (except in getLong), so a
 * value of another type throws ClassCastException.
 */
package com.elrenor.sdk.utils.lang;

import java.util.ArrayList;
import java.util.Map;

public class MapValues {
  
  public static <K extends String, V> int getInt(Map<K, V> collection, K key, int defaultValue) {
    V value = collection.get(key);
    return value != null ? ((Integer) value).intValue() : defaultValue;
  }

  public static <K extends String, V> long getLong(Map<K, V> collection, K key, long defaultValue) {
    V value = collection.get(key);
    return value != null ? toLong(value) : defaultValue;
  }

  /**
   * Widens Integer, parses String with Long.parseLong, and casts anything else to Long; for
   * example "42" gives 42L, while "4.2" throws NumberFormatException.
   */
  public static final Long toLong(Object obj) {
    return obj instanceof Integer ? Long.valueOf(((Integer)obj).longValue()) : (obj instanceof String ? Long.valueOf(Long.parseLong((String)obj)) : (Long)obj);
  }

  public static <K extends String, V> String getString(Map<K, V> collection, K key, String defaultValue) {
    V value = collection.get(key);
    return value != null ? (String) value : defaultValue;
  }

  public static <K extends String, V> ArrayList<String> getStringList(Map<K, V> collection, K key, ArrayList<String> defaultValue) {
    ArrayList<String> value = (ArrayList<String>) collection.get(key);
    return value == null || isEmptyList(value) ? defaultValue : value;
  }

  public static <K extends String, V> Map getMap(Map<K, V> collection, K key, Map defaultValue)
  {
      V value = collection.get(key);

      return value != null ? (Map) value : defaultValue;
  }

  public static boolean isEmptyList(ArrayList<String> value) {
    // Treats [""] as empty as well as [], so a list holding one empty string also yields the
    // caller's default.
    return value.size() == 0 || (value.size() == 1 && value.get(0).isEmpty());
  }

  public static <K extends String, V> boolean getBoolean(Map<K, V> collection, K key, boolean defaultValue) {
    V value = collection.get(key);
    return value != null ? ((Boolean) value).booleanValue() : defaultValue;
  }
}
