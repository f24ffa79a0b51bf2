// Stand-in for Sentry's minified lifecycle owner: a plain type.
package io.sentry.android.core;

public class I_2 {
}
