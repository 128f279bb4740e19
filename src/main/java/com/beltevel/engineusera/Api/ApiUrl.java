package com.beltevel.engineusera.Api;

public class ApiUrl {

    public static final String BASE_URL = "https://lessons.example/Android/";
}
