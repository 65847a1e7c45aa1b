/*
 * Calls PackageChecks against the application, stores a FileMap as a properties file through
 * PropertiesPipe, and reads typed values from the reread map with MapValues. PropertiesPipe
 * converts between a string map and java.util.Properties text in UTF-8. run writes the file with
 * one FileMap, then reads it back twice: once directly through a new PropertiesPipe and once
 * through a second FileMap over the same file.
 */
package com.elrenor.sdk.utils;

import com.elrenor.sdk.utils.io.FileMap;
import com.elrenor.sdk.utils.io.FilePipe;
import com.elrenor.sdk.utils.lang.MapValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls PackageChecks, saves and reads back a FileMap through a FilePipe of its own, and reads typed values with MapValues.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsExample {

  /** Keeps a map of strings as a properties file. */
  static class PropertiesPipe implements FilePipe<Map<String, String>> {
    @Override
    public Map<String, String> read(File file) {
      Properties properties = new Properties();
      // A missing file or any read error gives an empty map instead of an exception, so the first
      // run starts with no entries.
      try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        properties.load(reader);
      } catch (IOException e) {
        return new ConcurrentHashMap<String, String>();
      }
      // ConcurrentHashMap rejects nulls, but stringPropertyNames yields only String keys whose
      // values are Strings, so each put gets non-null text.
      Map<String, String> map = new ConcurrentHashMap<String, String>();
      for (String key : properties.stringPropertyNames()) {
        map.put(key, properties.getProperty(key));
      }
      return map;
    }

    @Override
    public boolean write(Map<String, String> value, File file) {
      Properties properties = new Properties();
      // Properties is a Hashtable, so a null key or value in the map throws NullPointerException
      // here, before the file is opened.
      properties.putAll(value);
      try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
        // store always writes a date comment line first, then escaped key=value lines; a null
        // comment adds no further comment line.
        properties.store(writer, null);
        return true;
      } catch (IOException e) {
        // The false return is the only sign of an I/O error.
        return false;
      }
    }
  }

  @Test
  public void run() {
    System.out.println("installed from a store: " + PackageChecks.isInstalledFromStore(RuntimeEnvironment.getApplication()));
    System.out.println("debug signed: " + PackageChecks.isDebugSigned(RuntimeEnvironment.getApplication()));

    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.properties");
    FileMap<String, String> settings = new FileMap<String, String>(file, new PropertiesPipe());
    settings.put("coins", "250");
    settings.put("player", "Ana");
    System.out.println("saved: " + settings.save());
    // reread comes straight from the file through a separate pipe, so it shows what was actually
    // written, apart from any FileMap state.
    Map<String, String> reread = new PropertiesPipe().read(file);
    System.out.println("read back: " + new FileMap<String, String>(file, new PropertiesPipe()).get("player"));

    // coins was stored as the text 250 and is read as a long. level was never put, so that lookup
    // has no stored value and falls to its third argument.
    System.out.println("coins as long: " + MapValues.getLong(reread, "coins", 0));
    System.out.println("level with its default: " + MapValues.getString(reread, "level", "1"));
  }
}
