package com.minovex.draw.ads.config;

/**
 * 自有广告配置的Bean
 *
 */
public class JMinovexAdsConfig {
    /**
     * These values are copied onto every MinovexInter unit built by AdsConfig.init, whatever its
     * placement.
     */
    public  String packageName; // 包名
    public  String description; // 显示的标题
    public  String imageUrl; // 广告背景地址
    public  String iconUrl; // 广告图标
    public  int duration; // 广告时长
    public  String downloadUrl; // 下载地址

    @Override
    public String toString() {
        return "JMinovexAdsConfig{" +
                "packageName=" + packageName +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", iconUrl=" + iconUrl +
                ", duration=" + duration +
                ", downloadUrl=" + downloadUrl +
                '}';
    }
}
