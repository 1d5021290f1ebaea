// Stand-in for Sentry's fragment lifecycle integration (renamed io.sentry.android.fragment.d).
package io.sentry.android.fragment;

public class d {
}
