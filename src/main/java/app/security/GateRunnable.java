package app.security;

/** Applies a GateUpdate on the gate's handler, then checks the gate again. */
public final class GateRunnable implements Runnable {
    public final SecurityGate gate;
    public final GateUpdate update;

    public GateRunnable(SecurityGate gate, GateUpdate update) {
        this.gate = gate;
        this.update = update;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.update.invoke();
        this.gate.check();
    }
}
