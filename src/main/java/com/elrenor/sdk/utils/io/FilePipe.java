package com.elrenor.sdk.utils.io;

import java.io.File;

/**
 * Reads and writes a value from and to a file; the caller of {@link FileMap} hands one in.
 */
public interface FilePipe<T> {

  T read(File file);

  boolean write(T value, File file);
}
