/*
 * Stateless shared Comparator that casts both arguments to AbsAd and delegates to AbsAd.compareTo,
 * so passing any other type throws ClassCastException.
 */
package com.minovex.draw.ads.config;

import com.minovex.draw.ads.bean.AbsAd;

import java.util.Comparator;

final class AbsAdComparator implements Comparator {
    private static final AbsAdComparator INSTANCE = new AbsAdComparator();

    public static Comparator getComparator() {
        return INSTANCE;
    }

    private AbsAdComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((AbsAd) o1).compareTo((AbsAd) o2);
    }
}
