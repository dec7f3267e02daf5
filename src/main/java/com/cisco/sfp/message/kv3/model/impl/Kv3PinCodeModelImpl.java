/*
 * Holds the state of a PIN entry message and turns remote-key and on-screen presses into edits of
 * that state. Digits append to pinValue up to pinSize, erase drops the last digit, and clear
 * empties the value. Every edit goes through setNbCharPin, which rebuilds the dot item and the
 * masked pin string from the current length. The clear label asset tracks whether any digit is
 * entered and notifies the model when its enabled state flips. Message mode stops addChar and
 * clearChar from changing the value, but reset still empties it.
 */
package com.cisco.sfp.message.kv3.model.impl;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.message.kv3.model.api.Kv3DotAsset;
import com.cisco.sfp.message.kv3.model.api.Kv3PinCodeDotItem;
import com.cisco.sfp.message.kv3.model.api.Kv3PinCodeModel;

import java.util.List;

public class Kv3PinCodeModelImpl extends Kv3ModelImpl implements Kv3PinCodeModel {
    private static final String ENTERED = "*";
    private static final String EMPTY = "-";
    private static final String ERASE_UNFOCUS = "\ue00e";
    private static final String ERASE = "\ue00f";

    private static final String KEY_CLEAR = "clear";
    private static final String KEY_ERASE = "erase";
    private ClearLabelAsset clearLabelAsset;
    /**
     * Maximum number of digits and also the length of the dot row. Changing it does not resize the
     * existing dots until the next edit or reset.
     */
    private int pinSize = 4;

    /**
     * Masked string with one ENTERED or EMPTY mark per position, rebuilt by setNbCharPin. setPin
     * can overwrite it directly until the next rebuild.
     */
    private String pin;

    /**
     * The digits actually entered, as opposed to the masked pin; addChar never grows it past
     * pinSize.
     */
    private String pinValue = "";

    private final Kv3PinCodeDotItemImpl pinDotItem = new Kv3PinCodeDotItemImpl();
    private boolean mIsModeMessage = false;
    private final boolean mIsKeyBoardDisplayed;

    public Kv3PinCodeModelImpl(boolean isKeyBoardDisplayed) {
        // Must be assigned before addRemoteDigitKeys runs, because that method reads it to decide
        // whether LEFT erases.
        mIsKeyBoardDisplayed = isKeyBoardDisplayed;
        // Builds the initial all-empty dot row, for example four EMPTY marks with the default
        // size.
        setNbCharPin(0);
        clearLabelAsset = new ClearLabelAsset(this);
        addRemoteDigitKeys();
    }

    @Override
    public boolean isKeyBoardDisplayed() {
        return mIsKeyBoardDisplayed;
    }

    public void setPinSize(int pinSize) {
        this.pinSize = pinSize;
    }

    public int getPinSize() {
        return pinSize;
    }

    @Override
    public String getPinValue() {
        return pinValue;
    }

    public ClearLabelAsset getClearLabelAsset() {
        return clearLabelAsset;
    }

    @Override
    public boolean isModeMessage() {
        return mIsModeMessage;
    }

    public void setModeMessage(boolean modeMessage) {
        mIsModeMessage = modeMessage;
    }

    /**
     * Appends one digit only if room remains and message mode is off; otherwise it just notifies.
     * The first digit enables the clear asset.
     */
    protected void addChar(String digit) {
        if (pinValue.length() < pinSize && !mIsModeMessage) {
            pinValue += digit;
            setNbCharPin(pinValue.length());
            if (!clearLabelAsset.isEnabled()) {
                clearLabelAsset.setEnabled(true);
            }
        }
        notifyChanged();
    }

    /**
     * When the value becomes empty, the clear asset is disabled. In message mode nothing changes
     * and no notification is sent.
     */
    protected void clearChar() {
        if (!mIsModeMessage) {
            int pinSize = pinValue.length();
            if (pinSize > 0) {
                setNbCharPin(pinSize - 1);
                pinValue = pinValue.substring(0, pinSize - 1);
                if (pinValue.isEmpty()) {
                    clearLabelAsset.setEnabled(false);
                }
            }
            notifyChanged();
        }
    }

    @Override
    public Kv3PinCodeDotItem getPinDotItem() {
        return pinDotItem;
    }

