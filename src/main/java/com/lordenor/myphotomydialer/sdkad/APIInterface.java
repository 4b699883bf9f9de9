/*
 * Retrofit endpoint that sends a GET to a fixed relative path with fixed query values and parses
 * the body into MainAd.
 */
package com.lordenor.myphotomydialer.sdkad;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {

        @GET("prelax_sdk/Web-services/Displayrecord.php?PackageName=com.lordenor.myphotomydialer&&DAId=153")
        Call<MainAd> doGetListResources();

    }
