/*
 * Starts the backend once for each test class and resets it to its data files before every test,
 * so no test sees another's writes.
 */
package com.fenlaza.uberapps;

import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the job tests: the backend stand-in runs, and each test starts from its data files. */
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.reset();
    }
}
