// Stand-in for Firebase datatransport's LogEventDropped.Reason (renamed C0.c_2).
package C0;

public enum c_2 {
    MESSAGE_TOO_OLD
}
