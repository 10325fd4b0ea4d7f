// Stand-in for the ad service's ad listener (an ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * Has no callbacks here, unlike the library's onAdLoaded and onAdClosed.
 */
public abstract class AdListener {
}
