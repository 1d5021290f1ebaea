package app.location;

import h3.z_2;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The shared HTTP client and the LocationApi client, built on first use.
 */
public abstract class ApiClients {
    public static final z_2 httpClient = new z_2();
    public static final Lazy locationApi = LazyKt.lazy(ApiClientFactory.apiClientFactory);
}
