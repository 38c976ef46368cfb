package edu.cmu.cs.cloud.ags.producer.v2.client.api;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import edu.cmu.cs.cloud.ags.producer.v2.client.ApiCallback;
import edu.cmu.cs.cloud.ags.producer.v2.client.ApiClient;
import edu.cmu.cs.cloud.ags.producer.v2.client.ApiException;
import edu.cmu.cs.cloud.ags.producer.v2.client.ApiResponse;
import edu.cmu.cs.cloud.ags.producer.v2.client.Configuration;
import edu.cmu.cs.cloud.ags.producer.v2.client.Pair;
import edu.cmu.cs.cloud.ags.producer.v2.client.ProgressRequestBody;
import edu.cmu.cs.cloud.ags.producer.v2.client.ProgressResponseBody;
import edu.cmu.cs.cloud.ags.producer.v2.client.model.SubmitReply;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for POST /ags/submission/submit. The blocking, with-HTTP-info and async entry points all
 * go through submitValidateBeforeCall, so required-parameter checks run before any request is
 * built.
 */
public class SubmitApi {
    private ApiClient apiClient;

    /**
     * Binds to whatever client Configuration.getDefaultApiClient() returns at construction time.
     */
    public SubmitApi() {
        this(Configuration.getDefaultApiClient());
    }

