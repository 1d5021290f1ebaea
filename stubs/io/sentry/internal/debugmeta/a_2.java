// Stands for Sentry's IDebugMetaLoader (k: load the debug-meta properties).
package io.sentry.internal.debugmeta;

import java.util.List;

public interface a_2 {
    List k();
}
