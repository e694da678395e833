// Stand-in for Mapbox Common's location engine (com.mapbox.common.location.compat).
package com.mapbox.common.location.compat;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
