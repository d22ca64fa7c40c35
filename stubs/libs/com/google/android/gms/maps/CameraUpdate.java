// Plain stand-in for the Google Maps library (CameraUpdate), written for this project from its
// callers; not the library itself. A change to the camera, which draws nothing here.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
