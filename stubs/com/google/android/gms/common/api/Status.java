// Stand-in for Google Play services' Status: its status code (0 or below is success).
package com.google.android.gms.common.api;

import gmsapi.ApiResult;

public class Status implements ApiResult {
    public final int c;

    public Status(int c) {
        this.c = c;
    }
}
