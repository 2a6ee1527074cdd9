package com.tencent.lu.internal

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.squareup.wire.WireEnum

/**
 * Writes a protocol enum (a [WireEnum]) as its wire number and reads it back from that number or
 * from the constant's name. Other enums keep Gson's own handling.
 */
class EnumTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (!raw.isEnum || !WireEnum::class.java.isAssignableFrom(raw)) return null
        val constants = raw.enumConstants.map { it as WireEnum }
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value((value as WireEnum).value.toLong())
            }

            override fun read(reader: JsonReader): T? = when (reader.peek()) {
                JsonToken.NULL -> reader.nextNull().let { null }
                JsonToken.NUMBER -> reader.nextInt().let { n -> constants.firstOrNull { it.value == n } } as T?
                else -> reader.nextString().let { n -> constants.firstOrNull { (it as Enum<*>).name == n } } as T?
            }
        }
    }
}
