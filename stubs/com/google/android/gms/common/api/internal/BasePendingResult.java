// Stand-in for Google Play services' BasePendingResult: keeps its client and result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import gmsapi.ApiClientHandle;
import gmsapi.ApiResult;

public abstract class BasePendingResult {
    public final ApiClientHandle client;
    public ApiResult result;

    protected BasePendingResult(ApiClientHandle client) {
        this.client = client;
    }

    protected abstract ApiResult createFailedResult(Status status);

    /**
     * Only stores the result, where Play services also wakes waiters and runs result callbacks.
     */
    public final void setResult(ApiResult result) {
        this.result = result;
    }
}
