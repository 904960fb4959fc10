// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdSize, written for this app's calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50,
    RECTANGLE_HEIGHT_250
}
