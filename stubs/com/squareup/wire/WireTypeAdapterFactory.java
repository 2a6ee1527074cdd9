/*
 * Stand-in for Wire's Gson support (wire-gson-support, not served by the registry here): a Gson
 * TypeAdapterFactory that writes and reads Wire messages as proto3 JSON, led by each field's
 * @WireField annotation (JSON name, scalar kind, label).
 */
package com.squareup.wire;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class WireTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Message.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        return (TypeAdapter<T>) new MessageAdapter(gson, type.getRawType()).nullSafe();
    }

    private static final class MessageAdapter extends TypeAdapter<Object> {
        private final Gson gson;
        private final Class<?> builderType;
        private final List<Field> fields = new ArrayList<>();

        MessageAdapter(Gson gson, Class<?> type) {
            this.gson = gson;
            Class<?> builder = null;
            for (Class<?> nested : type.getDeclaredClasses()) {
                if (Message.Builder.class.isAssignableFrom(nested)) {
                    builder = nested;
                }
            }
            this.builderType = builder;
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getAnnotation(WireField.class) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fields.sort(Comparator.comparingInt(f -> f.getAnnotation(WireField.class).tag()));
        }

        @Override
        public void write(JsonWriter out, Object message) throws IOException {
            JsonObject json = new JsonObject();
            try {
                for (Field field : fields) {
                    WireField wire = field.getAnnotation(WireField.class);
                    Object value = field.get(message);
                    if (!isAbsent(wire, value)) {
                        json.add(jsonName(field, wire), toJson(wire, value));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
            gson.toJson(json, out);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            try {
                Object builder = builderType.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    WireField wire = field.getAnnotation(WireField.class);
                    JsonElement element = json.has(jsonName(field, wire)) ? json.get(jsonName(field, wire)) : json.get(field.getName());
                    Object value = element == null || element.isJsonNull() ? null : fromJson(wire, field.getGenericType(), element);
                    if (value != null) {
                        builderType.getField(field.getName()).set(builder, value);
                    }
                }
                return builderType.getMethod("build").invoke(builder);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }

        private static String jsonName(Field field, WireField wire) {
            return wire.jsonName().isEmpty() ? field.getName() : wire.jsonName();
        }

        /** proto3 leaves out unset messages, empty lists and maps, and identity scalars. */
        private static boolean isAbsent(WireField wire, Object value) {
            if (value == null) {
                return true;
            }
            if (value instanceof List || value instanceof Map) {
                return value instanceof List ? ((List<?>) value).isEmpty() : ((Map<?, ?>) value).isEmpty();
            }
            if (wire.label() != WireField.Label.OMIT_IDENTITY) {
                return false;
            }
            if (value instanceof WireEnum) {
                return ((WireEnum) value).getValue() == 0;
            }
            if (value instanceof Number) {
                return ((Number) value).doubleValue() == 0;
            }
            return "".equals(value) || Boolean.FALSE.equals(value) || ByteString.EMPTY.equals(value);
        }

        private static boolean unsigned(WireField wire) {
            String adapter = wire.adapter();
            return adapter.endsWith("#UINT32") || adapter.endsWith("#FIXED32") || adapter.endsWith("#UINT64") || adapter.endsWith("#FIXED64");
        }

        private JsonElement toJson(WireField wire, Object value) {
            if (value == null) {
                return JsonNull.INSTANCE;
            }
            if (value instanceof List) {
                JsonArray array = new JsonArray();
                for (Object item : (List<?>) value) {
                    array.add(toJson(wire, item));
                }
                return array;
            }
            if (value instanceof Map) {
                JsonObject object = new JsonObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    object.add(String.valueOf(entry.getKey()), toJson(wire, entry.getValue()));
                }
                return object;
            }
            if (value instanceof ByteString) {
                return new JsonPrimitive(((ByteString) value).base64());
            }
            if (value instanceof Long) {
                // 64-bit integers are JSON strings in proto3.
                long number = (Long) value;
                return new JsonPrimitive(unsigned(wire) ? Long.toUnsignedString(number) : Long.toString(number));
            }
            if (value instanceof Integer && unsigned(wire)) {
                return new JsonPrimitive(Integer.toUnsignedLong((Integer) value));
            }
            if (value instanceof WireEnum && value instanceof Enum) {
                return new JsonPrimitive(((Enum<?>) value).name());
            }
            return gson.toJsonTree(value);
        }

        private Object fromJson(WireField wire, Type type, JsonElement element) {
            Class<?> raw = TypeToken.get(type).getRawType();
            if (List.class.isAssignableFrom(raw)) {
                Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
                List<Object> list = new ArrayList<>();
                for (JsonElement each : element.getAsJsonArray()) {
                    list.add(fromJson(wire, item, each));
                }
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), fromJson(wire, valueType, entry.getValue()));
                }
                return map;
            }
            if (raw == ByteString.class) {
                return ByteString.decodeBase64(element.getAsString());
            }
            if (raw == long.class || raw == Long.class) {
                String text = element.getAsString();
                return unsigned(wire) ? Long.parseUnsignedLong(text) : Long.parseLong(text);
            }
            if (raw == int.class || raw == Integer.class) {
                return (int) Long.parseLong(element.getAsString());
            }
            if (raw.isEnum() && WireEnum.class.isAssignableFrom(raw)) {
                // By name, or by number; a value this side doesn't know is left at its default.
                for (Object constant : raw.getEnumConstants()) {
                    JsonPrimitive primitive = element.getAsJsonPrimitive();
                    if (primitive.isNumber() ? ((WireEnum) constant).getValue() == primitive.getAsInt()
                            : ((Enum<?>) constant).name().equals(primitive.getAsString())) {
                        return constant;
                    }
                }
                return null;
            }
            return gson.fromJson(element, type);
        }
    }
}
