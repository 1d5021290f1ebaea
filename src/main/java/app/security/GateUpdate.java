package app.security;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One change to the gate's state, selected by kind: 0 a mock location seen or gone, 1 blocking on
 * developer options set, 2 blocking on mock locations set.
 */
public final class GateUpdate extends Lambda implements Function0 {
    public final SecurityGate gate;
    public final boolean value;
    public final int kind;

    public GateUpdate(SecurityGate gate, boolean value, int kind) {
        super(0);
        this.gate = gate;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.gate.mockLocationDetected = this.value;
                break;
            case 1:
                this.gate.blockOnDeveloperOptions = this.value;
                break;
            default:
                this.gate.blockOnMockLocation = this.value;
                break;
        }
        return Unit.INSTANCE;
    }
}
