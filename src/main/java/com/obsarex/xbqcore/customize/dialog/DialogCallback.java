/*
 * Single-method callback that hands one value of type T to a listener.
 */
package com.obsarex.xbqcore.customize.dialog;

public interface DialogCallback<T>{
    void call(T t);
}
