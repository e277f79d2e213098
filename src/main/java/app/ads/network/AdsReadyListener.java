/*
 * Single-method callback whose onReady takes no arguments and returns nothing.
 */
package app.ads.network;

public interface AdsReadyListener {
    void onReady();
}
