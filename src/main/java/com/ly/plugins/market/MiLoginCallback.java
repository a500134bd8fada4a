/*
 * Lets a login caller learn the outcome, the SDK code and a message.
 */
package com.ly.plugins.market;

public interface MiLoginCallback {
    void onLoginFinish(boolean success, int code,  String message);
}
