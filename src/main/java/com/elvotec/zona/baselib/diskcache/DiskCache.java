/*
 * Declares a key-addressed store of CacheEntry objects kept under a directory, reporting its
 * capacity and current size. beginEdit yields an entry that commitEdit accepts, while abortEdit
 * takes either that entry or its key. Most operations may throw IOException.
 */
package com.elvotec.zona.baselib.diskcache;

import java.io.File;
import java.io.IOException;

public interface DiskCache {
    void abortEdit(CacheEntry cacheEntry);

    void abortEdit(String str);

    CacheEntry beginEdit(String str) throws IOException;

    void clear() throws IOException;

    void close() throws IOException;

    void commitEdit(CacheEntry cacheEntry) throws IOException;

    boolean delete(String str) throws IOException;

    void flush() throws IOException;

    long getCapacity();

    File getDirectory();

    CacheEntry getEntry(String str) throws IOException;

    long getSize();

    boolean has(String str);

    void open() throws IOException;
}
