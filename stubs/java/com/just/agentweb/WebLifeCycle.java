// Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb): follows the activity's life cycle.
package com.just.agentweb;

public interface WebLifeCycle {
    void onDestroy();
}
