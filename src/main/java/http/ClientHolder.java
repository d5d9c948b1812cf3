/*
 * Shares one OkHttp client across the app. It starts as a plain client, and once setClient
 * replaces it, every later getClient call returns the new one.
 */
package http;

import okhttp3.OkHttpClient;

/**
 * Holds the app's OkHttp client, built in Application.onCreate; the request helpers send through it.
 */
public final class ClientHolder {
    private static OkHttpClient client = new OkHttpClient();

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
