/*
 * Tests a file-backed map whose on-disk format comes from a pluggable pipe; this pipe uses Java
 * serialization of a HashMap. Puts and removes change memory until save writes the file, and a new
 * map opened on the same file reads the saved entries back.
 */
package com.elrenor.sdk.utils.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileMapTest {

  /**
   * Each test gets a fresh directory, which is deleted afterwards.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final FilePipe<Map<String, Integer>> pipe = new FilePipe<Map<String, Integer>>() {
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Integer> read(File file) {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
        return (Map<String, Integer>) in.readObject();
      } catch (IOException | ClassNotFoundException e) {
        // Any I/O or class-loading error yields null instead of an exception.
        return null;
      }
    }

    @Override
    public boolean write(Map<String, Integer> value, File file) {
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
        // Wrapping the value in a HashMap makes the written object Serializable, whatever map type
        // is passed in.
        out.writeObject(new HashMap<String, Integer>(value));
        return true;
      } catch (IOException e) {
        return false;
      }
    }
  };

  @Test
  public void putRemoveSaveAndReadBack() {
    File file = new File(folder.getRoot(), "scores.map");
    FileMap<String, Integer> map = new FileMap<String, Integer>(file, pipe);
    map.put("level", 3);
    map.put("coins", 250);
    // remove reports whether the key was present: true the first time, false once it is gone.
    assertTrue(map.remove("coins"));
    assertFalse(map.remove("coins"));
    assertTrue(map.save());

    // A second map on the same file can only see level if save wrote it.
    FileMap<String, Integer> reread = new FileMap<String, Integer>(file, pipe);
    assertEquals(Integer.valueOf(3), reread.get("level"));
    assertNull(reread.get("coins"));
  }

  @Test
  public void failedWriteAnswersFalse() {
    // The missing folder is never created, so opening the output stream fails and write returns
    // false.
    FileMap<String, Integer> map = new FileMap<String, Integer>(new File(folder.getRoot(), "missing/scores.map"), pipe);
    map.put("level", 3);
    assertFalse(map.save());
    // A failed save leaves the in-memory value in place.
    assertEquals(Integer.valueOf(3), map.get("level"));
  }
}
