/*
 * Receives the text and position that a TextClickListener was built with.
 */
package app.net.core;

public interface OnTextClickListener {
    void onTextClick(String text, int position);
}
