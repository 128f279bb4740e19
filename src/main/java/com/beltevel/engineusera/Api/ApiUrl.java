package com.beltevel.engineusera.Api;

public class ApiUrl {

    // The "engineusera.base_url" system property points the app at another server, such as a local one.
    public static final String BASE_URL = System.getProperty("engineusera.base_url", "https://lessons.example/Android/");
}
