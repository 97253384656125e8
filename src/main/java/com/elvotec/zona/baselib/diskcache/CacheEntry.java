package com.elvotec.zona.baselib.diskcache;

/**
 * One entry of a DiskCache, as its methods name it; the app calls none of its members.
 */
public class CacheEntry {
}
