// Stand-in for Google sign-in's GoogleSignInOptions: parses the saved JSON, keeping the last parsed.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    public static GoogleSignInOptions last;
    public final JSONObject json;

    private GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    public static GoogleSignInOptions b(String json) throws JSONException {
        last = new GoogleSignInOptions(new JSONObject(json));
        return last;
    }
}
