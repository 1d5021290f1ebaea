package app.location

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay

suspend fun LocationTracker.pollSession() {
    // Initial delay before the first poll
    if (currentCoroutineContext()[Job]?.isActive == false) return
    delay(config.syncIntervalMs)
    do {
        // Flush pending records while tracking is enabled and the network is available
        if (trackingFlag.value as Boolean) {
            val token = AuthCookies.getToken()
            // An empty queue, missing token or lost network skips this pass without ending the
            // loop.
            if (token != null && isNetworkAvailable() && repository.countBuffered() > 0) {
                flushIfEnabled(token)
            }
        }
        // Only cancellation ends polling; a disabled flag keeps it waiting.
        if (currentCoroutineContext()[Job]?.isActive == false) break
        delay(config.syncIntervalMs)
    } while (true)
}
