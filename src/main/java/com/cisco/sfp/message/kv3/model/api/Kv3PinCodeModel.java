/*
 * Contract for a PIN entry message model: dot row item, two pin strings, and keyboard and
 * message-mode flags.
 */
package com.cisco.sfp.message.kv3.model.api;

public interface Kv3PinCodeModel extends Kv3MessageModel {
    Kv3PinCodeDotItem getPinDotItem();

    boolean isKeyBoardDisplayed();

    String getPin();

    void setPin(String line);

    String getPinValue();

    boolean isModeMessage();
}
