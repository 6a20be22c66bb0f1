/*
 * Parses fixed JSON strings through GsonUtils into a BaseResp, a list, an array-backed list and a
 * string map, then serialises the map back. It also checks that malformed or wrongly shaped input
 * returns null instead of throwing.
 */
package org.cyridor.commonlibrary.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.net.BaseResp;
import org.junit.Test;

/** The answers' RESULT text into beans, lists and maps; text that is no JSON gives null. */
public class GsonUtilsTest {

    @Test
    public void beansListsAndMaps() {
        BaseResp resp = GsonUtils.gsonToBean("{\"ERRORCODE\":\"0\",\"MESSAGE\":\"ok\"}", BaseResp.class);
        assertEquals("ok", resp.MESSAGE);
        List<BaseResp> list = GsonUtils.jsonToList("[{\"ERRORCODE\":\"1\"},{\"ERRORCODE\":\"2\"}]", BaseResp.class);
        assertEquals("2", list.get(1).ERRORCODE);
        assertEquals("1", GsonUtils.stringToArray("[{\"ERRORCODE\":\"1\"}]", BaseResp[].class).get(0).ERRORCODE);
        Map<String, String> map = GsonUtils.gsonToMaps("{\"url\":\"https://a\"}");
        assertEquals("https://a", map.get("url"));
        // The map has a single entry, so its serialised form has a fixed order and can be compared
        // exactly.
        assertEquals("{\"url\":\"https://a\"}", GsonUtils.gsonString(map));

        assertNull(GsonUtils.gsonToBean("not json {", BaseResp.class));
        assertNull(GsonUtils.jsonToList("{\"a\":1}", BaseResp.class));
        assertNull(GsonUtils.gsonToMaps("[1,"));
    }
}
