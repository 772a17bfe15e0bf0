/*
 * Tests the two callback interfaces through their Proxy2 wrappers, and the BPaaSResponse and
 * EventMessage parcelables. Each proxy wraps an anonymous stub that records calls into a list, so
 * the test can check that arguments arrive unchanged, including a whole response object and a
 * Bundle. The remaining tests check how a response derives its sub-message from an error code, and
 * that both parcelables read back in the order they were written into one Parcel.
 */
package com.alipay.iot.bpaas.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallbacksTest {

    @Test
    public void initCallbackProxyReachesStub() throws Exception {
        List<String> calls = new ArrayList<>();
        IInitCallback.Stub stub = new IInitCallback.Stub() {
            public void onSuccess() {
                calls.add("ok");
            }

            public void onFail(String code, String msg) {
                calls.add(code + ":" + msg);
            }
        };
        // The proxy is built on the stub itself, so each call on it is expected to reach the
        // stub's methods with the same arguments, in call order.
        IInitCallback proxy = new IInitCallback.Stub.Proxy2(stub);
        proxy.onSuccess();
        proxy.onFail("E69001", "boom");
        assertEquals(List.of("ok", "E69001:boom"), calls);
    }

    @Test
    public void serviceCallbackProxyCarriesResponseAndEvent() throws Exception {
        List<Object> calls = new ArrayList<>();
        IServiceCallback.Stub stub = new IServiceCallback.Stub() {
            public void onResponse(BPaaSResponse response) {
                calls.add(response);
            }

            public void onEvent(String name, String params, Bundle bundle) {
                calls.add(name + params + bundle.getString("k"));
            }
        };
        IServiceCallback proxy = new IServiceCallback.Stub.Proxy2(stub);
        Bundle result = new Bundle();
        result.putString("result", "r");
        // Built from OK_SUCCESS and the network error code; the test expects code 200 and a
        // sub-message made of that code's text followed by the code in parentheses.
        proxy.onResponse(new BPaaSResponse(BPaaSResponse.OK_SUCCESS, BPaaSResponse.ECODE_NET_ERROR, result,
                Collections.singletonMap("traceId", "t")));
        Bundle extra = new Bundle();
        extra.putString("k", "v");
        proxy.onEvent("e", "{}", extra);
        // The response is the first entry and the event the second, because the list records calls
        // in arrival order.
        BPaaSResponse got = (BPaaSResponse) calls.get(0);
        assertEquals(200, got.getCode());
        assertEquals("网络异常(E69002)", got.getSubMsg());
        // The result Bundle and the ext info map must both cross the proxy intact.
        assertEquals("r", got.getResult().getString("result"));
        assertEquals("t", got.getExtInfo().get("traceId"));
        assertEquals("e{}v", calls.get(1));
    }

    @Test
    public void responseTextFollowsCode() {
        assertEquals("系统异常(E69001)", new BPaaSResponse(300, "E69001", null, null).getSubMsg());
        // A code with no known text still yields the parentheses, with nothing before them.
        assertEquals("(E99999)", new BPaaSResponse(300, "E99999", null, null).getSubMsg());
    }

    @Test
    public void parcelablesRoundTrip() {
        Parcel parcel = Parcel.obtain();
        // Both objects go into one parcel, so after rewinding the position to 0 they must be read
        // back in the same order they were written.
        new BPaaSResponse(1000, "SUCCESS", "done", null, null).writeToParcel(parcel, 0);
        EventMessage.buildSys(EventMessage.SYS_MESSAGE_TYPE_COMP_SHOW, "c").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BPaaSResponse response = BPaaSResponse.CREATOR.createFromParcel(parcel);
        EventMessage message = EventMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1000, response.getCode());
        assertEquals("done", response.getSubMsg());
        // A response written with null ext info comes back with an empty map, not null.
        assertTrue(response.getExtInfo().isEmpty());
        assertTrue(message.isSys());
        assertEquals("c", message.content);
        // build writes messageType before messageContent, as compact JSON with no spaces.
        assertEquals("{\"messageType\":\"a\",\"messageContent\":\"b\"}", EventMessage.build("a", "b").toJSONString());
    }
}
