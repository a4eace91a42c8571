package com.renrevan.tv.Libs;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a page; a non-empty referer and ua go out as the Referer and User-Agent headers.
 */
public class GetSource {

    OkHttpClient client = new OkHttpClient();

    public String run(String url, String referer, String ua) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (referer.length() > 0) {
            request.header("Referer", referer);
        }
        if (ua.length() > 0) {
            request.header("User-Agent", ua);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
