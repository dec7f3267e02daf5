/*
 * Contract for a view that shows a channel number and info text, and can be cancelled.
 */
package com.cisco.veop.client.api;

public interface IDCAView {
    public void setChannelNumber(int channelNumber);

    public void cancelDCA();

    public void setDCAInfoText(String info, int gravity);

    public boolean isDcaMode();
}
