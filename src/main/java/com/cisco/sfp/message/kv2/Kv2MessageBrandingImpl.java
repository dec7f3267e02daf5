/*
 * Adds the message-screen text formatting on top of the shared branding. Free-text lines join the
 * message and the error, progress becomes a percentage label, and text and timeout values pass
 * through unchanged.
 */
package com.cisco.sfp.message.kv2;

import android.content.Context;

import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.sfp.common.model.api.Progress;

/**
 * Service file used for branding.
 */
public class Kv2MessageBrandingImpl extends Kv2BrandingImpl implements Kv2MessageBranding {

    public Kv2MessageBrandingImpl(Context context) {
        super(context);
    }

    // =============================  Kv2FreeTextItemBranding  =============================    //

    @Override
    public String textAndErrorMessageToLine(String message, String errorMessage) {
        // The newline puts the error on its own line. A null argument is appended as the text
        // "null" by string concatenation.
        return message + "\n" + errorMessage;
    }

    // ===============================  Kv2ProgressItemBranding  ===============================  //

    @Override
    public String progressToPercent(Progress progress) {
        // Null progress gives an empty label. Otherwise the value is cast to int, which drops any
        // fractional part toward zero, so 42.9 shows as "42%".
        return progress == null ? "" : Integer.toString((int) progress.getValue()) + "%";
    }


    // ====================================  Branding  =========================================

    @Override
    public String textToText(String text) {
        return text;
    }

    @Override
    public Integer timeoutToTimeout(Integer integer) {
        return integer;
    }
}
