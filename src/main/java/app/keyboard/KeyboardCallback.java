/*
 * Receives soft keyboard changes: hidden, or shown with the keyboard height in pixels.
 */
package app.keyboard;

public interface KeyboardCallback {

    public void onKeyboardHidden();

    public void onKeyboardShown(int height);

}