    /**
     * Maps digit keys 0 to 9 to their own strings, STAR to clear-all and POUND to erase-last. LEFT
     * also erases, but only when the on-screen keyboard is not shown.
     */
    private void addRemoteDigitKeys() {
        for (int i = 0; i < 10; i++) {
            final String digit = String.valueOf(i);
            addActionKey(ActionInput.DIGITS[i], String.valueOf(i));
        }
        addActionKey(ActionInput.STAR, KEY_CLEAR);
        addActionKey(ActionInput.POUND, KEY_ERASE);
        if (!mIsKeyBoardDisplayed) {
            addActionKey(ActionInput.LEFT, KEY_ERASE);
        }
    }

    /**
     * Each action ignores its input and provider arguments and always reports the key as handled.
     */
    private void addActionKey(final ActionInput actionInput, final String digit) {
        actions.put(actionInput, new Action() {
            @Override
            public boolean execute(ActionInput input, ActionProvider advance) {
                // the key itself is not logged, it may be a pin digit
                System.out.println("you pressed " + "remote key");
                doAction(digit);
                return true;
            }
        });
    }

    private void doAction(String digit) {
        // Digit strings can never equal the KEY_ERASE or KEY_CLEAR names, so every other string
        // falls through to addChar.
        switch (digit) {
            case KEY_ERASE:
                clearChar();
                break;
            case KEY_CLEAR:
                reset();
                break;
            default:
                addChar(digit);
                break;
        }
    }

    /**
     * Rebuilds the dot display: entered positions first, then empty ones up to the pin size.
     */
    private void setNbCharPin(int pinSize) {
        // The parameter shadows the field. The first loop writes that many ENTERED marks, and the
        // second fills up to the field pinSize with EMPTY. For example, a pinSize of 4 and an
        // argument of 2 give pin "**--" and four dot assets.
        List<Kv3DotAsset> assets = pinDotItem.assets;
        assets.clear();
        // An argument of -1 empties both the dots and the pin without notifying the dot row.
        if (pinSize == -1) {
            pin = "";
        } else {
            int i = 0;
            pin = "";
            for (; i < pinSize; i++) {
                pin += ENTERED;
                assets.add(new Kv3DotAssetImpl(ENTERED));
            }
            for (; i < this.pinSize; i++) {
                pin += EMPTY;
                assets.add(new Kv3DotAssetImpl(EMPTY));
            }
            // Notifies only the dot row's observers; the model's own observers are notified by the
            // editing methods.
            pinDotItem.notifyChanged();
        }
    }

    @Override
    public String getPin() {
        return pin;
    }

    /**
     * Replaces only the masked string; pinValue and the dots are left as they are, and the next
     * edit rebuilds it.
     */
    @Override
    public void setPin(String pin) {
        this.pin = pin;
    }


    @Override
    public void reset() {
        // Unlike addChar and clearChar, reset does not check message mode.
        pinValue = "";
        setNbCharPin(0);
        clearLabelAsset.setEnabled(false);
        notifyChanged();
    }

    /**
     * Erase button shown next to the digits. It starts disabled, and VALIDATE on it erases one
     * digit through the enclosing model.
     */
    public class ClearLabelAsset extends Kv3CharAssetImpl {
        final Kv3PinCodeModelImpl parent;

        public ClearLabelAsset(Kv3PinCodeModelImpl parent) {
            // Must be assigned before setEnabled is called, because the override below
            // dereferences parent.
            this.parent = parent;
            setEnabled(false);
            setCharacter(ERASE);
            setCharacterUnfocus(ERASE_UNFOCUS);
            setAlphaNumUnselectable(ERASE_UNFOCUS);
            actions.put(ActionInput.VALIDATE, new Action() {
                @Override
                public boolean execute(ActionInput input, ActionProvider advance) {
                    System.out.println("you pressed " + getCharacter());
                    clearChar();
                    return true;
                }
            });

        }

        @Override
        public Boolean isIcon() {
            return true;
        }

        @Override
        public void setEnabled(boolean enable) {
            // Only a real change is stored and announced, so repeated enable requests cause no
            // extra notification.
            if (isEnabled() != enable) {
                super.setEnabled(enable);
                parent.notifyChanged();
            }
        }
    }

    /**
     * On-screen digit key whose VALIDATE action appends its character through the enclosing
     * model's addChar. The same size and message-mode limits apply.
     */
    public class DigitSelectableLabelAsset extends Kv3CharAssetImpl {

        public DigitSelectableLabelAsset(final String digit) {
            setCharacter(digit);
            setEnabled(true);
            actions.put(ActionInput.VALIDATE, new Action() {
                @Override
                public boolean execute(ActionInput input, ActionProvider advance) {
                    // the digit itself is not logged, it is part of the pin
                    System.out.println("you pressed " + "a digit");
                    addChar(getCharacter());
                    return true;
                }
            });

        }

    }

}
