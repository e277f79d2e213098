// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served here): carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
