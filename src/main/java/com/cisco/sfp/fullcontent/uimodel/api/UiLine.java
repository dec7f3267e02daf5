package com.cisco.sfp.fullcontent.uimodel.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.misc.UxElement;

/**
 * A line is an horizontal item list.
 */
public interface UiLine<A extends UxAsset> extends TemplateList<A>, UxElement
{
    /**
     * The data start index<br>
     * The items of the line have an index comprised between (startIndex) and (startIndex + getCount() - 1).
     * 
     * @return the start index of the line in the data
     */
    public int getStartIndex();

    /**
     * This index is a position within this line, not a source position.
     */
    public void setDefaultIndex(Integer index);

    /**
     * False means the asset does not fit, and the result then starts a new line with it.
     */
    public boolean add(A asset);

    public void notifyChanged();

    /**
     * Positions are relative to this line.
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount);

}
