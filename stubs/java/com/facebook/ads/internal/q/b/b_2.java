// Stand-in for the ad SDK's internal icon ids.
package com.facebook.ads.internal.q.b;

public enum b_2 { IC_AD_CHOICES }
