/*
 * Service worker client that never intercepts requests, so the WebView loads each service worker
 * request normally.
 */
package splash;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public final class EmptyServiceWorkerClient extends ServiceWorkerClient {
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return null;
    }
}
