// Stand-in for Firebase Messaging's minified topic entry: only the members this project calls.
package com.google.firebase.messaging;

public class r_2 {
    public s_2 a;
}
