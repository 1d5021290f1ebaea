/*
 * Finds the value of the cookie named token among the cookies stored for one fixed site, using the
 * CookieManager obtained lazily from ApiClientFactory.
 */
package app.location;

import android.webkit.CookieManager;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AuthCookies {
    public static final Lazy cookieManager = LazyKt.lazy(ApiClientFactory.cookieManagerFactory);

    /**
     * Splits the cookie string on ";" and each pair on "="; for "a=1; token=xyz" the second pair
     * trims to "token" and "xyz" is returned. A pair holding more than one "=" splits into three
     * parts and is skipped, and no stored cookie or no matching name returns null.
     */
    public static String getToken() {
        Object value = cookieManager.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        String cookie = ((CookieManager) value).getCookie("https://courier.example");
        if (cookie == null) {
            return null;
        }
        Iterator iterator = StringsKt.split(cookie, new String[]{";"}, false, 0).iterator();
        while (iterator.hasNext()) {
            List parts = StringsKt.split((String) iterator.next(), new String[]{"="}, false, 0);
            if (parts.size() == 2 && Intrinsics.areEqual(StringsKt.trim((CharSequence) parts.get(0)).toString(), "token")) {
                return StringsKt.trim((CharSequence) parts.get(1)).toString();
            }
        }
        return null;
    }
}
