/*
 * Writes a client report as one JSON object: a formatted timestamp, the discarded-event list, then
 * each key of the optional extra map as its own entry, all inside one begin/end pair on the
 * writer.
 */
package io.sentry.clientreport;

import io.sentry.ILogger;
import io.sentry.k0_2;
import io.sentry.z0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import support.MessageBuilder;

import util.DateUtils;

public final class b_2 implements k0_2 {

  public final Date f;
  public final ArrayList g;
  public HashMap h;

  public b_2(final Date timestamp, final ArrayList discardedEvents) {
    this.f = timestamp;
    this.g = discardedEvents;
  }

  @Override
  public final void serialize(final z0_2 writer, final ILogger logger)
      throws IOException {

    // The writer is cast to the debugmeta c_2 type, so a writer of any other type fails here with
    // ClassCastException before anything is written.
    io.sentry.internal.debugmeta.c_2 jsonObjectWriter = (io.sentry.internal.debugmeta.c_2) writer;
    jsonObjectWriter.p();
    jsonObjectWriter.Q("timestamp");
    jsonObjectWriter.h0(DateUtils.formatTimestamp(f));
    jsonObjectWriter.Q("discarded_events");
    jsonObjectWriter.e0(logger, g);
    // The extra map is optional; when it is null, only the two fixed fields are written.
    if (h != null) {
      for (String key : (Set<String>) h.keySet()) {
        MessageBuilder.writeEntry(h, key, jsonObjectWriter, key, logger);
      }
    }
    jsonObjectWriter.I();
  }
}
