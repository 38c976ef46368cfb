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
import edu.cmu.cs.cloud.ags.producer.v2.client.model.TPZSubmitReply;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for POST /ags/submission/tpz_submit. Unlike SubmitApi it sends no file, so every value,
 * including the required query, travels as a query parameter.
 */
public class TpzSubmitApi {
    private ApiClient apiClient;

    /**
     * Binds to whatever client Configuration.getDefaultApiClient() returns at construction time.
     */
    public TpzSubmitApi() {
        this(Configuration.getDefaultApiClient());
    }

    public TpzSubmitApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Affects only later calls.
     */
    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Build call for tpzSubmit
     * @param andrewId Andrew ID of the Student (required)
     * @param courseId Course defined in the System (required)
     * @param password password (required)
     * @param projectId Project ID (required)
     * @param query query (required)
     * @param semester Semester defined in the Course (required)
     * @param signature signature (required)
     * @param taskId Task ID (required)
     * @param tpzKey TPZ Key (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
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
    public Call tpzSubmitCall(String andrewId, String courseId, String password, String projectId, String query, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // No body object; the request carries only query parameters and headers.
        Object localVarPostBody = null;

        // request path
        String localVarPath = "/ags/submission/tpz_submit";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // Always empty, since none of these parameters is a list.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // Null values are skipped rather than sent empty, so unset optional parameters never
        // appear in the URL. Password, signature and query all end up in the request URL.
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
        // duration is Integer and pending, update and useContainer are Boolean; null means "leave
        // out", not zero or false.
        if (duration != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("duration", duration));
        if (feedbackId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("feedbackId", feedbackId));
        if (lan != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lan", lan));
        if (password != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("password", password));
        if (pending != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("pending", pending));
        if (projectId != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("projectId", projectId));
        if (query != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("query", query));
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

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Nothing is ever put in this map for this endpoint; it is passed to buildCall empty.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // The Accept header is set only if selectHeaderAccept returns non-null.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "*/*"
        };
        // With no form fields and no body, the wildcard content type only declares that any type
        // is accepted.
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // When a download listener is supplied, the response body is wrapped so that reading it
        // reports progress.
        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    // proceed must run first to get the network response; newBuilder keeps its
                    // status and headers and replaces only the body.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        // No auth scheme is attached; the credentials go as the password and signature query
        // parameters.
        String[] localVarAuthNames = new String[] {  };
        // The request listener is handed to buildCall for upload progress, although this request
        // has no body.
        try {
            return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
        } finally {
            // newCall copies the client's interceptors into the call, so the shared client drops
            // this one at once, also when the call never runs.
            apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }

    /**
     * Rejects the first null among the nine required parameters, query included, in the order
     * listed. Empty strings are not rejected. Throwing here means no call is built and no
     * interceptor is registered.
     */
    @SuppressWarnings("rawtypes")
    private Call tpzSubmitValidateBeforeCall(String andrewId, String courseId, String password, String projectId, String query, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'andrewId' is set
        if (andrewId == null) {
            throw new ApiException("Missing the required parameter 'andrewId' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'courseId' is set
        if (courseId == null) {
            throw new ApiException("Missing the required parameter 'courseId' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'password' is set
        if (password == null) {
            throw new ApiException("Missing the required parameter 'password' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'projectId' is set
        if (projectId == null) {
            throw new ApiException("Missing the required parameter 'projectId' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'query' is set
        if (query == null) {
            throw new ApiException("Missing the required parameter 'query' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'semester' is set
        if (semester == null) {
            throw new ApiException("Missing the required parameter 'semester' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'signature' is set
        if (signature == null) {
            throw new ApiException("Missing the required parameter 'signature' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'taskId' is set
        if (taskId == null) {
            throw new ApiException("Missing the required parameter 'taskId' when calling tpzSubmit(Async)");
        }
        
        // verify the required parameter 'tpzKey' is set
        if (tpzKey == null) {
            throw new ApiException("Missing the required parameter 'tpzKey' when calling tpzSubmit(Async)");
        }
        

        // Optional values and listeners pass through without checks.
        com.squareup.okhttp.Call call = tpzSubmitCall(andrewId, courseId, password, projectId, query, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, lan, pending, teamId, tpzSubmissionId, update, useContainer, progressListener, progressRequestListener);
        return call;

    }

    /**
     * Sends a TPZ submission and returns the reply.
     * 
     * @param andrewId Andrew ID of the Student (required)
     * @param courseId Course defined in the System (required)
     * @param password password (required)
     * @param projectId Project ID (required)
     * @param query query (required)
     * @param semester Semester defined in the Course (required)
     * @param signature signature (required)
     * @param taskId Task ID (required)
     * @param tpzKey TPZ Key (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
     * @param lan  (optional)
     * @param pending  (optional)
     * @param teamId  (optional)
     * @param tpzSubmissionId  (optional)
     * @param update  (optional)
     * @param useContainer  (optional)
     * @return TPZSubmitReply
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public TPZSubmitReply tpzSubmit(String andrewId, String courseId, String password, String projectId, String query, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer) throws ApiException {
        // Returns just the TPZSubmitReply; the HTTP status and headers are discarded.
        ApiResponse<TPZSubmitReply> resp = tpzSubmitWithHttpInfo(andrewId, courseId, password, projectId, query, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, lan, pending, teamId, tpzSubmissionId, update, useContainer);
        return resp.getData();
    }

    /**
     * Sends a TPZ submission and returns the reply with HTTP status and headers.
     * 
     * @param andrewId Andrew ID of the Student (required)
     * @param courseId Course defined in the System (required)
     * @param password password (required)
     * @param projectId Project ID (required)
     * @param query query (required)
     * @param semester Semester defined in the Course (required)
     * @param signature signature (required)
     * @param taskId Task ID (required)
     * @param tpzKey TPZ Key (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
     * @param lan  (optional)
     * @param pending  (optional)
     * @param teamId  (optional)
     * @param tpzSubmissionId  (optional)
     * @param update  (optional)
     * @param useContainer  (optional)
     * @return ApiResponse<TPZSubmitReply>
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<TPZSubmitReply> tpzSubmitWithHttpInfo(String andrewId, String courseId, String password, String projectId, String query, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer) throws ApiException {
        // Null listeners mean the blocking path registers no interceptor and reports no progress.
        com.squareup.okhttp.Call call = tpzSubmitValidateBeforeCall(andrewId, courseId, password, projectId, query, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, lan, pending, teamId, tpzSubmissionId, update, useContainer, null, null);
        // The anonymous TypeToken subclass preserves TPZSubmitReply as the runtime target type for
        // deserialization.
        Type localVarReturnType = new TypeToken<TPZSubmitReply>(){}.getType();
        // Runs on the calling thread and waits for the response.
        return apiClient.execute(call, localVarReturnType);
    }

    /**
     * Sends a TPZ submission (asynchronously)
     * 
     * @param andrewId Andrew ID of the Student (required)
     * @param courseId Course defined in the System (required)
     * @param password password (required)
     * @param projectId Project ID (required)
     * @param query query (required)
     * @param semester Semester defined in the Course (required)
     * @param signature signature (required)
     * @param taskId Task ID (required)
     * @param tpzKey TPZ Key (required)
     * @param awsId  (optional)
     * @param codeId  (optional)
     * @param dns  (optional)
     * @param duration  (optional)
     * @param feedbackId  (optional)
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
    public com.squareup.okhttp.Call tpzSubmitAsync(String andrewId, String courseId, String password, String projectId, String query, String semester, String signature, String taskId, String tpzKey, String awsId, String codeId, String dns, Integer duration, String feedbackId, String lan, Boolean pending, String teamId, String tpzSubmissionId, Boolean update, Boolean useContainer, final ApiCallback<TPZSubmitReply> callback) throws ApiException {

        // Left null when no callback is given, so nothing is tracked and no interceptor is added.
        ProgressResponseBody.ProgressListener progressListener = null;
        ProgressRequestBody.ProgressRequestListener progressRequestListener = null;

        if (callback != null) {
            // Adapts response-read progress to callback.onDownloadProgress.
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };

            // Adapts request-write progress to callback.onUploadProgress.
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // Validation happens before executeAsync, so a missing required parameter surfaces as an
        // ApiException thrown here, not through callback.onFailure.
        com.squareup.okhttp.Call call = tpzSubmitValidateBeforeCall(andrewId, courseId, password, projectId, query, semester, signature, taskId, tpzKey, awsId, codeId, dns, duration, feedbackId, lan, pending, teamId, tpzSubmissionId, update, useContainer, progressListener, progressRequestListener);
        Type localVarReturnType = new TypeToken<TPZSubmitReply>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback);
        // The returned Call lets the caller cancel the request in flight.
        return call;
    }
}
