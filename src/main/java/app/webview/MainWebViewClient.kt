package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import io.sentry.Sentry

import ir.ralsato.app.MainActivity
import ir.ralsato.app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainWebViewClient(@JvmField val activity: MainActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        var loadingLayout = activity.findViewById<ConstraintLayout>(R.id.layout_loading)

        // Each page finish starts its own 2000 ms timer in a fresh scope, and a later finish does
        // not cancel an earlier one.
        val scope = CoroutineScope(Dispatchers.Main)

        // Hide the loading overlay shortly after the page has finished loading
        scope.launch {
            hideLayoutAfterDelay(loadingLayout)
        }

    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        val url = request.url.toString()

        // Only errors for URLs containing this host string get the overlay, and only on API 23+,
        // where errorCode and getDescription exist.
        if (url.contains("https://app.courier.example") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // errorCode is one of WebViewClient's ERROR_* load errors (all negative), never an HTTP status.
            if (error.errorCode < 0) {

                var textViewError = activity.findViewById<TextView>(R.id.text_view_error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textViewError.text = error.getDescription().toString()
                }

                var errorLayout = activity.findViewById<ConstraintLayout>(R.id.layout_error)
                errorLayout.visibility = View.VISIBLE

                var buttonRetry = activity.findViewById<Button>(R.id.button_retry)

                // Each qualifying error replaces the listener. Retry hides the overlay before
                // reloading, so the overlay shows again only on a new qualifying error.
                buttonRetry.setOnClickListener {
                    errorLayout.visibility = View.GONE
                    view.reload()
                }

            }
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // The WebView renderer is gone; handle it here instead of letting the app crash.
        // didCrash() tells whether the renderer crashed or was killed by the system.
        val didCrash = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail.didCrash()
        // Below API 26 didCrash is always false, so a crash and a system kill look alike there.
        Log.w("MyWebViewClient", "WebView render process gone (didCrash=$didCrash). Recreating the activity.")
        // Report the event to Sentry
        Sentry.captureMessage("WebView render process gone (didCrash=$didCrash)")
        // This WebView can't be used again: remove and destroy it, then recreate the activity, which
        // builds a new WebView and loads the page again.
        (view.parent as? ViewGroup)?.removeView(view)
        view.destroy()
        activity.recreate()
        // Returning true tells the system the app handled the renderer loss, so the app process is not killed.

        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Prefix checks are case-sensitive, and any other scheme falls through to the WebView.
        val url = request.url.toString()

        // Handle phone links
        if (url.startsWith("tel:")) {
            // ACTION_DIAL only fills in the dialer, and the user still places the call.
            val intent = Intent(Intent.ACTION_DIAL, request.url)
            try { activity.startActivity(intent) } catch (e: ActivityNotFoundException) { /* no app opens this link */ }
            return true // Tell WebView we've handled the URL
        }

        // Handle map links (e.g., geo:)
        if (url.startsWith("geo:")) {
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            try { activity.startActivity(intent) } catch (e: ActivityNotFoundException) { /* no app opens this link */ }
            return true
        }

        // Handle SMS links
        if (url.startsWith("sms:")) {
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            try { activity.startActivity(intent) } catch (e: ActivityNotFoundException) { /* no app opens this link */ }
            return true
        }

        // If it's a normal web link (http, https), let the WebView handle it
        return false
    }
}
