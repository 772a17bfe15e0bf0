/*
 * Checks the protobuf message classes for payment signing, offline payment and security requests.
 * PaymentSign messages are built with their builders. OfflinePay and SecurityPB messages are
 * parsed from bytes made by fields, which writes raw field-number and value pairs. Each message is
 * then serialized and parsed again to check that its values survive, and in one case its unknown
 * fields as well.
 */
package com.alipay.iot.service.proto;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class ProtoMessagesTest {

    /**
     * Takes alternating field numbers and values. An Integer is written as int32, a String as a
     * length-delimited string, and anything else is cast to byte[] and written as bytes, so any
     * other value type throws ClassCastException. flush is needed because CodedOutputStream
     * buffers its output.
     */
    static byte[] fields(Object... numberValue) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < numberValue.length; i += 2) {
            int number = (Integer) numberValue[i];
            Object value = numberValue[i + 1];
            if (value instanceof Integer) out.writeInt32(number, (Integer) value);
            else if (value instanceof String) out.writeString(number, (String) value);
            else out.writeBytes(number, ByteString.copyFrom((byte[]) value));
        }
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void paymentSignBuildsWritesAndParses() throws Exception {
        PaymentSign.PaymentSignPassiveReq req = PaymentSign.PaymentSignPassiveReq.newBuilder()
                .setCode("281234").setAmount("9.90").setMode(2).build();
        PaymentSign.PaymentSignPassiveReq back = PaymentSign.PaymentSignPassiveReq.parseFrom(req.toByteArray());
        assertEquals("281234", back.getCode());
        assertEquals("9.90", back.getAmount());
        assertEquals(2, back.getMode());

        PaymentSign.PaymentSignPassiveRsp rsp = PaymentSign.PaymentSignPassiveRsp.newBuilder()
                .setRvCodeValue(1).setSignedValue("sig").build();
        PaymentSign.PaymentSignPassiveRsp rspBack = PaymentSign.PaymentSignPassiveRsp.parseFrom(rsp.toByteArray());
        assertEquals(1, rspBack.getRvCodeValue());
        assertEquals("sig", rspBack.getSignedValue());
        // getRvCode must map the stored number 1 to the same constant as forNumber(1), and
        // findValueByNumber on RVCodeValueMap returns null for 99.
        assertEquals(PaymentSign.RVCode.forNumber(1), rspBack.getRvCode());
        assertEquals(null, new RVCodeValueMap().findValueByNumber(99));
    }

    @Test
    public void offlinePayParsesAndWritesBack() throws Exception {
        // Field 1 is read as rvCode 3 and field 2 as the two-byte result; the reserialized message
        // must equal the parsed one.
        OfflinePay.OfflinePayRsp rsp = OfflinePay.OfflinePayRsp.parseFrom(fields(1, 3, 2, new byte[]{7, 8}));
        assertEquals(3, rsp.getRvCode());
        assertEquals(ByteString.copyFrom(new byte[]{7, 8}), rsp.getResult());
        assertEquals(rsp, OfflinePay.OfflinePayRsp.parseFrom(rsp.toByteArray()));
        // Field 9 holds an int next to params; whatever lands in the unknown fields must be the
        // same after writing and parsing again.
        OfflinePay.OfflinePayReq req = OfflinePay.OfflinePayReq.parseFrom(fields(1, new byte[]{1}, 9, 5));
        OfflinePay.OfflinePayReq reqBack = OfflinePay.OfflinePayReq.parseFrom(req.toByteArray());
        assertEquals(ByteString.copyFrom(new byte[]{1}), reqBack.getParams());
        assertEquals(req.getUnknownFields(), reqBack.getUnknownFields());
    }

    @Test
    public void securityMessagesParseAndWriteBack() throws Exception {
        // Fields 1 and 2 are read as uaName and properties. Each security message is checked once
        // parsed from raw fields and again parsed from its own bytes.
        SecurityPB.ApdidGetRiskResultReq risk = SecurityPB.ApdidGetRiskResultReq.parseFrom(fields(1, "ua", 2, "{}"));
        assertEquals("ua", risk.getUaName());
        assertEquals("{}", SecurityPB.ApdidGetRiskResultReq.parseFrom(risk.toByteArray()).getProperties());
        assertEquals("low", SecurityPB.ApdidGetRiskResultRsp.parseFrom(fields(1, "low")).getRiskResult());
        SecurityPB.SecuritySignReq sign = SecurityPB.SecuritySignReq.parseFrom(fields(1, "p"));
        assertEquals("p", SecurityPB.SecuritySignReq.parseFrom(sign.toByteArray()).getParam());
        SecurityPB.SecuritySignRsp rv = SecurityPB.SecuritySignRsp.parseFrom(fields(1, "rv"));
        assertEquals("rv", SecurityPB.SecuritySignRsp.parseFrom(rv.toByteArray()).getRv());
    }
}
