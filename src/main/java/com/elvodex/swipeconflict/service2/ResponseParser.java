package com.elvodex.swipeconflict.service2;

import com.elvodex.swipeconflict.model.ApiResponse;

import retrofit2.Response;

/**
 * Given by the host app: turns the server's answer into the text saved as the data file, or null
 * to save nothing.
 */
public interface ResponseParser {

    String parse(Response<ApiResponse> response);
}
