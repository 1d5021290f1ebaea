package ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.security.SecurityGate;

import ir.ralsato.app.MainActivity;

/** Click listeners merged into one class; {@code kind} selects the body. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object captured;

    public ClickHandler(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                // The testupdate button reloads the page, so an updated web app is loaded.
                ((MainActivity) this.captured).myWebView.reload();
                return;
            default:
                // The lock's button opens the developer options, where they and the mock location
                // app are turned off; the gate is checked again when the app resumes.
                SecurityGate gate = (SecurityGate) this.captured;
                gate.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                return;
        }
    }
}
