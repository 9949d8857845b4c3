/*
 * Converts User to and from a JSON object with the keys identifier, name and profileImage. Reading
 * walks the object once, matching keys through the options table, skipping unknown keys and
 * rejecting a null or absent identifier or name. A bit mask records whether profileImage appeared.
 * That mask decides between calling User's constructor directly and calling its default-argument
 * constructor through reflection, which is cached in constructorRef. Writing emits the three
 * fields in a fixed order.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "name",
        "profileImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "identifier")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "profileImage")

    /**
     * Holds the reflective default-argument constructor, looked up on the first read that lacks
     * profileImage and reused afterwards; concurrent first reads may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var identifier: String? = null
        var name: String? = null
        var profileImage: String? = null
        // All bits start set. Bit 2 stands for profileImage and is cleared when that key is read,
        // so -1 and -5 gives -5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the key's index in options, or -1 for an unknown key, whose name and value are
            // then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    identifier = stringAdapter.fromJson(reader)
                    if (identifier == null) {
                        throw Util.unexpectedNull("identifier", "identifier", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    profileImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here every parameter with a default was present, so the plain constructor is enough and
        // no reflection is needed.
        if (mask0 == -5) {
            if (identifier == null) {
                throw Util.missingProperty("identifier", "identifier", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            return User(
                identifier = identifier,
                name = name,
                profileImage = profileImage
            )
        }
        val localConstructor: Constructor<User> = this.constructorRef ?:
                User::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Bit 2, still set in the mask, tells the constructor to use its own default for
        // profileImage; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            profileImage,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("profileImage")
        nullableStringAdapter.toJson(writer, value_.profileImage)
        writer.endObject()
    }
}
