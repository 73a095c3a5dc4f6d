/*
 * Runs a blocking HTTP GET on a new background thread and hands the result to an UploadCallback on
 * the main thread: the whole response body on success, or the exception's text on failure. request
 * binds a Handler to the main looper before starting the thread. The thread reads the stream and
 * then posts one Runnable that makes one callback call.
 */
package com.pelvolix.twfm.net;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUploader {

    // GETs url off the main thread; the body or the failure comes back to callback on the main thread.
    public static void request(final String url, final UploadCallback callback) {
        // The Handler is created on the calling thread but bound to the main looper, so the
        // callback runs on the main thread whichever thread called request.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // If failure is set, it wins in the posted Runnable even when body was read first.
                String body = null;
                String failure = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // an HTTP error status makes getInputStream throw
                    Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    // The \A delimiter makes next() return the whole stream as one token; an empty
                    // body has no token, so hasNext is false and the result is "" rather than an
                    // exception.
                    body = scanner.hasNext() ? scanner.next() : "";
                    scanner.close();
                    connection.disconnect();
                } catch (Exception e) {
                    // Any exception, such as a malformed URL, an I/O error or an HTTP error
                    // status, becomes its toString text: the class name, then ": " and the message
                    // when there is one.
                    failure = String.valueOf(e);
                }
                // These are copied into final locals so the anonymous Runnable can capture them.
                final String response = body;
                final String message = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a non-null message counts as failure, so a successful empty body
                        // still reaches onUploadResponse as "".
                        if (message != null) {
                            callback.onUploadFailed(message);
                        } else {
                            callback.onUploadResponse(response);
                        }
                    }
                });
            }
        }.start();
    }
}
