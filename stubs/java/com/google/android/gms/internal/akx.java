// Stand-in for the ad service's banner state (an ad service is not rebuilt): listener, sizes and
// ad unit id.
package com.google.android.gms.internal;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d;

public final class akx {

    private a_2 listener;
    private d[] sizes;
    private String adUnitId;

    public a_2 b() {
        return listener;
    }

    public d c() {
        return (sizes == null || sizes.length == 0) ? null : sizes[0];
    }

    public String e() {
        return adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(d[] sizes) {
        this.sizes = sizes;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
