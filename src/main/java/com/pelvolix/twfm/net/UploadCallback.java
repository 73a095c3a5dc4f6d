/*
 * Receives one HttpUploader.request outcome: the body, or the exception text.
 */
package com.pelvolix.twfm.net;

public interface UploadCallback {
    void onUploadResponse(String response);

    void onUploadFailed(String message);
}
