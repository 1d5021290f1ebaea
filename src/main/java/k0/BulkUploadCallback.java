package k0;

import app.location.LocationTracker;

import buffer.LocationBufferEntry;

import ir.ralsato.app.data.BulkLocationBody;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.IntRef;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of one bulk upload. A successful response removes the uploaded rows from the buffer. A
 * failed call or an error response sends the same body again until retryMax attempts have been
 * made; the attempt counter is shared by all of them.
 */
public final class BulkUploadCallback implements Callback {
    public final int retryMax;
    public final IntRef attempt;
    public final BulkLocationBody body;
    public final String token;
    public final ArrayList<LocationBufferEntry> rows;
    public final LocationTracker tracker;

    public BulkUploadCallback(int retryMax, IntRef attempt, BulkLocationBody body, String token, ArrayList<LocationBufferEntry> rows, LocationTracker tracker) {
        this.retryMax = retryMax;
        this.attempt = attempt;
        this.body = body;
        this.token = token;
        this.rows = rows;
        this.tracker = tracker;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            retry();
            return;
        }
        ArrayList<Long> ids = new ArrayList<>(rows.size());
        for (LocationBufferEntry row : rows) {
            ids.add(row.id);
        }
        tracker.repository.dao.deleteByIds(ids);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        retry();
    }

    public final void retry() {
        if (attempt.element < retryMax) {
            LocationTracker.uploadChunk(retryMax, attempt, body, token, rows, tracker);
        }
    }
}
