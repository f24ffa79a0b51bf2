// Stand-in for Sentry's minified lifecycle observer: a plain type.
package io.sentry.android.core;

public class H_2 {
}
