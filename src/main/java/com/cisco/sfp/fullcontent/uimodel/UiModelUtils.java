package com.cisco.sfp.fullcontent.uimodel;

import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;

public final class UiModelUtils
{

    /**
     * The search key is a line's start index, so result lines must stay in ascending start order.
     */
    private static TemplateUtils.Comparator<UiLine, Integer> comparator = new TemplateUtils.Comparator<UiLine, Integer>()
    {
        @Override
        public int compare(UiLine line, Integer idx)
        {
            return line.getStartIndex() - idx;
        }
    };

    /**
     * Returns the index of the line holding the given source position.
     */
    public static int getLineIndex(UiResult result, int position)
    {
        int idx = TemplateUtils.binarySearch(result, position, comparator);
        if (0 > idx)
        {
            // no line starts exactly at position: turn the encoded insertion point
            // into the index of the line before it, which holds the position
            idx += 2;
            // Worked numbers: -4 becomes 2, and -1 becomes -1.
            idx = -idx;
        }
        return idx;
    }

}
