/*
 * Callback that receives a chosen text string.
 */
package ui.color;

public interface TextSelectionListener {
    void onTextSelected(String text);
}
