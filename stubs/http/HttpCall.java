// Stand-in for Retrofit's ExecutorCallbackCall: the call that hands a delegate's results to a callback executor.
package http;

public abstract class HttpCall implements retrofit2.Call {
    /** The delegate call. */
    public retrofit2.Call state;

    @Override
    public abstract retrofit2.Call clone();
}
