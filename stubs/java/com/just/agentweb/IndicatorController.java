// Stand-in for AgentWeb's IndicatorController (com.just.agentweb): the page-load progress bar.
package com.just.agentweb;

public interface IndicatorController {
    void setProgress(int newProgress);
}
