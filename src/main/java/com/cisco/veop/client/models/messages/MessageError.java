/*
 * Error message model with a title and text. Two lines are joined by a newline, and title-only
 * messages get an empty line.
 */
package com.cisco.veop.client.models.messages;

import com.cisco.sfp.message.kv3.model.impl.Kv3ModelImpl;

public class MessageError extends Kv3ModelImpl {

    public MessageError(String title) {
        this(title, "");
    }

    public MessageError(String title, String line1, String line2) {
        this(title, line1 + "\n" + line2);
    }

    public MessageError(String title, String line) {
        setTitle(title);
        setLine(line);
    }
}
