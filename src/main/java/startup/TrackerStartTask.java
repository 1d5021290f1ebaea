package startup;

import app.location.LocationTracker;

import ir.ralsato.app.MainActivity;

import kotlin.coroutines.Continuation;

/**
 * Collects the tracker's mock-location flag into IntegrityChecker mode 1, which hands each known
 * value to the security gate.
 */
public final class TrackerStartTask extends TrackerSetupTask {
    public TrackerStartTask(Continuation continuation, MainActivity activity, LocationTracker tracker) {
        super(continuation, activity, tracker, 1);
    }
}
