package com.elvodex.swipeconflict.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The partner list as the server answers it: the same shape as the data file, {"data": [...]}.
 */
public class ApiResponse {
    @SerializedName("data")
    private ArrayList<AppEntry> data;
}
