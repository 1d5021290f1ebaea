package app.tracking

import app.host.BridgeHost
import app.location.SessionHolder
import app.telemetry.LocationCaptureAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay

suspend fun ir.ralsato.app.service.LocationTrackingForegroundService.stopServiceWhenIdle() {
    while (true) {
        // A cancelled job ends the loop without stopping the service
        if (currentCoroutineContext()[Job]?.isActive == false) return
        val tracker = SessionHolder.tracker
        // The only way to reach stopSelf: no active tracker, or tracking switched off.
        if (tracker == null || !(tracker.trackingFlag.value as Boolean)) break
        val interval = tracker.config.captureIntervalMs
        // Request a location update while tracking stays enabled.
        bridgeHost?.requestLocation(BridgeHost.PRIORITY_HIGH_ACCURACY, LocationCaptureAction(tracker, 5, this))
        // Cancellation during this wait throws, so the service is not stopped either.
        delay(interval)
    }
    stopSelf()
}
