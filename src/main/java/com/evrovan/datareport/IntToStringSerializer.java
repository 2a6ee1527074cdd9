/*
 * Gson serializer that writes an Integer as a JSON string. serialize casts its argument to Integer
 * and passes it to serializeInt. serializeInt returns null for null and otherwise the decimal
 * text, so 42 becomes "42".
 */
package com.evrovan.datareport;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes Integer values as JSON strings.
 */
public class IntToStringSerializer implements JsonSerializer {
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeInt((Integer) src, typeOfSrc, context);
    }

    public JsonElement serializeInt(Integer value, Type typeOfSrc, JsonSerializationContext context) {
        return value == null ? null : new JsonPrimitive(value.toString());
    }
}