    public SubmitApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Only calls made after this use the new client.
     */
    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Build call for submit
     * @param andrewId Andrew ID of the student (required)
     * @param courseId A course defined in the system. (required)
     * @param file  (required)
     * @param password password (required)
     * @param projectId The project ID (required)
     * @param semester A semester defined in the course. (required)
     * @param signature signature (required)
     * @param taskId The task id (required)
     * @param tpzKey The tpz_key of the task (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
     * @param filesize  (optional)
     * @param lan  (optional)
     * @param pending  (optional)
     * @param teamId  (optional)
     * @param tpzSubmissionId  (optional)
     * @param update  (optional)
     * @param useContainer  (optional)
     * @param progressListener Progress listener for response body
     * @param progressRequestListener Progress request listener for request body
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call submitCall(String andrewId, String courseId, File file, String password, String projectId, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, Integer filesize, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // There is no JSON body. The file travels as a multipart form field, and every other value
        // travels in the query string.
        Object localVarPostBody = null;

        // request path
        String localVarPath = "/ags/submission/submit";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // Stays empty because none of this endpoint's parameters is a list.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // Each value is added only when non-null, so an omitted optional parameter is left out of
        // the URL rather than sent empty. Password and signature are query parameters too, so they
        // are part of the request URL.
        if (andrewId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("andrewId", andrewId));
        if (awsId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("awsId", awsId));
        if (codeId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("codeId", codeId));
        if (courseId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("courseId", courseId));
        if (dns != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("dns", dns));
        // duration and filesize are Integer and pending, update and useContainer are Boolean; null
        // means "not sent", not zero or false.
        if (duration != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("duration", duration));
        if (feedbackId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("feedbackId", feedbackId));
        if (filesize != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filesize", filesize));
        if (lan != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lan", lan));
        if (password != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("password", password));
        if (pending != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("pending", pending));
        if (projectId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("projectId", projectId));
        if (semester != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("semester", semester));
        if (signature != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("signature", signature));
        if (taskId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("taskId", taskId));
        if (teamId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("teamId", teamId));
        if (tpzKey != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("tpzKey", tpzKey));
        if (tpzSubmissionId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("tpzSubmissionId", tpzSubmissionId));
        if (update != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("update", update));
        if (useContainer != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("useContainer", useContainer));

        // Header and form maps are filled below and then handed to buildCall.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Normally never skipped, because submitValidateBeforeCall has already rejected a null
        // file; a direct submitCall with a null file sends no file part.
        if (file != null)
        localVarFormParams.put("file", file);

        final String[] localVarAccepts = {
            "application/json"
        };
        // The Accept header is added only when selectHeaderAccept returns a value.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "multipart/form-data"
        };
        // The multipart type matches the "file" entry placed in localVarFormParams above.
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // Only when a download listener is given, the response body is wrapped so that reads
        // report progress to it.
        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    // The request must proceed first to obtain the real response. newBuilder keeps
                    // its status and headers and swaps in only the wrapped body.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        // No auth scheme is applied; the credentials are the password and signature query
        // parameters.
        String[] localVarAuthNames = new String[] {  };
        // progressRequestListener goes to buildCall so the upload of the request body can report
        // progress.
        try {
            return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
        } finally {
            // newCall copies the client's interceptors into the call, so the shared client drops
            // this one at once, also when the call never runs.
            apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }

    /**
     * Checks the nine required parameters in a fixed order and throws on the first null one. Only
     * null is rejected; empty strings pass through. Because this runs before submitCall, a
     * rejected call builds nothing and adds no interceptor.
     */
    @SuppressWarnings("rawtypes")
    private Call submitValidateBeforeCall(String andrewId, String courseId, File file, String password, String projectId, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, Integer filesize, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'andrewId' is set
        if (andrewId == null) {
            throw new ApiException("Missing the required parameter 'andrewId' when calling submit(Async)");
        }
        
        // verify the required parameter 'courseId' is set
        if (courseId == null) {
            throw new ApiException("Missing the required parameter 'courseId' when calling submit(Async)");
        }
        
        // verify the required parameter 'file' is set
        if (file == null) {
            throw new ApiException("Missing the required parameter 'file' when calling submit(Async)");
        }
        
        // verify the required parameter 'password' is set
        if (password == null) {
            throw new ApiException("Missing the required parameter 'password' when calling submit(Async)");
        }
        
        // verify the required parameter 'projectId' is set
        if (projectId == null) {
            throw new ApiException("Missing the required parameter 'projectId' when calling submit(Async)");
        }
        
        // verify the required parameter 'semester' is set
        if (semester == null) {
            throw new ApiException("Missing the required parameter 'semester' when calling submit(Async)");
        }
        
        // verify the required parameter 'signature' is set
        if (signature == null) {
            throw new ApiException("Missing the required parameter 'signature' when calling submit(Async)");
        }
        
        // verify the required parameter 'taskId' is set
        if (taskId == null) {
            throw new ApiException("Missing the required parameter 'taskId' when calling submit(Async)");
        }
        
        // verify the required parameter 'tpzKey' is set
        if (tpzKey == null) {
            throw new ApiException("Missing the required parameter 'tpzKey' when calling submit(Async)");
        }
        

        // Optional parameters and listeners are passed through unchecked.
        com.squareup.okhttp.Call call = submitCall(andrewId, courseId, file, password, projectId, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, filesize, lan, pending, teamId, tpzSubmissionId, update, useContainer, progressListener, progressRequestListener);
        return call;

    }

    /**
     * Submits the file and returns the reply.
     * 
     * @param andrewId Andrew ID of the student (required)
     * @param courseId A course defined in the system. (required)
     * @param file  (required)
     * @param password password (required)
     * @param projectId The project ID (required)
     * @param semester A semester defined in the course. (required)
     * @param signature signature (required)
     * @param taskId The task id (required)
     * @param tpzKey The tpz_key of the task (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
     * @param filesize  (optional)
     * @param lan  (optional)
     * @param pending  (optional)
     * @param teamId  (optional)
     * @param tpzSubmissionId  (optional)
     * @param update  (optional)
     * @param useContainer  (optional)
     * @return SubmitReply
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public SubmitReply submit(String andrewId, String courseId, File file, String password, String projectId, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, Integer filesize, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer) throws ApiException {
        // Only the deserialized body is returned; status code and headers are dropped.
        ApiResponse<SubmitReply> resp = submitWithHttpInfo(andrewId, courseId, file, password, projectId, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, filesize, lan, pending, teamId, tpzSubmissionId, update, useContainer);
        return resp.getData();
    }

    /**
     * Submits the file and returns the reply with HTTP status and headers.
     * 
     * @param andrewId Andrew ID of the student (required)
     * @param courseId A course defined in the system. (required)
     * @param file  (required)
     * @param password password (required)
     * @param projectId The project ID (required)
     * @param semester A semester defined in the course. (required)
     * @param signature signature (required)
     * @param taskId The task id (required)
     * @param tpzKey The tpz_key of the task (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
     * @param filesize  (optional)
     * @param lan  (optional)
     * @param pending  (optional)
     * @param teamId  (optional)
     * @param tpzSubmissionId  (optional)
     * @param update  (optional)
     * @param useContainer  (optional)
     * @return ApiResponse<SubmitReply>
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<SubmitReply> submitWithHttpInfo(String andrewId, String courseId, File file, String password, String projectId, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, Integer filesize, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer) throws ApiException {
        // Passing null listeners means no interceptor is added and no progress is tracked for
        // blocking calls.
        com.squareup.okhttp.Call call = submitValidateBeforeCall(andrewId, courseId, file, password, projectId, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, filesize, lan, pending, teamId, tpzSubmissionId, update, useContainer, null, null);
        // The anonymous TypeToken subclass keeps the SubmitReply type at runtime so the response
        // can be deserialized into it.
        Type localVarReturnType = new TypeToken<SubmitReply>(){}.getType();
        // Blocks until the response arrives or an ApiException is thrown.
        return apiClient.execute(call, localVarReturnType);
    }

    /**
     * Submits the file (asynchronously)
     * 
     * @param andrewId Andrew ID of the student (required)
     * @param courseId A course defined in the system. (required)
     * @param file  (required)
     * @param password password (required)
     * @param projectId The project ID (required)
     * @param semester A semester defined in the course. (required)
     * @param signature signature (required)
     * @param taskId The task id (required)
     * @param tpzKey The tpz_key of the task (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
     * @param filesize  (optional)
     * @param lan  (optional)
     * @param pending  (optional)
     * @param teamId  (optional)
     * @param tpzSubmissionId  (optional)
     * @param update  (optional)
     * @param useContainer  (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public com.squareup.okhttp.Call submitAsync(String andrewId, String courseId, File file, String password, String projectId, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, Integer filesize, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer, final ApiCallback<SubmitReply> callback) throws ApiException {

        // Both stay null when callback is null, so a callback-less async call tracks no progress.
        ProgressResponseBody.ProgressListener progressListener = null;
        ProgressRequestBody.ProgressRequestListener progressRequestListener = null;

        if (callback != null) {
            // Forwards response-read progress to callback.onDownloadProgress.
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };

            // Forwards request-write progress to callback.onUploadProgress.
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // Validation runs on the caller's thread, so a missing required parameter throws from
        // submitAsync itself instead of reaching callback.onFailure.
        com.squareup.okhttp.Call call = submitValidateBeforeCall(andrewId, courseId, file, password, projectId, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, filesize, lan, pending, teamId, tpzSubmissionId, update, useContainer, progressListener, progressRequestListener);
        Type localVarReturnType = new TypeToken<SubmitReply>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback);
        // The returned Call lets the caller cancel the request in flight.
        return call;
    }
}
