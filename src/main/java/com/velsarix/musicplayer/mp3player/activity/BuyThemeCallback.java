/*
 * Handles the server reply to a theme purchase report. On success it marks the matching cached
 * store theme as bought, stores its download link and posts a purchase event. On failure it
 * schedules BuyThemeRetryRunnable, which calls reportPurchase again with the same theme id and
 * transaction details.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.os.Handler;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.pojo.buytheme.BuyThemeResponse;
import com.velsarix.musicplayer.mp3player.pojo.storeinfo.Themes;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * 购买主题回调
 * 处理购买主题请求的响应
 */
class BuyThemeCallback implements Callback<BuyThemeResponse> {
    final StoreActivity activity;
    final String themeId;
    final TransactionDetails details;

    BuyThemeCallback(StoreActivity activity, String themeId, TransactionDetails details) {
        this.activity = activity;
        this.themeId = themeId;
        this.details = details;
    }

    @Override
    public void onResponse(Call<BuyThemeResponse> call, Response<BuyThemeResponse> response) {
        // Only the first theme whose id equals themeId is updated; if none matches, the reply is
        // dropped and no event is posted.
        for (Themes theme : StoreHolder.storeResponse.getThemes()) {
            if (theme.getTheme_id().equals(themeId)) {
                theme.setPurchased(true);
                theme.setUrl_download(response.body().getLink_download());
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity(
                        "com.velsarix.musicplayer.mp3player.on_purchase_theme_suscess", response
                        .body().getLink_download()));
                break;
            }
        }
    }

    @Override
    public void onFailure(Call<BuyThemeResponse> call, Throwable t) {
        // Each failure schedules another report after 500 ms, and no attempt count is kept here.
        new Handler().postDelayed(new BuyThemeRetryRunnable(this), 500);
    }
}
