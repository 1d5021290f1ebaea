/*
 * Turns a callback result into a response string and sends it through bridge to the web page under
 * requestId; kind picks how the result is read.
 */
package app.webview;

import android.net.Uri;

import app.location.LocationResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke answers under the same requestId fixed at construction, and every kind returns Unit.
 */
public final class ResultCallback extends Lambda implements Function1 {
    public final int kind;
    public final WebBridge bridge;
    public final String requestId;

    /**
     * super(1) sets the arity to the single argument Function1 takes.
     */
    public ResultCallback(WebBridge bridge, String requestId, int kind) {
        super(1);
        this.kind = kind;
        this.bridge = bridge;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Kind 0: only the first Uri is reported, always as image/jpeg; a null or empty
                // array is reported as a cancelled or failed capture.
                Uri[] uris = (Uri[]) obj;
                WebBridge bridge = this.bridge;
                String response;
                if (uris != null && uris.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("uri: '");
                    sb.append(uris[0]);
                    sb.append("', mimeType: 'image/jpeg', status: 'captured'");
                    response = WebBridge.buildResponse("success", sb.toString());
                } else {
                    response = WebBridge.buildResponse("error", "message: 'Camera capture cancelled or failed'");
                }
                bridge.runOnWebView(this.requestId, response);
                break;
            case 1:
                // Kind 1 formats a LocationResult with formatLocationResult; a null state fails
                // the check before anything is sent.
                LocationResult state = (LocationResult) obj;
                Intrinsics.checkNotNullParameter(state, "state");
                WebBridge bridge2 = this.bridge;
                bridge2.runOnWebView(this.requestId, WebBridge.formatLocationResult(bridge2, state));
                break;
            default:
                // Same as kind 1, so every kind other than 0 and 1 behaves like kind 1.
                LocationResult state2 = (LocationResult) obj;
                Intrinsics.checkNotNullParameter(state2, "state");
                WebBridge bridge3 = this.bridge;
                bridge3.runOnWebView(this.requestId, WebBridge.formatLocationResult(bridge3, state2));

                break;
        }
        return Unit.INSTANCE;
    }
}
