// Stand-in for AgentWeb's JsInterfaceHolder (com.just.agentweb): exposes a Java object to the page's JavaScript.
package com.just.agentweb;

public interface JsInterfaceHolder {
    void addJavaObject(String name, Object object);
}
