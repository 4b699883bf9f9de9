/*
 * Gson model with the same thirteen JSON keys as AccountwiseApp, each mapped by @SerializedName to
 * a private String field reached through a getter and setter. Because both types accept identical
 * JSON, one response object can be read into either. @Expose changes behaviour only when Gson is
 * configured to skip fields that lack it. Every value, counts included, is stored as a String, and
 * any key left out of the JSON stays null.
 */
package com.lordenor.myphotomydialer.sdkad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllHotlink {

    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("AId")
    @Expose
    private String aId;
    @SerializedName("DAId")
    @Expose
    private String dAId;
    @SerializedName("Downloads")
    @Expose
    private String downloads;
    /**
     * Text rather than a number, so parse it before summing or sorting by size.
     */
    @SerializedName("Views")
    @Expose
    private String views;
    @SerializedName("TId")
    @Expose
    private String tId;
    @SerializedName("Logo")
    @Expose
    private String logo;
    @SerializedName("Icon")
    @Expose
    private String icon;
    @SerializedName("ShortDiscription")
    @Expose
    private String shortDiscription;
    @SerializedName("PrimaryLogos")
    @Expose
    private String primaryLogos;
    @SerializedName("PromoBanner")
    @Expose
    private String promoBanner;
    /**
     * The key is matched case-sensitively, so its lowercase spelling must be kept exactly for the
     * value to be filled.
     */
    @SerializedName("ssbanner")
    @Expose
    private String ssbanner;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The getter keeps the key's capitalization, giving getAId and getDAId.
     */
    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getDAId() {
        return dAId;
    }

    public void setDAId(String dAId) {
        this.dAId = dAId;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getPromoBanner() {
        return promoBanner;
    }

    public void setPromoBanner(String promoBanner) {
        this.promoBanner = promoBanner;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }

    public void setShortDiscription(String shortDiscription) {
        this.shortDiscription = shortDiscription;
    }

    public String getPrimaryLogos() {
        return primaryLogos;
    }

    public void setPrimaryLogos(String primaryLogos) {
        this.primaryLogos = primaryLogos;
    }

    public String getSsbanner() {
        return ssbanner;
    }

    public void setSsbanner(String ssbanner) {
        this.ssbanner = ssbanner;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns whatever string was parsed or set, with no trimming or checks.
     */
    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

}
