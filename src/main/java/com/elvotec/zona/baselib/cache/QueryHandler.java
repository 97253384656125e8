/*
 * Converts Query data to and from cache strings and receives finished query results.
 */
package com.elvotec.zona.baselib.cache;

public interface QueryHandler<T> {
    String createDataForCache(Query<T> query);

    void onQueryFinish(Query.RequestType requestType, T t, boolean z);

    T processRawDataFromCache(String str);
}
