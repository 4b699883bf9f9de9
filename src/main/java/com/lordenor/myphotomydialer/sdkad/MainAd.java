/*
 * Holds the two lists Gson reads from the response, matched by the JSON names in the annotations.
 * The getters return them as parsed, and a list whose key is absent stays null.
 */
package com.lordenor.myphotomydialer.sdkad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the cross-promotion service's answer (APIInterface.doGetListResources()).
 */
public class MainAd {

    @SerializedName("accountwise_apps")
    @Expose
    private List<AccountwiseApp> accountwiseApps;
    @SerializedName("all_hotlinks")
    @Expose
    private List<AllHotlink> allHotlinks;

    public List<AccountwiseApp> getAccountwiseApps() {
        return accountwiseApps;
    }

    public List<AllHotlink> getAllHotlinks() {
        return allHotlinks;
    }
}
