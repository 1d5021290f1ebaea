package app.location;

import okhttp3.OkHttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The shared HTTP client and the LocationApi client, built on first use.
 */
public abstract class ApiClients {
    public static final OkHttpClient httpClient = new OkHttpClient();
    public static final Lazy locationApi = LazyKt.lazy(ApiClientFactory.apiClientFactory);
}
