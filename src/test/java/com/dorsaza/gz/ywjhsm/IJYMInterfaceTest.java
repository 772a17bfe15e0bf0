/*
 * Checks that IJYMInterface.Stub.Proxy wrapped around a local stub returns that stub's getOutdata
 * string, so proxy and stub agree on how the call is marshalled.
 */
package com.dorsaza.gz.ywjhsm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IJYMInterfaceTest {

    @Test
    public void proxyReadsTheStubsData() throws Exception {
        IJYMInterface.Stub stub = new IJYMInterface.Stub() {
            public String getOutdata() {
                return "code-123";
            }
        };
        assertEquals("code-123", new IJYMInterface.Stub.Proxy(stub).getOutdata());
    }
}
