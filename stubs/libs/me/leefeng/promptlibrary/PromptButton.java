/* Stand-in for the promptlibrary (PromptDialog) library (not served by any registry): only the members this app calls. */
package me.leefeng.promptlibrary;

import android.graphics.Color;

public class PromptButton {

    private final String text;
    private final PromptButtonListener listener;
    private int textColor = Color.BLACK;
    private int focusBacColor = Color.LTGRAY;
    private boolean delyClick;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    PromptButtonListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getFocusBacColor() {
        return focusBacColor;
    }

    public void setFocusBacColor(int focusBacColor) {
        this.focusBacColor = focusBacColor;
    }

    /** When true, the listener runs after the dialog's dismiss instead of right away. */
    public boolean getDelyClick() {
        return delyClick;
    }

    public void setDelyClick(boolean delyClick) {
        this.delyClick = delyClick;
    }
}
