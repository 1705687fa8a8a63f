package com.callevex.tvseries.api;

import com.google.gson.Gson;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchUnion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SourceParserTest {

    /**
     * Only results whose name, with whitespace removed, equals Alpha count as matches.
     */
    private static final SourceDefine.FindFieldEntity KEY =
            new Gson().fromJson("{\"key\":\"Alpha\"}", SourceDefine.FindFieldEntity.class);

    /**
     * searchFind is spliced in as raw JSON, so callers pass an object literal.
     */
    private SourceParser parser(String searchFind) {
        return new SourceParser(new Gson().fromJson("{\"name\":\"S\",\"source\":\"s\",\"baseUrl\":\"http://s.test\","
                + "\"searchFind\":" + searchFind + "}", SourceDefine.class));
    }

    @Test
    public void jsoupRulesChainSelectIndexAttrAndText() {
        // The first ul holds a decoy /old link; the ",1" in the rule must skip it by selecting the
        // second ul.
        String html = "<ul class='list'><li><a href='/old'>Alpha</a></li></ul>"
                + "<ul class='list'>"
                + "<li><a href='/v/1'>Alpha</a><img data-src='/p/1.jpg'></li>"
                + "<li><a href='go?u=http://s.test/v/2'>Al pha</a><img data-src='x?u=http://i.test/2.jpg?w=1'></li>"
                + "<li><a href='/v/3'>Beta</a></li></ul>";
        // Rule segments are split on "&&": "ul.list,1" takes the element at index 1, "attr:href"
        // reads an attribute and "text" reads the element's text.
        SourceSearchUnion union = parser("{\"item\":\"ul.list,1&&li\",\"text\":\"a&&text\","
                + "\"url\":\"a&&attr:href\",\"image\":\"img&&attr:data-src\"}").parseJsoupSearch(KEY, html);

        // The url stays relative (/v/1), while the image gets the base URL added in front.
        assertEquals("/v/1", union.getMatchEntity().getUrl());
        assertEquals("http://s.test/p/1.jpg", union.getMatchEntity().getImage());
        // The match entity's text is the define's name S, not the link text.
        assertEquals("S", union.getMatchEntity().getText());
        // Whitespace is squeezed out of names, and junk before "http" is cut from urls and images
        assertEquals(2, union.getMatchList().size());
        assertEquals("http://s.test/v/2", union.getMatchList().get(1).getUrl());
        // Both the leading x?u= and the trailing ?w=1 are gone from the image.
        assertEquals("http://i.test/2.jpg", union.getMatchList().get(1).getImage());
    }

    @Test
    public void jsonRulesWalkKeysToTheList() {
        String json = "{\"data\":{\"list\":[{\"name\":\"Beta\",\"id\":\"6\",\"pic\":\"/b.png\"},"
                + "{\"name\":\"Alpha\",\"id\":\"7\",\"pic\":\"/a.png\"}]}}";
        // item walks the keys data, then list, to reach the array; the other rules name fields
        // inside each element.
        SourceSearchUnion union = parser("{\"item\":\"data&&list\",\"text\":\"name\",\"url\":\"id\",\"image\":\"pic\"}")
                .parseJsonSearch(KEY, json);

        // The url is the raw id 7 with no base added, while the pic /a.png gets the base URL.
        assertEquals("7", union.getMatchEntity().getUrl());
        assertEquals("http://s.test/a.png", union.getMatchEntity().getImage());
        // Beta doesn't match, so only Alpha is listed.
        assertEquals(1, union.getMatchList().size());
    }

    @Test
    public void webjsPlayPageWithoutTheMarkerFallsBackToTheEntityUrl() {
        MediaPlayEntity entity = new Gson().fromJson("{\"url\":\"http://s.test/play/1\","
                + "\"playFind\":{\"parse\":\"webjs\",\"url\":\"now=\"}}", MediaPlayEntity.class);
        // The page contains no now= marker, so the result keeps the entity's own URL and has type
        // LOCAL.
        MediaPlayEntity media = new SourceParser().resolvePlayEntity("<script>var player={}</script>", entity);

        assertEquals("http://s.test/play/1", media.getUrl());
        assertEquals("LOCAL", media.getType());
    }
}
