package com.elvodex.swipeconflict.service2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.elvodex.swipeconflict.R;
import com.elvodex.swipeconflict.storage.DataFileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps only one swipe running among the partner apps listed in the data file.
 */
public class ServiceManager {
    private static ServiceManager instance;

    public static ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /**
     * True when the swipe service (service_name) of another app in the data file is running. With
     * no data file, or one that does not parse, no partner counts as running.
     */
    public boolean isAnyServiceRunning(Context context) {
        String strJson = DataFileUtil.loadData();
        if (strJson == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        try {
            JSONArray jsonArray = new JSONObject(strJson).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String packageName = item.getString("pkn");
                if (packageName.equals(context.getPackageName())) {
                    continue;
                }
                for (ActivityManager.RunningServiceInfo service : services) {
                    if (packageName.equals(service.service.getPackageName())
                            && item.getString("service_name").equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetches the partner list from the server that the string scl_api_url names and saves what
     * the parser makes of the answer as the data file. An app that names no server fetches
     * nothing.
     */
    public void requestApps(Context context, ResponseParser parser) {
        String url = context.getString(R.string.scl_api_url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppsApi api = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                .build().create(AppsApi.class);
        api.getApps(context.getPackageName()).enqueue(new AppsCallback(parser));
    }
}
