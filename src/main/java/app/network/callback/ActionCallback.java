/*
 * Callback interface with hooks for the start and end of an action.
 */
package app.network.callback;

public interface ActionCallback
{
    void onBegin();
    
    void onEnd();
}
