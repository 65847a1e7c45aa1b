/*
 * Tests typed reads from a string-keyed object map. Each read takes a default, which is returned
 * when the key is absent or, for string lists, when the list holds nothing usable.
 */
package com.elrenor.sdk.utils.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapValuesTest {

  @Test
  public void typedReadsWithAndWithoutKey() {
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("int", 7);
    values.put("string", "text");
    values.put("bool", true);
    values.put("map", Collections.singletonMap("a", 1));
    values.put("list", new ArrayList<String>(Arrays.asList("x", "y")));

    assertEquals(7, MapValues.getInt(values, "int", 0));
    assertEquals(-1, MapValues.getInt(values, "none", -1));
    assertEquals("text", MapValues.getString(values, "string", null));
    assertEquals("default", MapValues.getString(values, "none", "default"));
    assertTrue(MapValues.getBoolean(values, "bool", false));
    assertFalse(MapValues.getBoolean(values, "none", false));
    assertEquals(Collections.singletonMap("a", 1), MapValues.getMap(values, "map", null));
    // assertSame shows that the default object itself is returned.
    assertSame(values, MapValues.getMap(values, "none", values));
    assertEquals(Arrays.asList("x", "y"), MapValues.getStringList(values, "list", null));
    assertEquals(9L, MapValues.getLong(values, "none", 9L));
  }

  @Test
  public void getLongConvertsIntegerStringAndLong() {
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("integer", 5);
    values.put("string", "6000000000");
    values.put("long", 7L);
    // getLong accepts an Integer, a decimal String beyond int range (6000000000 is more than
    // 2147483647), and a Long.
    assertEquals(5L, MapValues.getLong(values, "integer", 0));
    assertEquals(6000000000L, MapValues.getLong(values, "string", 0));
    assertEquals(7L, MapValues.getLong(values, "long", 0));
  }

  @Test
  public void emptyStringListsGiveDefault() {
    Map<String, Object> values = new HashMap<String, Object>();
    ArrayList<String> fallback = new ArrayList<String>(Arrays.asList("fallback"));
    values.put("empty", new ArrayList<String>());
    values.put("blank", new ArrayList<String>(Arrays.asList("")));
    assertSame(fallback, MapValues.getStringList(values, "empty", fallback));
    // A list holding only an empty string counts as empty too, so both reads return the very same
    // fallback object.
    assertSame(fallback, MapValues.getStringList(values, "blank", fallback));
  }
}
