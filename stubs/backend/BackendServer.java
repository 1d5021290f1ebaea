// Stands for the backend that takes the bulk location uploads: a small HTTP server on 127.0.0.1 that answers every
// request with 200 and prints each body it receives. start() points the app's HTTP client at it through the
// system property ralsato.backend.url (read by the Retrofit stand-in E0.d); the app's own URL stays as it is.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    public static final String URL_PROPERTY = "ralsato.backend.url";

    public final HttpServer server;
    /** Every request body received, in order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString(StandardCharsets.UTF_8);
            }
            bodies.add(body);
            System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " Authorization=" + exchange.getRequestHeaders().getFirst("Authorization") + " " + body);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** Starts the server and points the app's HTTP client at it. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        System.setProperty(URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        System.clearProperty(URL_PROPERTY);
        server.stop(0);
    }
}
