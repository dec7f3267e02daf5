/*
 * A model whose indexed item list holds only free-text items and adds nothing else.
 */
package com.cisco.sfp.message.kv2.model.api;

public interface Kv2FreeTextModel
    extends Kv2UxModel<Kv2FreeTextItem>
{


}
