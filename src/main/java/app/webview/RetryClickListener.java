package app.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RetryClickListener implements View.OnClickListener {
    public final ConstraintLayout layout;
    public final WebView webView;
    public final MainWebViewClient host;

    public RetryClickListener(MainWebViewClient hostFragment, ConstraintLayout constraintLayout, WebView webView) {
        this.host = hostFragment;
        this.layout = constraintLayout;
        this.webView = webView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Show the layout 2131296511 again, hide this layout and reload the page
        View targetLayout = this.host.activity.findViewById(2131296511);
        ((ConstraintLayout) targetLayout).setVisibility(View.VISIBLE);
        View clickedLayout = this.layout;
        clickedLayout.setVisibility(View.INVISIBLE);
        this.webView.reload();
    }
}
