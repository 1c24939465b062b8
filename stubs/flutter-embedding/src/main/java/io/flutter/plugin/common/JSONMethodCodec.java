// Stand-in for Flutter's Android embedding: encodes method calls and their reply envelopes as UTF-8 JSON,
// {"method": name, "args": arguments} and [result] or [code, message, details].
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONMethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", call.method);
            map.put("args", JSONObject.wrap(call.arguments));
            return encode(map.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject map = new JSONObject(decode(message));
            return new MethodCall(map.getString("method"), unwrap(map.opt("args")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call: " + e.getMessage(), e);
        }
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)).toString());
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode(new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage))
                .put(JSONObject.wrap(errorDetails)).toString());
    }

    /** The result of a success envelope; an error envelope throws FlutterException. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            JSONArray array = new JSONArray(decode(envelope));
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            // Any length other than one is read as an error here, while Flutter's codec requires
            // exactly three items with a string code and otherwise throws
            // IllegalArgumentException.
            throw new FlutterException(array.getString(0), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid envelope: " + e.getMessage(), e);
        }
    }

    private static ByteBuffer encode(String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    private static String decode(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Nested JSON objects and arrays become HashMap and ArrayList here, recursively; Flutter's
     * codec only turns JSONObject.NULL into null and passes nested JSONObject and JSONArray values
     * through as they are.
     */
    private static Object unwrap(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        return value;
    }
}
