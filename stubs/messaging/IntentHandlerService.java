// Stand-in for Firebase messaging's EnhancedIntentService: logs the intents it receives.
package messaging;

import android.content.Intent;
import android.util.Log;

public class IntentHandlerService {
    public void handleIntent(Intent intent) {
        Log.d("FirebaseMessaging", "intent " + intent);
    }
}
