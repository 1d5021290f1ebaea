/*
 * Runs as a started foreground service of location type so capture can go on outside the activity.
 * onStartCommand posts the ongoing notification, then launches the capture loop into a main-thread
 * supervisor scope, with at most one loop at a time. onDestroy cancels that scope and with it the
 * loop. onCreate has to run before the loop starts, since the loop reaches the device through
 * bridgeHost.
 */
package ir.ralsato.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import app.host.BridgeHost;
import app.tracking.ServiceStopCoroutineKt;

import ir.ralsato.app.R;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Keeps location capture running while tracking is on. stopServiceWhenIdle() requests a fix every
 * captureIntervalMs through bridgeHost and stops the service once tracking goes off.
 * lastFailureReason is the capture failure reported last, so a repeated one is not reported again.
 */
public final class LocationTrackingForegroundService extends Service {
    /**
     * The channel is created again on each start from O on; recreating an existing channel keeps
     * its settings, so repeated starts are harmless.
     */
    public static final String CHANNEL_ID = "location_tracking";
    /**
     * startForeground rejects an id of 0, so this must stay nonzero.
     */
    public static final int NOTIFICATION_ID = 1;
    public BridgeHost bridgeHost;
    public String lastFailureReason;
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and the main
     * dispatcher runs the capture loop on the main thread.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob((Job) null).plus(Dispatchers.getMain()));
    public Job captureJob;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.bridgeHost = new BridgeHost(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = buildNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // A second start while the loop runs does not start another one.
        Job job = this.captureJob;
        // A job that has finished, as when the loop returns after tracking goes off, is no longer
        // active, so a later start launches a fresh loop.
        if (job == null || !job.isActive()) {
            this.captureJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ServiceStopCoroutineKt.stopServiceWhenIdle(this, continuation));
        }
        // START_STICKY asks the system to recreate the service after killing it; the intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Cancelling the scope also cancels captureJob, so no capture runs after the service is
        // gone.
        CoroutineScopeKt.cancel(this.scope, (CancellationException) null);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Location tracking", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.drawable.ic_location_tracking)
                .setContentTitle("Location tracking")
                .setContentText("Your location is shared while tracking is on")
                .setOngoing(true)
                .build();
    }
}
