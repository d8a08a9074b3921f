/*
 * Callback that receives an advertising ID info object once one is available.
 */
package com.if060051.words;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoListener {
    void onInfoReceived(AdvertisingIdClient.Info info);
}
