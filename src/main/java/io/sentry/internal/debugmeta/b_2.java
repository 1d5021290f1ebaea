/*
 * Shared instance whose k() always returns null rather than a list.
 */
package io.sentry.internal.debugmeta;

import java.util.List;

public final class b_2 implements a_2 {

  public static final b_2 f = new b_2();

  public b_2() {}

  @Override
  public final List k() {
    return null;
  }
}
