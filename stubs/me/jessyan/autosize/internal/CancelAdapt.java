// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): a screen that implements this
// keeps the system's density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
