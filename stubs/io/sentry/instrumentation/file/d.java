// Stand-in for Sentry's SentryFileInputStream (renamed io.sentry.instrumentation.file.d): reads through the stream it wraps.
package io.sentry.instrumentation.file;

import java.io.FileInputStream;
import java.io.IOException;

public final class d extends FileInputStream {
    private final FileInputStream delegate;

    public d(FileInputStream delegate) throws IOException {
        super(delegate.getFD());
        this.delegate = delegate;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return delegate.read(b);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
