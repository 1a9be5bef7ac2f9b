// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb): the built AgentWeb, ready to load a URL.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
            agentWeb.getIndicatorController().setProgress(0);
        }
        return agentWeb;
    }
}
