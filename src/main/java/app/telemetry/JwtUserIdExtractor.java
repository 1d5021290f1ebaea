package app.telemetry;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Reads the user id from the payload of the token's JWT (header.payload.signature, base64url JSON). */
public final class JwtUserIdExtractor {
    public static String extractUserId(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            for (String key : new String[]{"user_id", "userId", "sub", "id"}) {
                String value = claims.optString(key, "");
                if (!value.isEmpty()) {
                    return value;
                }
            }
        } catch (Exception e) {
            // Not a JWT: no user id.
        }
        return null;
    }
}
