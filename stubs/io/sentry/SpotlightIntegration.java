// Stands for Sentry's SpotlightIntegration (options f, logger g, connection helpers l and a).
package io.sentry;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpotlightIntegration {
    public A1_2 f;
    public ILogger g;

    public static HttpURLConnection l(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    public static void a(HttpURLConnection connection) {
        connection.disconnect();
    }
}
