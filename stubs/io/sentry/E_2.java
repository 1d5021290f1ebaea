// Stands for Sentry's Scopes (renamed io.sentry.E_2); only passed along by the replay code.
package io.sentry;

public class E_2 {
}
