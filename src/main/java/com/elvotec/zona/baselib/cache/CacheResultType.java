/*
 * Enumerates the four origins a cached result can be tagged with when passed to
 * ICacheAble.onCacheData.
 */
package com.elvotec.zona.baselib.cache;

public enum CacheResultType {
    FROM_INIT_FILE,
    FROM_CACHE_FILE,
    FROM_CREATED,
    FROM_MEMORY
}
