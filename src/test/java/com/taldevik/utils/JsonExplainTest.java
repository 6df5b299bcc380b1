/*
 * Checks the JsonExplain helpers against one fixed reply. It covers top-level reads as string, int
 * and double, and reading a nested object back out as JSON text that fromJson binds to the Reply
 * classes. It also pins the results callers compare against: "" for an absent or null key,
 * non-JSON text or a null reply, 0 for a non-numeric int, and null from fromJson on broken text.
 */
package com.taldevik.utils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JsonExplainTest {

    /**
     * "total" is a JSON number and "price" a JSON string, so the tests show getString giving "3"
     * for a number and getDouble parsing 12.5 from text; "none" holds JSON null.
     */
    private static final String REPLY = "{\"STATUS\":\"SUCCESS\",\"total\":3,\"price\":\"12.5\","
            + "\"JsonMap\":{\"list\":[{\"name\":\"花\"}]},\"none\":null}";

    /**
     * Field names copy the reply's keys exactly, capital letters included, so that fromJson can
     * fill them from the matching keys.
     */
    static class Reply {
        String STATUS;
        JsonMap JsonMap;

        static class JsonMap {
            List<Item> list;
        }

        static class Item {
            String name;
        }
    }

    @Test
    public void readsTheKeysAndNestedValuesCallersRead() {
        assertEquals("SUCCESS", JsonExplain.getString(REPLY, "STATUS"));
        assertEquals("3", JsonExplain.getString(REPLY, "total"));
        assertEquals(3, JsonExplain.getInt(REPLY, "total").intValue());
        assertEquals(12.5, JsonExplain.getDouble(REPLY, "price"), 0.0001);
        // getString on an object value is expected to give that object's JSON text, which fromJson
        // parses again; the next assertion reaches the same name in one step from the whole reply.
        String nested = JsonExplain.getString(REPLY, "JsonMap");
        assertEquals("花", JsonExplain.fromJson(nested, Reply.JsonMap.class).list.get(0).name);
        assertEquals("花", JsonExplain.fromJson(REPLY, Reply.class).JsonMap.list.get(0).name);
    }

    @Test
    public void missingNullOrBrokenInputGivesWhatCallersCompareWith() {
        assertEquals("", JsonExplain.getString(REPLY, "nothing"));
        assertEquals("", JsonExplain.getString(REPLY, "none"));
        assertEquals("", JsonExplain.getString("网络请求失败", "STATUS"));
        assertEquals("", JsonExplain.getString(null, "STATUS"));
        assertEquals(0, JsonExplain.getInt(REPLY, "STATUS").intValue());
        assertNull(JsonExplain.fromJson("not json {", Reply.class));
    }
}
