// Stands for a renamed library holder of the context a broadcast binding registers with.
package compat;

import android.content.Context;

public class ReceiverHost {
    public Context context;
}
