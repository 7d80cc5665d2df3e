package com.elvodex.swipeconflict.service2;

import com.elvodex.swipeconflict.model.ApiResponse;
import com.elvodex.swipeconflict.storage.DataFileUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the parser's text as the data file. A failed request, or a null from the parser, leaves
 * the file as it is.
 */
class AppsCallback implements Callback<ApiResponse> {
    final ResponseParser parser;

    AppsCallback(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        String data = parser.parse(response);
        if (data != null) {
            DataFileUtil.saveData(data);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
