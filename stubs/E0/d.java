// Stands for a renamed merged library class (E0.d); here the saved-state holder androidx.lifecycle.O_2 reads (k: its provider).
// Also Retrofit as ApiClientFactory builds it: the constructor hands the pieces on to the real Retrofit. While the system
// property ralsato.backend.url is set (a run's stand-in backend), each request goes to that scheme, host and port.
package E0;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class d {
    public Object k;
    public Retrofit retrofit;

    public d() {
    }

    public d(OkHttpClient client, HttpUrl baseUrl, List converterFactories, List callAdapterFactories, P0.l_2 callbackExecutor) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client.newBuilder().addInterceptor(chain -> {
                    Request request = chain.request();
                    String override = System.getProperty("ralsato.backend.url");
                    if (override != null) {
                        HttpUrl target = HttpUrl.get(override);
                        request = request.newBuilder()
                                .url(request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                                .build();
                    }
                    return chain.proceed(request);
                }).build())
                .baseUrl(baseUrl)
                .callbackExecutor(callbackExecutor);
        for (Object factory : converterFactories) {
            if (factory instanceof Converter.Factory) {
                builder.addConverterFactory((Converter.Factory) factory);
            }
        }
        this.retrofit = builder.build();
    }
}
