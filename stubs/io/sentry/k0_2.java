// Stands for Sentry's JsonSerializable.
package io.sentry;

import java.io.IOException;

public interface k0_2 {
    void serialize(z0_2 writer, ILogger logger) throws IOException;
}
