/*
 * uploadFile posts onStart to the main looper, then starts a thread that runs post and posts the
 * outcome back through the same Handler, so for one upload the listener hears onStart, then
 * onSuccess if a body came back, then onFinish. post writes every form field, then the file part,
 * then the closing boundary over one HttpURLConnection, and reads the reply only on HTTP 200.
 * Every upload shares the single callback field and reports the same tag.
 */
package com.prinetix.juhunpin.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Multipart uploads of a file with form fields, run off the main thread. The listener set with
 * setCallback hears of each upload on the main thread, so it may be set just after uploadFile.
 */
public class HttpHelper {

    public interface ResponseListener {
        void onStart(int tag);

        void onSuccess(int tag, String result);

        void onFinish(int tag);
    }

    private static final HttpHelper INSTANCE = new HttpHelper();
    /** The tag the listener gets for an upload. */
    private static final int TAG_UPLOAD = 1;
    private static final String BOUNDARY = "----JuhunpinUpload";
    /**
     * Tied to the main looper, so every listener call runs on the UI thread whatever thread posted
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResponseListener callback;

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public void setCallback(ResponseListener callback) {
        this.callback = callback;
    }

    /** Posts the params and the file (under fileField) as multipart/form-data to url. */
    public void uploadFile(final File file, final String fileField, final String url,
            final Map<String, String> params) {
        // Posted rather than called, so onStart runs on the main thread and is queued ahead of the
        // result runnable.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(TAG_UPLOAD);
                }
            }
        });
        new Thread() {
            @Override
            public void run() {
                // Left null by an IOException or a non-200 status, and the runnable then skips
                // onSuccess.
                String body = null;
                try {
                    body = post(file, fileField, url, params);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String result = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onSuccess only when the server answered 200; onFinish always.
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onSuccess(TAG_UPLOAD, result);
                        }
                        callback.onFinish(TAG_UPLOAD);
                    }
                });
            }
        }.start();
    }

    private static String post(File file, String fileField, String url, Map<String, String> params)
            throws IOException {
        // One connection per upload; the finally block disconnects it whether writing, the status
        // check or reading fails.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try {
            try (OutputStream out = conn.getOutputStream()) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Each field is its own part: a boundary line, Content-Disposition with the
                    // key, a blank line, then the value, all encoded as UTF-8.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
                }
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                // The leading CRLF ends the file bytes, and the trailing two dashes mark the last
                // boundary.
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            // Any other status returns null with the body left unread.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream response = conn.getInputStream();
            copy(response, body);
            response.close();
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read blocks until it has at least one byte or returns -1 at end of stream, so the loop
        // stops only at the end; neither stream is closed here.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
