/*
 * Callbacks run when a tab's content is hidden or shown.
 */
package com.prinetix.juhunpin.ui.view;

public interface TabContent {
    void onHide();
    void onShow();
}
