/*
 * Builds a multipart form from the given fields with the file as its last part, sends it on
 * HttpOK's shared client and reports to one GetHttpResult. The file part is a ProgressBody that
 * streams the file in chunks and calls onProgressUpdate as it writes. The enqueue callback then
 * reports success or failure. All of it runs on OkHttp's threads, not the caller's.
 */
package com.example.mylibrary.Http;

import android.support.v4.util.SimpleArrayMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Multipart upload of one file with form fields, reporting progress as the file is sent.
 */
public class HttpUpload {

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    public static void uploadFile(File file, String fileField, SimpleArrayMap<String, String> params, String url,
                                  final GetHttpResult result) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < params.size(); i++) {
            // A null value is sent as an empty field rather than skipped.
            body.addFormDataPart(params.keyAt(i), params.valueAt(i) == null ? "" : params.valueAt(i));
        }
        body.addFormDataPart(fileField, file.getName(), new ProgressBody(file, result));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        HttpOK.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so a failure message carries the
                // server's text after the code.
                String text = response.body().string();
                if (response.isSuccessful()) {
                    result.succes(text);
                } else {
                    result.fail(response.code() + " " + text);
                }
            }
        });
    }

    /** The file's bytes, telling the listener each time the whole-percent share sent grows. */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final GetHttpResult listener;

        ProgressBody(File file, GetHttpResult listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return OCTET;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            // -1 matches no percentage, so the first chunk always reports.
            int reported = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    // For a 20000-byte file read in 8192-byte chunks, 8192 gives 40, 16384 gives
                    // 81 and 20000 gives 100. An empty file never enters the loop, so total is
                    // never 0 here.
                    int percent = (int) (sent * 100 / total);
                    if (percent != reported) {
                        reported = percent;
                        listener.onProgressUpdate(percent);
                    }
                }
            }
        }
    }
}
