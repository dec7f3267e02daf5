/*
 * A model whose indexed item list holds only selectable label items and adds nothing else.
 */
package com.cisco.sfp.message.kv2.model.api;

public interface Kv2SelectableLabelModel
    extends Kv2UxModel<Kv2SelectableLabelItem>
{


}
