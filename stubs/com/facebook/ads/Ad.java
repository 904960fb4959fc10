// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.Ad, written for this app's calls.
package com.facebook.ads;

public interface Ad {
}
