// Stand-in for Firebase Messaging's minified topic subscriber: only the members this project calls.
package com.google.firebase.messaging;

public class s_2 {
    /** What b() answers; set by the caller. */
    public boolean enabled;
    public FirebaseMessaging e;

    public boolean b() {
        return enabled;
    }
}
