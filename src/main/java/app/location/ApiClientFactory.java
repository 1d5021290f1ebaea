/*
 * Provides two lazy initializers through one Function0 class, chosen by kind. Kind 0 returns the
 * process-wide CookieManager with cookie acceptance switched on, and AuthCookies holds that result
 * in a Lazy. Any other kind builds a client object around the shared ApiClients.httpClient with
 * Gson conversion, checks that LocationApi is an interface with no generic interface in its
 * hierarchy, and returns a dynamic proxy that implements it. In that branch every invoke builds a
 * new client and proxy, so a single instance depends on the caller keeping the result in a Lazy.
 */
package app.location;

import android.webkit.CookieManager;

import appdata.LocationApi;

import com.google.gson.Gson;


import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import x3.J_2;
import x3.P_2;

public final class ApiClientFactory extends Lambda implements Function0 {
    /**
     * Kind 0 selects the cookie manager branch of invoke.
     */
    public static final ApiClientFactory cookieManagerFactory = new ApiClientFactory(0, 0);
    /**
     * Any kind other than 0 falls to the default branch and builds the LocationApi proxy.
     */
    public static final ApiClientFactory apiClientFactory = new ApiClientFactory(0, 1);
    /**
     * Chooses the branch in invoke; only the value 0 is handled separately.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CookieManager cookieManager = CookieManager.getInstance();
                // Turning on cookie acceptance lets the WebView cookie store keep cookies such as
                // the token that AuthCookies.getToken looks up.
                cookieManager.setAcceptCookie(true);
                return cookieManager;
            default:
                ArrayList converterFactories = new ArrayList();
                ArrayList callAdapterFactories = new ArrayList();
                HttpUrl baseUrl = HttpUrl.get("https://backend.example/api/");
                List<String> pathSegments = baseUrl.pathSegments();
                // A path of "/api/" splits into the segments "api" and "", so the last segment is
                // empty and the check passes; "/api" would yield only "api" and throw here, before
                // any client is built.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                Gson gson = new Gson();
                converterFactories.add(GsonConverterFactory.create(gson));
                OkHttpClient client = ApiClients.httpClient;
                Objects.requireNonNull(client, "client == null");
                P0.l_2 platform = J_2.a;
                x3.a_2 builtInFactories = J_2.c;
                ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
                List defaultCallAdapterFactories = builtInFactories.a(platform);
                allCallAdapterFactories.addAll(defaultCallAdapterFactories);
                List defaultConverterFactories = builtInFactories.b();
                // The list is sized to its exact final count and ordered with x3.b_2(0) first,
                // then the Gson factory, then the defaults from builtInFactories.b().
                ArrayList converters = new ArrayList(converterFactories.size() + 1 + defaultConverterFactories.size());
                converters.add(new x3.b_2(0));
                converters.addAll(converterFactories);
                converters.addAll(defaultConverterFactories);
                List unmodifiableConverters = Collections.unmodifiableList(converters);
                List unmodifiableCallAdapters = Collections.unmodifiableList(allCallAdapterFactories);
                defaultCallAdapterFactories.size();
                E0.d retrofit = new E0.d(client, baseUrl, unmodifiableConverters, unmodifiableCallAdapters, platform);
                Class service = LocationApi.class;
                // java.lang.reflect.Proxy can only implement interfaces, so a class is rejected
                // before any proxy is made.
                if (service.isInterface()) {
                    ArrayDeque<Class<?>> interfacesToCheck = new ArrayDeque<>(1);
                    interfacesToCheck.add(service);
                    // Breadth-first walk over LocationApi and every interface it extends; the loop
                    // ends only by returning the proxy once the queue is empty or by throwing.
                    while (true) {
                        if (interfacesToCheck.isEmpty()) {
                            // Reached only after every interface in the hierarchy has passed the
                            // type-parameter check; calls on the proxy go to the P_2 handler built
                            // around retrofit.
                            return (LocationApi) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new P_2(retrofit));
                        }
                        Class<?> candidate = interfacesToCheck.removeFirst();
                        // A generic interface anywhere in the hierarchy is rejected, and when it
                        // is a parent rather than LocationApi itself the message also names
                        // LocationApi.
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                            sb.append(candidate.getName());
                            if (candidate != service) {
                                sb.append(" which is an interface of ");
                                sb.append(service.getName());
                            }
                            throw new IllegalArgumentException(sb.toString());
                        }
                        Collections.addAll(interfacesToCheck, candidate.getInterfaces());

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
