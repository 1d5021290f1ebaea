/*
 * Replaces ServiceWorkerController under Robolectric with a lazily created singleton that only
 * records what it is given, so tests can read back the service worker client and settings the app
 * installed. getInstance creates the Controller on first call under the class lock and returns
 * that same object afterwards. The resetter drops it between tests, so each test gets fresh
 * settings and no client.
 */
package ir.ralsato.app;

import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's ServiceWorkerController: Robolectric's WebView has none (getInstance throws), so this one keeps
 * the client and settings the app gives it.
 */
@Implements(ServiceWorkerController.class)
public class ShadowServiceWorkerController {
    private static ServiceWorkerController instance;

    @Implementation
    protected static synchronized ServiceWorkerController getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    @Resetter
    public static synchronized void reset() {
        instance = null;
    }

    public static final class Controller extends ServiceWorkerController {
        public ServiceWorkerClient client;
        /**
         * The same final Settings object is returned on every call, so values the app sets through
         * getServiceWorkerWebSettings can later be read from this field.
         */
        public final Settings settings = new Settings();

        @Override
        public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
            return settings;
        }

        @Override
        public void setServiceWorkerClient(ServiceWorkerClient client) {
            this.client = client;
        }
    }

    public static final class Settings extends ServiceWorkerWebSettings {
        /**
         * Until the app sets them, the getters report -1 (the value of WebSettings.LOAD_DEFAULT)
         * for the cache mode and true for content access; file access and network blocking start
         * false.
         */
        public int cacheMode = -1;
        public boolean allowContentAccess = true;
        public boolean allowFileAccess;
        public boolean blockNetworkLoads;

        @Override
        public void setCacheMode(int mode) {
            cacheMode = mode;
        }

        @Override
        public int getCacheMode() {
            return cacheMode;
        }

        @Override
        public void setAllowContentAccess(boolean allow) {
            allowContentAccess = allow;
        }

        @Override
        public boolean getAllowContentAccess() {
            return allowContentAccess;
        }

        @Override
        public void setAllowFileAccess(boolean allow) {
            allowFileAccess = allow;
        }

        @Override
        public boolean getAllowFileAccess() {
            return allowFileAccess;
        }

        @Override
        public void setBlockNetworkLoads(boolean flag) {
            blockNetworkLoads = flag;
        }

        @Override
        public boolean getBlockNetworkLoads() {
            return blockNetworkLoads;
        }
    }
}
