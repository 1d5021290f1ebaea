package app.location;

import android.webkit.CookieManager;

import java.util.Iterator;
import java.util.List;

import kotlinbase.SynchronizedLazyImpl;
import kotlinjvm.Intrinsics;

/**
 * Reads the token from the WebView cookie store. The CookieManager is created on first use and
 * then shared.
 */
public abstract class AuthCookies {
    public static final SynchronizedLazyImpl cookieManager = new SynchronizedLazyImpl(ApiClientFactory.cookieManagerFactory);

    public static String getToken() {
        Object value = cookieManager.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        String cookie = ((CookieManager) value).getCookie("https://courier.example");
        if (cookie == null) {
            return null;
        }
        // The cookie string is split on ";" and each entry on "=". For "a=1; token=xyz" this
        // returns "xyz". Entries that don't split into exactly two parts are skipped, and a
        // missing token gives null.
        Iterator iterator = Y2.f_2.S0(cookie, new String[]{";"}, 0, 6).iterator();
        while (iterator.hasNext()) {
            List parts = Y2.f_2.S0((String) iterator.next(), new String[]{"="}, 0, 6);
            if (parts.size() == 2 && Intrinsics.areEqual(Y2.f_2.X0((String) parts.get(0)).toString(), "token")) {
                return Y2.f_2.X0((String) parts.get(1)).toString();
            }
        }
        return null;
    }
}
