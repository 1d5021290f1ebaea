// Stands for the InvocationHandler of Retrofit.create (renamed x3.P_2): hands each call on to the service the real
// Retrofit builds for the same interface.
package x3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class P_2 implements InvocationHandler {
    public final E0.d retrofit;
    private Object service;

    public P_2(E0.d retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        synchronized (this) {
            if (service == null) {
                service = retrofit.retrofit.create(method.getDeclaringClass());
            }
        }
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
