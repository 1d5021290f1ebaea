// Stands for a renamed Sentry helper that writes one unknown-map entry as a name and a value.
package support;

import io.sentry.ILogger;
import io.sentry.internal.debugmeta.c_2;

import java.util.Map;

public final class MessageBuilder {
    public static void writeEntry(Map map, String key, c_2 writer, String name, ILogger logger) {
        writer.Q(name);
        writer.e0(logger, map.get(key));
    }
}
