/*
 * Decides whether a payload class can be handled, accepting full protobuf messages, lite protobuf
 * messages and byte arrays, and moves protobuf objects to and from bytes by reflection.
 * deserializePb3 runs the isSupportedDataProto check before looking up parseFrom(byte[]) on the
 * class, while serializePb3 calls toByteArray on whatever non-null object it gets. Each failed
 * check logs a warning through LogUtil.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.util;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageV3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class SeriDataUtil {
    private static final String TAG = "SeriDataUtil";

    public static final boolean isByteArray(Class messageClass) {
        // True when a byte[] can be assigned to messageClass, so byte[].class passes and so does a
        // supertype such as Object.class.
        if (messageClass.isAssignableFrom(byte[].class)) {
            return true;
        }
        return false;
    }

    /**
     * Loading GeneratedMessageV3 by name fails when the full protobuf runtime is absent. Catching
     * Throwable turns that into false instead of a crash on lite-only builds.
     */
    public static final boolean isGoogleProtobuf(Class messageClass) {
        // probes whether GeneratedMessageV3 is available at runtime
        try {
            Class.forName("com.google.protobuf.GeneratedMessageV3");
        } catch (Throwable e) {
            return false;
        }

        // Only reached after the lookup above succeeded, so the class literal here resolves.
        if (!GeneratedMessageV3.class.isAssignableFrom(messageClass)) {
            LogUtil.warn(TAG,"[isGoogleProtobuf] GeneratedMessageV3 not assignable from messageClass = " + messageClass.getName());
            return false;
        }
        return true;
    }

    public static final boolean isGoogleProtobufLite(Class messageClass) {
        if (!GeneratedMessageLite.class.isAssignableFrom(messageClass)) {
            LogUtil.warn(TAG,"[isGoogleProtobufLite] GeneratedMessageLite not assignable from messageClass = " + messageClass.getName());
            return false;
        }
        return true;
    }

    public static boolean isSupportedDataProto(Class messageClass) {
        // Full protobuf is tested first, then lite, then byte[]; a byte[].class argument therefore
        // logs both protobuf warnings before returning true.
        if (isGoogleProtobuf(messageClass) || isGoogleProtobufLite(messageClass)) {
            return true;
        } else {
            if (isByteArray(messageClass)) {
                return true;
            }
            LogUtil.warn(TAG,"[isSupportedDataProto] Unknown message data proto. messageClass = " + messageClass.getName());
            return false;
        }
    }

    public static byte[] serializePb3(Object object) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (null == object) {
            LogUtil.warn(TAG, "[serializePb3] object is null.");
            return null;
        }
        // getMethod finds public methods including inherited ones, so a toByteArray declared on a
        // superclass is used; its result is cast to byte[].
        Method toBytes = object.getClass().getMethod("toByteArray");
        return (byte[]) toBytes.invoke(object);
    }

    public static <T> T deserializePb3(Class<T> messageClass, byte[] payload) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if (null == messageClass) {
            LogUtil.warn(TAG, "[deserializePb3] messageClass is null.");
            return null;
        }
        // A null payload becomes an empty array, so parseFrom is called with zero bytes instead of
        // null.
        if (null == payload || payload.length < 0) {
            LogUtil.warn(TAG, "[deserializePb3] payload length < 0.");
            payload = new byte[0];
        }

        boolean supportedDataProto = SeriDataUtil.isSupportedDataProto(messageClass);
        if (!supportedDataProto) {
            return null;
        }
        // getDeclaredMethod finds parseFrom only if messageClass declares it itself; invoke passes
        // messageClass as the receiver, which works only for a static parseFrom.
        Method parseFrom = messageClass.getDeclaredMethod("parseFrom", new Class[] {byte[].class });
        return (T) parseFrom.invoke(messageClass, payload);
    }
}
