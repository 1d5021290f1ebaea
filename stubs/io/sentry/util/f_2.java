// Stands for Sentry's Platform helper (a: running on an emulator).
package io.sentry.util;

public final class f_2 {
    public static boolean a;
}
