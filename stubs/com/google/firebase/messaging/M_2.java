// Stand-in for Firebase Messaging's minified intent timeout: only the members this project calls.
package com.google.firebase.messaging;

import android.content.Intent;

public class M_2 {
    public Intent a;
    public final Completion b = new Completion();

    public static class Completion {
        public Object result;
        public boolean done;

        public void d(Object result) {
            this.result = result;
            done = true;
        }
    }
}
