/*
 * Creates one process-wide Retrofit client on first use and hands out its ApiService. The base URL
 * is read from the base_url string resource, and Gson parses the JSON answers. getInstance is
 * synchronized, so concurrent first calls still build a single client.
 */
package app.api;

import androidx.core.content.ContextCompat;

import com.app.followersfollowing.MyApplication;
import com.app.followersfollowing.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the whole app. Its base URL is the base_url setting.
 */
public final class ApiClient {
    private static ApiClient instance;
    private final ApiService service;

    private ApiClient(String baseUrl) {
        // Callbacks are delivered on the main executor, so code that enqueues calls can touch
        // views directly in onResponse.
        service = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(ContextCompat.getMainExecutor(MyApplication.Companion.getContext())).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(baseUrl());
        }
        return instance;
    }

    public static String baseUrl() {
        return MyApplication.Companion.getContext().getString(R.string.base_url);
    }

    public ApiService getService() {
        return service;
    }
}
