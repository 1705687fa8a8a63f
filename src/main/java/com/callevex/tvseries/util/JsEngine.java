package com.callevex.tvseries.util;

import android.util.Log;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Function;

/**
 * Runs one function from a script using Rhino.
 */
public class JsEngine { //JS相关的工具类
    /**
     * Evaluates the script, then calls its global function method with param as the
     * single argument and returns the result as a string. Returns "" if method isn't a function or
     * anything throws.
     */
    public static String evalJsFunction(String script, String method, String param) {
        String result = "";
        Context jsCx = Context.enter();
        try {
            jsCx.setOptimizationLevel(-1);
            ScriptableObject scope = jsCx.initStandardObjects();
            // Execute the supplied code
            jsCx.evaluateString(scope, script, "script", 1, null);
            // Get a reference to the function defined by the above script
            Object jsFunctionObj = scope.get(method, scope);
            // Only call it if the script defined such a function
            if (jsFunctionObj instanceof Function) {
                // Point at the specific function instance
                Function jsFunction = (Function) jsFunctionObj;
                // Now call the method, passing the argument
                Object jsResult = jsFunction.call(jsCx, scope, scope, new Object[]{param});
                // Convert the method's return value to a Java string so we
                // can use it in Java code
                result = Context.toString(jsResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Log.e needs a non-null message; an exception without one fails at this call.
            Log.e("TTT", e.getMessage());
            return "";
        } finally {
            // Exit from the context
            Context.exit();
        }
        return result;
    }
}
