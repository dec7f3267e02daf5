/*
 * Extends the common Kv2UxItemImpl with a boxed timeout, which stays null until setTimeout is
 * called.
 */
package com.cisco.sfp.message.kv2.model.impl;

import com.cisco.sfp.message.kv2.model.api.Kv2UxItem;

public class Kv2UxItemImpl
    extends com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl
    implements Kv2UxItem
{

    protected Integer timeout;

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

}
