package com.beltevel.engineusera;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the server stand-in, then the launcher activity under Robolectric, and prints
 * what the screen shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.prepare();
        Activity screen = AppHost.launch();
        System.out.println("Server stand-in at " + AppHost.server.baseUrl());
        System.out.println(screen.getClass().getSimpleName() + " shows:\n"
                + AppHost.describe(screen.getWindow().getDecorView()));
    }
}
