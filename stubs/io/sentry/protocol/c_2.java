// Stand-in for Sentry's minified contexts: a plain type.
package io.sentry.protocol;

public class c_2 {
}
