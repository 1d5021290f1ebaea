package app.location;

import android.webkit.CookieManager;

import appdata.LocationApi;

import com.google.gson.Gson;

import h3.s_2;
import h3.t_2;
import h3.z_2;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import x3.J_2;
import x3.P_2;

/**
 * One Function0 class backs two lazy holders, chosen by kind: 0 builds the WebView cookie manager,
 * and any other value builds the LocationApi client.
 */
public final class ApiClientFactory extends Lambda implements Function0 {
    public static final ApiClientFactory cookieManagerFactory = new ApiClientFactory(0, 0);
    public static final ApiClientFactory apiClientFactory = new ApiClientFactory(0, 1);
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CookieManager cookieManager = CookieManager.getInstance();
                // Cookie acceptance is switched on every time this runs. The lazy holder in
                // AuthCookies runs it only once.
                cookieManager.setAcceptCookie(true);
                return cookieManager;
            default:
                ArrayList converterFactories = new ArrayList();
                ArrayList callAdapterFactories = new ArrayList();
                s_2 urlBuilder = new s_2();
                urlBuilder.e(null, "https://backend.example/api/");
                t_2 baseUrl = urlBuilder.a();
                ArrayList pathSegments = baseUrl.f;
                // The last path segment must be empty, so the URL must end in "/". For example,
                // ".../api/" gives segments [api, ""], while ".../api" would throw here.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                Gson gson = new Gson();
                converterFactories.add(new y3.a_2(gson));
                z_2 client = ApiClients.httpClient;
                Objects.requireNonNull(client, "client == null");
                P0.l_2 platform = J_2.a;
                x3.a_2 builtInFactories = J_2.c;
                // Call adapters are ordered with any caller-supplied ones first and the platform
                // defaults after them.
                ArrayList callAdapterFactories2 = new ArrayList(callAdapterFactories);
                List defaultCallAdapterFactories = builtInFactories.a(platform);
                callAdapterFactories2.addAll(defaultCallAdapterFactories);
                List defaultConverterFactories = builtInFactories.b();
                // Converters are consulted in list order: the built-in one first, then the gson
                // one, then the platform defaults. The capacity is exactly that sum.
                ArrayList arrayList = new ArrayList(converterFactories.size() + 1 + defaultConverterFactories.size());
                arrayList.add(new x3.b_2(0));
                arrayList.addAll(converterFactories);
                arrayList.addAll(defaultConverterFactories);
                List unmodifiableConverters = Collections.unmodifiableList(arrayList);
                List unmodifiableCallAdapters = Collections.unmodifiableList(callAdapterFactories2);
                defaultCallAdapterFactories.size();
                E0.d retrofit = new E0.d(client, baseUrl, unmodifiableConverters, unmodifiableCallAdapters, platform);
                Class cls = LocationApi.class;
                // A java.lang.reflect.Proxy can only implement interfaces, so anything else is
                // rejected before the proxy is built.
                if (cls.isInterface()) {
                    ArrayDeque<Class<?>> arrayDeque = new ArrayDeque<>(1);
                    arrayDeque.add(cls);
                    // This is a breadth-first walk over LocationApi and all of its
                    // super-interfaces. Any generic interface in the hierarchy stops the build
                    // with an exception.
                    while (true) {
                        if (arrayDeque.isEmpty()) {
                            // The queue empties only after every interface in the hierarchy has
                            // passed the type-parameter check.
                            return (LocationApi) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new P_2(retrofit));
                        }
                        Class<?> firstElement = arrayDeque.removeFirst();
                        if (firstElement.getTypeParameters().length != 0) {
                            StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                            sb.append(firstElement.getName());
                            if (firstElement != cls) {
                                sb.append(" which is an interface of ");
                                sb.append(cls.getName());
                            }
                            throw new IllegalArgumentException(sb.toString());
                        }
                        Collections.addAll(arrayDeque, firstElement.getInterfaces());
                    }
                } else {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
        }
    }

    public ApiClientFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }
}
