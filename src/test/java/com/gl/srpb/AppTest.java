package com.gl.srpb;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests that run the app: the server and the setting that points the app at it exist before Applications starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void pointAppAtServer() {
        AppDriver.server();
    }
}
