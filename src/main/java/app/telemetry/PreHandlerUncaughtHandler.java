/*
 * Coroutine exception handler that passes each exception to the thread's uncaught-exception
 * pre-handler, found by reflection on Thread.getUncaughtExceptionPreHandler. The reflective lookup
 * result is cached in a volatile field. On other API levels, or when no usable handler is found,
 * the exception is not forwarded.
 */
package app.telemetry;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Forwards uncaught exceptions to the thread pre-handler on API 26-27. */
public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {
    /**
     * After the first lookup this holds a Method or null. Null is a valid cached result meaning
     * "unavailable", so the instance itself serves as the not-yet-looked-up marker.
     */
    private volatile Object preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
    }


    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        Method preHandlerMethod;
        Thread.UncaughtExceptionHandler handler;

        // Only API levels 26 and 27 are handled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        // The field holds this object until the method lookup has been done once.
        Object obj = this.preHandler;
        if (obj != this) {
            preHandlerMethod = (Method) obj;
        } else {

            try {
                preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                boolean isPublic = Modifier.isPublic(preHandlerMethod.getModifiers());
                boolean isStatic = Modifier.isStatic(preHandlerMethod.getModifiers());
                // The method is invoked below with no receiver, so a method that is not both
                // public and static is treated as absent.
                if (!isPublic || !isStatic) {
                    preHandlerMethod = null;
                }
            } catch (Throwable unused) {
                preHandlerMethod = null;
            }
            this.preHandler = preHandlerMethod;
        }

        if (preHandlerMethod != null) {
            Object result;
            try {
                // Called with a null receiver because the method is static.
                result = preHandlerMethod.invoke(null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Reflection failures surface as an unchecked exception thrown from this handler.
                throw new RuntimeException(e);
            }
            // A null or otherwise unusable result leaves handler null, and nothing is forwarded.
            handler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
        } else {
            handler = null;
        }

        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
