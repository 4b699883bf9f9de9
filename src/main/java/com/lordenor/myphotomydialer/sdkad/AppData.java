package com.lordenor.myphotomydialer.sdkad;

/**
 * Plain holder for the same thirteen app values as AccountwiseApp and AllHotlink, with no Gson
 * annotations. The fields are package-private, so classes in this package, such as the three
 * adapters that read PackageName, can bypass the getters. Each setter stores its argument as
 * given.
 */
public class AppData {
    /**
     * Field names equal the JSON key spellings used elsewhere, so copying a parsed object in means
     * one setter call per key.
     */
    String AppName, PackageName, AId, DAId, Downloads, Views, TId, Logo, PrimaryLogos, ssbanner, PromoBanner, ShortDiscription, Icon;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String value) {
        this.AppName = value;
    }

    public String getPromoBanner() {
        return PromoBanner;
    }

    public void setPromoBanner(String value) {
        this.PromoBanner = value;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String value) {
        this.Logo = value;
    }

    public String getPrimaryLogos() {
        return PrimaryLogos;
    }

    public void setPrimaryLogos(String value) {
        this.PrimaryLogos = value;
    }

    public String getSsbanner() {
        return ssbanner;
    }

    public void setSsbanner(String ssbanner) {
        this.ssbanner = ssbanner;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String value) {
        this.Icon = value;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String value) {
        this.PackageName = value;
    }

    public String getAId() {
        return AId;
    }

    public void setAId(String value) {
        this.AId = value;
    }

    public String getDAId() {
        return DAId;
    }

    public void setDAId(String value) {
        this.DAId = value;
    }

    public String getDownloads() {
        return Downloads;
    }

    public void setDownloads(String value) {
        this.Downloads = value;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String value) {
        this.Views = value;
    }

    public String getShortDiscription() {
        return ShortDiscription;
    }

    public void setShortDiscription(String value) {
        this.ShortDiscription = value;
    }

    /**
     * Like every field here, returns null until a setter assigns it.
     */
    public String getTId() {
        return TId;
    }

    public void setTId(String value) {
        this.TId = value;
    }
}
