// Stand-in for the mobile-ads SDK's MobileAds (the SDK is not served here): initialising it reaches no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
