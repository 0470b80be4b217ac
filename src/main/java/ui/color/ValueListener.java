/*
 * Callback that receives a changed value as a string.
 */
package ui.color;

public interface ValueListener {
    void onValueChanged(String value);
}
