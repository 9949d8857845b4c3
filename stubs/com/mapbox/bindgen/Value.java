// Stand-in for Mapbox's bindgen types (com.mapbox.bindgen, part of the Mapbox Maps SDK, which isn't
// served by the registries here): a JSON-like value (null, boolean, number, string, list, map).
package com.mapbox.bindgen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Value {
    private final Object contents;

    public Value(boolean value) { contents = value; }
    public Value(long value) { contents = value; }
    public Value(double value) { contents = value; }
    public Value(String value) { contents = value; }
    public Value(List<Value> value) { contents = value; }
    public Value(HashMap<String, Value> value) { contents = value; }

    private Value(Object contents, boolean raw) { this.contents = contents; }

    public static Value nullValue() { return new Value(null, true); }
    public static Value valueOf(boolean value) { return new Value(value); }
    public static Value valueOf(long value) { return new Value(value); }
    public static Value valueOf(double value) { return new Value(value); }
    public static Value valueOf(String value) { return new Value(value); }
    public static Value valueOf(List<Value> value) { return new Value(value); }
    public static Value valueOf(HashMap<String, Value> value) { return new Value(value); }

    /** Builds a Value from plain Java data (Boolean, Number, String, List, Map, or a Value). */
    public static Value fromObject(Object o) {
        if (o == null) return nullValue();
        if (o instanceof Value) return (Value) o;
        if (o instanceof Boolean) return new Value((Boolean) o);
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) return new Value(((Number) o).longValue());
        if (o instanceof Number) return new Value(((Number) o).doubleValue());
        if (o instanceof List) {
            List<Value> list = new ArrayList<>();
            for (Object item : (List<?>) o) list.add(fromObject(item));
            return new Value(list);
        }
        if (o instanceof Map) {
            HashMap<String, Value> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) map.put(String.valueOf(e.getKey()), fromObject(e.getValue()));
            return new Value(map);
        }
        return new Value(String.valueOf(o));
    }

    public Object getContents() {
        return contents;
    }

    public String toJson() {
        StringBuilder sb = new StringBuilder();
        write(sb, contents);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof String) {
            sb.append('"').append(((String) o).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        } else if (o instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object item : (List<?>) o) {
                if (!first) sb.append(',');
                first = false;
                write(sb, item instanceof Value ? ((Value) item).contents : item);
            }
            sb.append(']');
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue() instanceof Value ? ((Value) e.getValue()).contents : e.getValue());
            }
            sb.append('}');
        } else {
            sb.append(o);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Value && java.util.Objects.equals(contents, ((Value) other).contents);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(contents);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
