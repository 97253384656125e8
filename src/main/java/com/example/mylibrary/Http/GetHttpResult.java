package com.example.mylibrary.Http;

/**
 * What HttpUpload reports: the reply body on success, a message on failure, and the share of the
 * upload sent so far (0 to 100). All three arrive on a worker thread.
 */
public interface GetHttpResult {
    void succes(String result);

    /**
     * Gets the IOException's message, or the HTTP code followed by the reply body.
     */
    void fail(String error);

    void onProgressUpdate(Integer progress);
}
