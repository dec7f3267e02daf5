package com.cisco.sfp.message.kv2.model.api;

/**
 * getTimeout returns a boxed Integer; null-check it before unboxing to int.
 */
public interface Kv2UxItem
    extends com.cisco.sfp.common.kv2.model.api.Kv2UxItem, Kv2UxElement
{


    /**
     * Gets the value of the timeout property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    Integer getTimeout();


}
