// Plain stand-in for the Google Maps library (CameraUpdate), written for this project from its
// callers; not the library itself. A change to the camera: a new target (or null to keep it) and
// a new zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
