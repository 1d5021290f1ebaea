// Stand-in for Sentry's ReplayRecording (renamed io.sentry.I0_2).
package io.sentry;

public class I0_2 {
}
