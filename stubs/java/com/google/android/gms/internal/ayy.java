// Stand-in for the ad service's class marker annotation (an ad service is not rebuilt).
package com.google.android.gms.internal;

public @interface ayy {
}
