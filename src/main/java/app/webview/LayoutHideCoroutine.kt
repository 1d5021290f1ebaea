/*
 * Suspends for two seconds, then removes the given layout from view and layout.
 */
package app.webview

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import kotlinx.coroutines.delay

internal suspend fun hideLayoutAfterDelay(constraintLayout: ConstraintLayout) {
    delay(2000L)
    // No dispatcher switch happens here, so callers must run this on the main thread.
    constraintLayout.visibility = View.GONE
}
