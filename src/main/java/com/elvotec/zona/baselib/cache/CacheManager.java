package com.elvotec.zona.baselib.cache;

/**
 * The cache that ICacheAble.onNoCacheData names; the app calls none of its members.
 */
public class CacheManager {
}
