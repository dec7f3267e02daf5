package com.cisco.sfp.message.kv2.model.api.atom;

import com.cisco.sfp.message.kv2.model.api.Kv2UxAtom;

/**
 * Same getText signature as the focus renderer; a class implementing both writes it once.
 */
public interface Kv2MessageOptionUnfocusRenderer
    extends Kv2UxAtom
{


    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    String getText();



}
