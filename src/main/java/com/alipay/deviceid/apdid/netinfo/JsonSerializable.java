/*
 * Serializes a bean by reflection: toJson walks its public instance fields, inherited ones
 * included, and converts each value with toJsonValue. toJsonValue recurses into collections and
 * defers to an item's own toJson() when that returns a JSONObject. A field that fails to convert
 * is logged and left out, so the other fields still appear.
 */
package com.alipay.deviceid.apdid.netinfo;

import com.alipay.deviceid.tool.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;

/**
 * Base of the net-info beans: toJson writes each public field under its name; collections become
 * arrays, and an item with its own toJson() is written as the object that gives.
 */
public abstract class JsonSerializable {
    public String toJson() {
        JSONObject json = new JSONObject();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                json.put(field.getName(), toJsonValue(field.get(this)));
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return json.toString();
    }

    static Object toJsonValue(Object value) throws Exception {
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value != null && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
            try {
                // Only a public no-argument toJson returning JSONObject is used; this class's own
                // toJson returns String, so a nested JsonSerializable falls through to
                // JSONObject.wrap.
                Method toJson = value.getClass().getMethod("toJson");
                if (toJson.getReturnType() == JSONObject.class) {
                    return toJson.invoke(value);
                }
            } catch (NoSuchMethodException ignored) {
            }
        }
        // wrap turns null into JSONObject.NULL and handles strings, numbers, maps and arrays.
        return JSONObject.wrap(value);
    }
}
