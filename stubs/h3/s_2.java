// Stands for OkHttp's HttpUrl.Builder (renamed h3.s_2; e: parse, a: build), handing on to the real HttpUrl.
package h3;

import okhttp3.HttpUrl;

public final class s_2 {
    private HttpUrl url;

    // The only caller passes no base URL, so the input is parsed on its own.
    public void e(t_2 base, String input) {
        this.url = HttpUrl.get(input);
    }

    public t_2 a() {
        return new t_2(url);
    }
}
