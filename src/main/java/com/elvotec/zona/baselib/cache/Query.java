package com.elvotec.zona.baselib.cache;

/**
 * A cached data request, as QueryHandler names it; the cache machinery that runs queries is not
 * part of the app.
 */
public class Query<T> {

    /** Where a finished query's answer came from, as QueryHandler.onQueryFinish names it. */
    public enum RequestType {
    }
}
