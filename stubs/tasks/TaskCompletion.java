// Stand-in for Play services tasks' TaskCompletionSource, as BridgeTask names it.
package tasks;

public class TaskCompletion {
    public void setResult(Object result) {
    }
}
