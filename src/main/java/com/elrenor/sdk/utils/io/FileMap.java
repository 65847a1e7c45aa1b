/*
 * Keeps a map in memory and writes it to a file through a FilePipe only when save is called; put
 * and remove change the in-memory copy alone. On construction, an existing file is read through
 * the pipe, otherwise an empty ConcurrentHashMap is used.
 */
package com.elrenor.sdk.utils.io;

import com.elrenor.sdk.utils.Log2;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileMap<K, V> {

  private static final String TAG = FileMap.class.getSimpleName();

  private final File file;
  private final FilePipe<Map<K, V>> pipe;
  private final Map<K, V> storedMap;

  public FileMap(File file, FilePipe<Map<K, V>> pipe) {

    this.file = file;
    this.pipe = pipe;

    if (this.file.exists()) {
      storedMap = this.pipe.read(this.file);
    } else {
      storedMap = new ConcurrentHashMap<>();
    }
  }

  /**
   * Writes through the pipe; on failure handleCommitFailure always returns false, and with doReset
   * true it also clears the map and deletes the file.
   */
  private boolean commit(boolean doReset) {
    boolean res = pipe.write(storedMap, file);
    if (!res) {
      res = handleCommitFailure(doReset);
    }
    return res;
  }

  private boolean handleCommitFailure(boolean doReset) {
    Log2.warn(TAG, "Unable to write to file commit");
    if (doReset) {
      Log2.info(TAG, "Resetting FileMap...");
      storedMap.clear();
      if (file.exists()) {
        file.delete();
      }
      Log2.info(TAG, "Resetting FileMap... DONE");
    }
    return false;
  }

  public final void put(K key, V value) {
    storedMap.put(key, value);
  }

  public final boolean save() {
    // Passes false, so a failed write keeps the in-memory entries for a later save.
    return commit(false);
  }

  public final boolean remove(K key) {
    return storedMap.remove(key) != null;
  }

  public final V get(K key) {
    return storedMap.get(key);
  }

  @Override
  public String toString() {
    return "FileMap{" +
        "mStoredMap=" + storedMap +
        ", mSourceFile=" + file +
        ", mFilePipe=" + pipe +
        '}';
  }
}
