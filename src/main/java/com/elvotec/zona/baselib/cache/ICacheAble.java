/*
 * Describes something whose data can be cached: it has a key, a cache time, an initial-data path
 * and two flags, and it turns raw cached strings into T. Results arrive through onCacheData, or
 * through onNoCacheData with a CacheManager. Setters return ICacheAble<T>, which permits chained
 * calls.
 */
package com.elvotec.zona.baselib.cache;

public interface ICacheAble<T> {
    boolean cacheIsDisabled();

    String getAssertInitDataPath();

    String getCacheKey();

    long getCacheTime();

    void onCacheData(CacheResultType cacheResultType, T t, boolean z);

    void onNoCacheData(CacheManager cacheManager);

    T processRawDataFromCache(String str);

    ICacheAble<T> setAssertInitDataPath(String str);

    ICacheAble<T> setCacheKey(String str);

    ICacheAble<T> setCacheTime(long j);

    ICacheAble<T> setDisableCache(boolean z);

    ICacheAble<T> setUseCacheAnyway(boolean z);

    boolean useCacheAnyway();
}
