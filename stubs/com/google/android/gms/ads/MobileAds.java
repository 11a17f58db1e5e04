package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google's ad SDK (an ad service, not rebuilt here): initialising it does nothing. */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
