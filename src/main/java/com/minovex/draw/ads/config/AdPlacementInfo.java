/*
 * Holds the enable flag, key and ordered candidate ad units of one placement as built by
 * AdsConfig.init, and answers two questions about those units.
 */
package com.minovex.draw.ads.config;

import android.text.TextUtils;

import com.minovex.draw.ads.bean.AbsAd;

import java.util.ArrayList;

/**
 * 单独一个占位符位置的广告配置，根据广告配置列表，此类应该由很多个实例组成
 *
 */
public class AdPlacementInfo {
    public ArrayList<AbsAd> optionAdUnit;
    public boolean placementEnable;
    public String placementKey;

    public AdPlacementInfo(){
        this.optionAdUnit=new ArrayList<>();
    }

    /**
     * 本广告位是否是插屏的配置？
     * @return是否是个插屏广告的广告位配置
     */
    public boolean isThisAnInterPositionInfo(){
        // Looks only at the first unit, which is the first one after the sort in AdsConfig.init,
        // and compares its type with 3; an empty list gives false.
        return optionAdUnit.size()>0&&optionAdUnit.get(0).getAdType()== 3;
    }

    /**
     * 从本广告位信息中选出某一类广告单元
     */
    public ArrayList<AbsAd> getOptionAdUnitsByPlatform(String platform){
        ArrayList<AbsAd> result=new ArrayList<>();

        // A null or empty platform returns an empty list; otherwise matching units keep their
        // sorted order.
        if (!TextUtils.isEmpty(platform)){
            for (AbsAd ad:optionAdUnit){
                if (ad.adUnitPlatform.equals(platform)){
                    result.add(ad);
                }
            }
        }
        return result;
    }
}
