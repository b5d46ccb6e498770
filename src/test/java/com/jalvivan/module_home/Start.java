package com.jalvivan.module_home;

import static com.jalvivan.module_home.TestSupport.*;

import com.jalvivan.module_home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start as its host runs it: the backend stand-in on loopback, then the launcher
 * under Robolectric, printing the texts of the home page once its sections have loaded. The
 * README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        startBackend();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForSections(home);
        texts(home.getWindow().getDecorView()).forEach(System.out::println);
    }
}
