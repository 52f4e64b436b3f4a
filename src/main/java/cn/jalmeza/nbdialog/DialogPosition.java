/*
 * Where a CommonDialog sits on screen; the value picks both the window gravity and the default
 * animation.
 */
package cn.jalmeza.nbdialog;

public enum DialogPosition {
    TOP, BOTTOM, CENTER
}
