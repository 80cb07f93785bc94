/*
 * Stand-in for the GeoIP client library, which no registry serves: only the members this app
 * calls. It asks a GeoIP web service, through Retrofit, for the country of the caller's address.
 * With the system property stub.server set, it asks that origin instead.
 */
package com.androidfung.geoip;

import com.androidfung.geoip.model.GeoIpResponseModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class ServicesManager {

    private static final String BASE_URL = "https://geoip.example/";

    public interface GeoIpService {
        @GET("json")
        Call<GeoIpResponseModel> getGeoIp();
    }

    public static GeoIpService getGeoIpService() {
        String server = System.getProperty("stub.server");
        String baseUrl = server == null || server.isEmpty() ? BASE_URL : server.replaceAll("/*$", "/");
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GeoIpService.class);
    }
}
