/*
 * Turns a path, query pairs, headers and a body or form fields into an OkHttp call against the
 * base path, and runs calls either blocking or queued. buildCall produces the Call; execute and
 * executeAsync both pass the response through handleResponse, which reads the body, turns any
 * unsuccessful status into an ApiException and otherwise decodes the JSON into the requested type.
 * All calls made through one instance share a single OkHttpClient and a single Gson. Each call
 * reads basePath when it is built, so changing basePath affects only calls built afterwards.
 */
package edu.cmu.cs.cloud.ags.producer.v2.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds and runs the HTTP calls of the APIs against the server at the base path.
 */
public class ApiClient {
    private String basePath = "http://localhost";
    /**
     * The same client runs every call; getHttpClient exposes it so callers can adjust it.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson json = new Gson();

    public String getBasePath() {
        return basePath;
    }

    /**
     * @param basePath the server's address, e.g. http://localhost:8080
     */
    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        // Returns this so that setting the base path can be chained.
        return this;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The query pair for a value; no pair when the value is null.
     */
    public List<Pair> parameterToPair(String name, Object value) {
        // An empty or null name also yields no pair; the value becomes text through
        // String.valueOf, so 5 becomes "5".
        if (name == null || name.isEmpty() || value == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new Pair(name, String.valueOf(value)));
    }

    /**
     * The JSON type when it is among the accepted ones, else all of them; null when there are none.
     */
    public String selectHeaderAccept(String[] accepts) {
        if (accepts.length == 0) {
            return null;
        }
        // The first JSON type wins, so {"text/plain", "application/json"} gives
        // "application/json", while {"text/plain", "text/xml"} gives "text/plain,text/xml".
        for (String accept : accepts) {
            if (isJsonMime(accept)) {
                return accept;
            }
        }
        return String.join(",", accepts);
    }

    /**
     * The JSON type when it is among the given ones, else the first; JSON when there are none.
     */
    public String selectHeaderContentType(String[] contentTypes) {
        if (contentTypes.length == 0) {
            return "application/json";
        }
        for (String contentType : contentTypes) {
            if (isJsonMime(contentType)) {
                return contentType;
            }
        }
        return contentTypes[0];
    }

    private static boolean isJsonMime(String mime) {
        // The value is lowercased first, so "application/json", "APPLICATION/JSON; charset=utf-8"
        // and "application/vnd.api+json" all match, but "text/json" does not.
        return mime != null && mime.toLowerCase().matches("application/(.*\\+)?json(;.*)?");
    }

    public Call buildCall(String path, String method, List<Pair> queryParams, List<Pair> collectionQueryParams, Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames, ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // The path is appended exactly as given, so it needs its own leading slash.
        StringBuilder url = new StringBuilder(basePath).append(path);
        String separator = "?";
        // Both lists must be non-null. The first pair from either list takes '?' and every later
        // pair takes '&'. For example, [("a","x y")] and [("b","1")] give path?a=x%20y&b=1.
        for (List<Pair> params : java.util.Arrays.asList(queryParams, collectionQueryParams)) {
            for (Pair param : params) {
                url.append(separator).append(escape(param.getName())).append('=').append(escape(param.getValue()));
                separator = "&";
            }
        }

        Request.Builder request = new Request.Builder().url(url.toString());
        String contentType = null;
        for (Map.Entry<String, String> header : headerParams.entrySet()) {
            // A Content-Type header, matched in any case, is not sent as a header but becomes the
            // body's media type, which OkHttp sends itself.
            if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                contentType = header.getValue();
            } else {
                request.header(header.getKey(), header.getValue());
            }
        }
        if (contentType == null) {
            contentType = "application/json";
        }

        RequestBody requestBody = null;
        // GET and HEAD get no body, since OkHttp rejects a body for them. Every other method gets
        // one, which may be empty, because OkHttp requires a body for methods such as POST.
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            // Multipart bodies are built from formParams only, so body is ignored in that case.
            if (contentType.startsWith("multipart/form-data")) {
                requestBody = buildMultipart(formParams);
            } else if (body == null) {
                requestBody = RequestBody.create(MediaType.parse(contentType), "");
            } else {
                // The object is serialized with Gson whatever contentType says.
                requestBody = RequestBody.create(MediaType.parse(contentType), json.toJson(body));
            }
        }
        // Wraps the body only when a body exists, so the listener is never called for GET or HEAD.
        if (requestBody != null && progressRequestListener != null) {
            requestBody = new ProgressRequestBody(requestBody, progressRequestListener);
        }
        request.method(method, requestBody);
        return httpClient.newCall(request.build());
    }

    private static RequestBody buildMultipart(Map<String, Object> formParams) {
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, Object> param : formParams.entrySet()) {
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                // The part type is guessed from the file name's extension; a name with no known
                // type falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
            } else {
                multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return multipart.build();
    }

    private static String escape(String text) {
        try {
            // URLEncoder turns spaces into '+'. An existing plus sign has already become %2B, so
            // the replacement only affects spaces: "a b+c" becomes "a%20b%2Bc".
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this branch is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    public <T> ApiResponse<T> execute(Call call, Type returnType) throws ApiException {
        try {
            // Blocks until a response arrives. A transport failure becomes an ApiException with
            // code 0.
            Response response = call.execute();
            T data = handleResponse(response, returnType);
            return new ApiResponse<T>(response.code(), response.headers().toMultimap(), data);
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    public <T> void executeAsync(Call call, final Type returnType, final ApiCallback<T> callback) {
        // The callback runs later, on one of the client's dispatcher threads; a null callback only
        // means the outcome is ignored.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (callback != null) {
                    // No response arrived, so status 0 and null headers are passed along.
                    callback.onFailure(new ApiException(e), 0, null);
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                T result;
                try {
                    // A status or parsing error found by handleResponse is passed to onFailure
                    // together with the response's code and headers.
                    result = handleResponse(response, returnType);
                } catch (ApiException e) {
                    if (callback != null) {
                        callback.onFailure(e, response.code(), response.headers().toMultimap());
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(result, response.code(), response.headers().toMultimap());
                }
            }
        });
    }

    /**
     * The body of a successful response as the return type; an ApiException for any other.
     */
    private <T> T handleResponse(Response response, Type returnType) throws ApiException {
        String body;
        try {
            // The body is read in full before the status check, so an error keeps the server's
            // message; this consumes the body, so it cannot be read again.
            body = response.body().string();
        } catch (IOException e) {
            throw new ApiException(e);
        }
        if (!response.isSuccessful()) {
            throw new ApiException(response.message(), response.code(), response.headers().toMultimap(), body);
        }
        // A null return type or an empty body, as with a 204 reply, yields null data instead of a
        // parse.
        if (returnType == null || body.isEmpty()) {
            return null;
        }
        try {
            return json.fromJson(body, returnType);
        } catch (JsonParseException e) {
            throw new ApiException("Cannot parse the response body: " + e.getMessage(), response.code(), response.headers().toMultimap(), body);
        }
    }
}
