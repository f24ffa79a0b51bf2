// Stand-in for Firebase Messaging's minified FirebaseMessaging: only the members this project calls.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    /** How often m() was called. */
    public int calls;

    public void m() {
        calls++;
    }
}
