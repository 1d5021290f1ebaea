/*
 * Three permission states as plain constants, with no fields or behavior.
 */
package app.webview;

public enum PermissionState {
    NOT_GRANTED,
    GRANTED,
    BLOCKED
}
