// Stands for Sentry's ObjectWriter.
package io.sentry;

public interface z0_2 {
}
