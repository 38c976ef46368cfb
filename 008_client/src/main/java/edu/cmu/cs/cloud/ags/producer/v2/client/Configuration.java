package edu.cmu.cs.cloud.ags.producer.v2.client;

/**
 * Holds the client that the APIs use when none is given.
 */
public class Configuration {
    private static ApiClient defaultApiClient = new ApiClient();

    public static ApiClient getDefaultApiClient() {
        return defaultApiClient;
    }
}
