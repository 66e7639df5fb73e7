/*
 * Maps the manufacturer reported by Build.MANUFACTURER to a Chinese display name, using a fixed
 * table of lowercase keys filled once when the single instance is constructed.
 */
package com.sh.sdk.shareinstall.business.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备品牌
 */
public class DeviceBrand {
    public Map<String, String> brandMap;

    /**
     * The instance is created when InstanceHolder is first loaded, which the JVM does once, on the
     * first getInstance call.
     */
    public static class InstanceHolder{
        public final static DeviceBrand instance = new DeviceBrand();
        public static DeviceBrand getInstance(){
            return instance;
        }
    }
    public static DeviceBrand getInstance(){
        return InstanceHolder.getInstance();
    }

    private DeviceBrand() {
        this.brandMap = new HashMap<>();
        initBrandMap();
    }

    /**
     * Keys must stay lowercase, since lookupBrandName lowercases its input before matching.
     */
    public void initBrandMap() {
        //增加多个品牌
        brandMap.put("samsung", "三星");
        brandMap.put("huawei", "华为");
        brandMap.put("xiaomi", "小米");
        brandMap.put("oneplus", "一加");
        brandMap.put("oppo", "OPPO");
        brandMap.put("gionee", "金立");
        brandMap.put("meizu", "魅族");
        brandMap.put("vivo", "VIVO");
        brandMap.put("zte", "中兴");
        brandMap.put("lenovo", "联想");
        brandMap.put("gome", "国美");
        brandMap.put("motorola", "摩托罗拉");
        brandMap.put("smartisan", "锤子");
        brandMap.put("360", "360");
        brandMap.put("nokia", "诺基亚");
        brandMap.put("htc", "HTC");
        brandMap.put("lg", "LG");
        brandMap.put("tcl", "TCL");
        brandMap.put("sony", "索尼");
        brandMap.put("sharp", "夏普");
        brandMap.put("coolpad", "酷派");
    }

    /**
     * Matching ignores the input's letter case: "Abc" is checked as "abc". A null, empty or
     * unlisted name gives "其他".
     */
    private String lookupBrandName(String brandName) {
        String result = "其他";
        if (this.brandMap == null) return result;
        if (TextUtils.isEmpty(brandName)) return result;
        if (this.brandMap.containsKey(brandName.toLowerCase())) return this.brandMap.get(brandName.toLowerCase());
        return result;
    }

    /**
     * 厂商
     */
    public String getManufacturerName() {
        return lookupBrandName(Build.MANUFACTURER);
    }
}
