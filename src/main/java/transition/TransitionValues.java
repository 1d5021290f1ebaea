/*
 * Holds one view's captured property values, keyed by name, together with the transitions that
 * target the view.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public final View view;
    public final ArrayList targetedTransitions = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {

            TransitionValues otherValues = (TransitionValues) obj;
            // The view is compared by reference and the values by map equality.
            // targetedTransitions plays no part in equality.
            if (this.view == otherValues.view && this.values.equals(otherValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Follows the same fields as equals, so equal instances hash alike.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override
    public final String toString() {
        String str = ("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n") + "    view = " + this.view + "\n";
        // No newline follows the values label, so the first key is printed on the same line.
        String result = Intrinsics.stringPlus(str, "    values:");
        Iterator iterator = this.values.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            result = (((result + "    ") + key) + ": ") + this.values.get(key) + "\n";
        }
        return result;
    }
}
