/*
 * Plain data holder pairing an integer id with eleven string values, each reached through one
 * getter and one setter. Setters store the value as given and getters return it, with no
 * validation, conversion or copying, so callers see exactly what was last stored.
 */
package com.pribenix.stickerimoji.model;

public class MoreApps {

    /**
     * Defaults to 0 until setId is called.
     */
    int id;
    /**
     * All eleven strings default to null until their setters run, so readers must handle null for
     * any value not yet set.
     */
    String appName,bannerAdd_1,bannerAdd_2,fullScreen_1,fullScreen_2,
            appLink,appVersion,appRate,moreApps,appOther1,appOther2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBannerAdd_1() {
        return bannerAdd_1;
    }

    public void setBannerAdd_1(String bannerAdd_1) {
        this.bannerAdd_1 = bannerAdd_1;
    }

    public String getBannerAdd_2() {
        return bannerAdd_2;
    }

    public void setBannerAdd_2(String bannerAdd_2) {
        this.bannerAdd_2 = bannerAdd_2;
    }

    public String getFullScreen_1() {
        return fullScreen_1;
    }

    public void setFullScreen_1(String fullScreen_1) {
        this.fullScreen_1 = fullScreen_1;
    }

    public String getFullScreen_2() {
        return fullScreen_2;
    }

    public void setFullScreen_2(String fullScreen_2) {
        this.fullScreen_2 = fullScreen_2;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    /**
     * Stored as text; no comparison or format check happens here.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Kept as a string, not a number; any parsing is left to callers.
     */
    public String getAppRate() {
        return appRate;
    }

    public void setAppRate(String appRate) {
        this.appRate = appRate;
    }

    public String getMoreApps() {
        return moreApps;
    }

    public void setMoreApps(String moreApps) {
        this.moreApps = moreApps;
    }

    public String getAppOther1() {
        return appOther1;
    }

    public void setAppOther1(String appOther1) {
        this.appOther1 = appOther1;
    }

    public String getAppOther2() {
        return appOther2;
    }

    public void setAppOther2(String appOther2) {
        this.appOther2 = appOther2;
    }
}
