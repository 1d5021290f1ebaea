/*
 * Contract for recording discarded items by reason and category, singly, by count, per envelope or
 * event.
 */
package io.sentry.clientreport;

import io.sentry.d1;
import io.sentry.h_2;
import io.sentry.i1_2;

public interface f_2 {

  void e(d reason, h_2 category);

  void h(d reason, h_2 category, long count);

  i1_2 b(i1_2 envelope);

  void m(d reason, i1_2 envelope);

  void n(d reason, d1 event);
}
