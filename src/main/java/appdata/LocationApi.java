package appdata;

import ir.ralsato.app.data.BulkLocationBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The backend's bulk upload of buffered locations; the token from the login cookie authorizes it.
 */
public interface LocationApi {
    @POST("locations/bulk")
    Call<Void> postBulkLocations(@Header("Authorization") String token, @Body BulkLocationBody body);
}
