/*
 * Builds, once at class load, an array indexed by console message level ordinal that gives TIP,
 * LOG, WARNING, ERROR and DEBUG the case numbers 1 to 5.
 */
package app.webview;

import android.webkit.ConsoleMessage;

/**
 * Switch table mapping each {@link ConsoleMessage.MessageLevel} to a case index.
 */

public abstract class MessageLevelMap {
    public static final int[] CASE_INDEX_BY_LEVEL;

    static {
        int[] levels = new int[ConsoleMessage.MessageLevel.values().length];
        // Each level is set in its own try block, so a level missing at runtime only leaves its
        // slot at 0.
        try {
            levels[ConsoleMessage.MessageLevel.TIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        CASE_INDEX_BY_LEVEL = levels;
    }
}
