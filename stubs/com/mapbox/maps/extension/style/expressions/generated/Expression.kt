// Stand-in for the Mapbox Maps SDK style expressions (com.mapbox.maps.extension.style.expressions), which
// aren't served by the registries here; written from the app's callers: get, has, literal, eq, plus the
// evaluation the stand-in map needs to apply layer filters and data-driven values to features.
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

/**
 * evaluate has no counterpart in the Mapbox SDK, whose renderer evaluates expressions natively. In
 * this stub only the eight operators listed are evaluated, any other operator gives null, and
 * object or array property values come back as JSON text.
 */
class Expression private constructor(val operator: String, val arguments: List<Any?>) {

    /** The value of this expression for [feature]. */
    fun evaluate(feature: Feature?): Any? = when (operator) {
        "literal" -> arguments.firstOrNull()
        "get" -> feature?.getProperty(arguments[0] as String)?.let(::unwrap)
        "has" -> feature?.hasProperty(arguments[0] as String) == true
        "==" -> equal(arg(0, feature), arg(1, feature))
        "!=" -> !equal(arg(0, feature), arg(1, feature))
        "!" -> arg(0, feature) != true
        "all" -> arguments.indices.all { arg(it, feature) == true }
        "any" -> arguments.indices.any { arg(it, feature) == true }
        else -> null
    }

    private fun arg(index: Int, feature: Feature?): Any? =
        when (val a = arguments[index]) { is Expression -> a.evaluate(feature); else -> a }

    private fun equal(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    private fun unwrap(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonPrimitive -> (e as JsonPrimitive).let { if (it.isBoolean) it.asBoolean else if (it.isNumber) it.asDouble else it.asString }
        else -> e.toString()
    }

    fun toValue(): Value = Value.fromObject(listOf(operator) + arguments.map { if (it is Expression) it.toValue() else it })

    fun toJson(): String = toValue().toJson()

    override fun toString() = toJson()

    companion object {
        @JvmStatic fun get(key: String) = Expression("get", listOf(key))
        @JvmStatic fun has(key: String) = Expression("has", listOf(key))
        @JvmStatic fun literal(value: String) = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: Double) = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: Long) = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: Boolean) = Expression("literal", listOf(value))
        @JvmStatic fun eq(left: Expression, right: Expression) = Expression("==", listOf(left, right))
        @JvmStatic fun neq(left: Expression, right: Expression) = Expression("!=", listOf(left, right))
        @JvmStatic fun not(expression: Expression) = Expression("!", listOf(expression))
        @JvmStatic fun all(vararg expressions: Expression) = Expression("all", expressions.toList())
        @JvmStatic fun any(vararg expressions: Expression) = Expression("any", expressions.toList())
    }
}
