/* Stand-in for the promptlibrary (PromptDialog) library (not served by any registry): only the members this app calls. */
package me.leefeng.promptlibrary;

public interface PromptButtonListener {

    void onClick(PromptButton button);
}
