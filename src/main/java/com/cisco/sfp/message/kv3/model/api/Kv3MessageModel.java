package com.cisco.sfp.message.kv3.model.api;

/**
 * This class defines the generic interface of all major blocks of
 * KV3 messages
 *
 * @see Kv3UxModel
 */
public interface Kv3MessageModel extends Kv3UxModel {

    /**
     * @return the title string
     */
    String getTitle();

    /**
     * set the title
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * reset the model
     */
    void reset();

    /**
     * Second text line shown next to the title; Kv3ModelImpl stores it as given and returns null
     * until it is set.
     */
    String getLine();

    void setLine(String line);
}
