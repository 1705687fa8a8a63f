/*
 * Checks that JsEngine.evalJsFunction runs the script function with the given name on one
 * argument, and returns an empty string when the script defines no function by that name.
 */
package com.callevex.tvseries.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsEngineTest {

    private static final String SCRIPT = "function decode(s) { return s.split('').reverse().join('') + '.m3u8'; }";

    @Test
    public void callsTheNamedScriptFunctionWithTheParam() {
        assertEquals("abc.m3u8", JsEngine.evalJsFunction(SCRIPT, "decode", "cba"));
    }

    @Test
    public void aNameTheScriptDoesNotDefineGivesEmpty() {
        assertEquals("", JsEngine.evalJsFunction(SCRIPT, "missing", "cba"));
    }
}
