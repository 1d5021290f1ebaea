// Stands for Sentry's DateUtils (formatTimestamp: ISO-8601 UTC text of a date).
package util;

import java.util.Date;

public final class DateUtils {
    public static String formatTimestamp(Date date) {
        return date.toInstant().toString();
    }
}
