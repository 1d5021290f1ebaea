// Stands for OkHttp's OkHttpClient (renamed h3.z_2); it is the real client.
package h3;

import okhttp3.OkHttpClient;

public class z_2 extends OkHttpClient {
}
