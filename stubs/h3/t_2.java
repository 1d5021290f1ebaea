// Stands for OkHttp's HttpUrl (renamed h3.t_2; f: its path segments), holding the real parsed URL.
package h3;

import java.util.ArrayList;

import okhttp3.HttpUrl;

public final class t_2 {
    public final HttpUrl url;
    public final ArrayList f;

    public t_2(HttpUrl url) {
        this.url = url;
        this.f = new ArrayList(url.pathSegments());
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
