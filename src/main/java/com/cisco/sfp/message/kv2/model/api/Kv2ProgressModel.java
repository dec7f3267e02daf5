/*
 * A model whose indexed item list holds only progress items and adds nothing else.
 */
package com.cisco.sfp.message.kv2.model.api;

public interface Kv2ProgressModel
    extends Kv2UxModel<Kv2ProgressItem>
{


}
