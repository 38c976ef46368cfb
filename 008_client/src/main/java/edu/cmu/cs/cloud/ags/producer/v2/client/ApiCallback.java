/*
 * Receives the result and byte progress of an asynchronous call; submitAsync forwards request-body
 * progress to onUploadProgress and response-body progress to onDownloadProgress.
 */
package edu.cmu.cs.cloud.ags.producer.v2.client;

import java.util.List;
import java.util.Map;

/**
 * Callback for asynchronous API call.
 *
 */
public interface ApiCallback<T> {
     void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);
     void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

     void onUploadProgress(long bytesWritten, long contentLength, boolean done);
     void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
