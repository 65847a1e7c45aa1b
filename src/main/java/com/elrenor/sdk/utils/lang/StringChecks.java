/*
 * null and "" count as empty; whitespace-only text such as " " counts as not empty.
 */
package com.elrenor.sdk.utils.lang;

public class StringChecks {

  public static boolean isNotEmpty(String value) {
    return value != null && !value.isEmpty();
  }
}
