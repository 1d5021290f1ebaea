/*
 * Immutable pair of a reason string and a category string whose equals and hashCode both use both
 * fields, so equal pairs collapse to one hash-map key.
 */
package io.sentry.clientreport;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 {

  public final String a;
  public final String b;

  public c_2(final String reason, final String category) {
    this.a = reason;
    this.b = category;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;

    if (!(o instanceof c_2)) return false;

    final c_2 that = (c_2) o;
    return Intrinsics.areEqual(a, that.a)
        && Intrinsics.areEqual(b, that.b);
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode over the same two fields keeps hashCode consistent with equals; null fields
    // hash as zero.
    return Arrays.hashCode(new Object[] {a, b});
  }
}
