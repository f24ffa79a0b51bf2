// Stand-in for Firebase Messaging's minified node pool: only the members this project calls.
package com.google.firebase.messaging;

public class w_2 {
    public Object d;
    public Object c;
    public Object e;
    public int a;
    public int b;
}
