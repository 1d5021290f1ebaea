/*
 * Click handler for a retry control: it swaps the error layout for a view of the client's activity
 * and reloads the given web view.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RetryClickListener implements View.OnClickListener {
    public final ConstraintLayout errorLayout;
    public final WebView webView;
    public final MainWebViewClient client;

    public RetryClickListener(MainWebViewClient client, ConstraintLayout errorLayout, WebView webView) {
        this.client = client;
        this.errorLayout = errorLayout;
        this.webView = webView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Show the loading overlay (layout_loading, 2131296511) again, hide the error overlay and reload the page
        this.client.activity.findViewById(2131296511).setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the error layout's space in the ConstraintLayout, so
        // constraints tied to it stay put.
        this.errorLayout.setVisibility(View.INVISIBLE);

        this.webView.reload();
    }
}
