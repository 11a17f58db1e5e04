package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook's ad SDK (an ad service, not rebuilt here): initialising it does nothing. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
