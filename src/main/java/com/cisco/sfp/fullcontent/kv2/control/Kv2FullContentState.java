/*
 * Models the two state shapes, which mirror the locators. Category holds the filter-or-result
 * property and one column over the categories; Result holds that property plus a row over the
 * lines and a column within the current line. Each shape derives a category index and an asset
 * index from those properties for the controller's focus queries.
 */
package com.cisco.sfp.fullcontent.kv2.control;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;

public abstract class Kv2FullContentState extends StateImpl {

    protected Kv2FullContentState(final StateProperty... stateProperties) {
        super(stateProperties);
    }

    public abstract int getAssetIndex();

    public abstract int getCategoryIndex();

    public static class Category<A extends Kv2UxAsset, I extends Kv2UxItem<A>> extends Kv2FullContentState {

        public Category(final FilterOrResultStateProperty filterOrResultStateProperty, final TemplateListStateProperty<I, TemplateList<I>> columnStateProperty) {
            super(filterOrResultStateProperty, columnStateProperty);
        }

        @Override
        public int getCategoryIndex() {
            final TemplateListStateProperty stateProperty = (TemplateListStateProperty)this.stateProperties[1];
            // A column that is not yet Ready reports 0.
            return stateProperty instanceof TemplateListStateProperty.Ready ? ((TemplateListStateProperty.Ready)stateProperty).index : 0;
        }

        @Override
        public int getAssetIndex() {
            // -1 makes getFocusedAsset return null while categories have focus.
            return -1;
        }
    }

    public static class Result<A extends Kv2UxAsset, I extends Kv2UxItem<A>> extends Kv2FullContentState {

        public Result(final FilterOrResultStateProperty filterOrResultStateProperty, final TemplateListStateProperty<UiLine<A>, UiResult<A>> rowStateProperty, final TemplateListStateProperty<A, UiLine<A>> columnStateProperty) {
            super(filterOrResultStateProperty, rowStateProperty, columnStateProperty);
        }

        public int getColumn() {
            final TemplateListStateProperty stateProperty = (TemplateListStateProperty)this.stateProperties[2];
            // The column is in slot 2, and a property that is not Ready reads as column 0.
            return stateProperty instanceof TemplateListStateProperty.Ready ? ((TemplateListStateProperty.Ready)stateProperty).index : 0;
        }

        @Override
        public int getAssetIndex() {
            // next() on the row property gives the focused line.
            final UiLine line = (UiLine)this.stateProperties[1].next();
            // The asset index is the line start plus the column, e.g. start 8 and column 3 give
            // 11; with no line it is 0.
            return (line==null) ? 0 : (line.getStartIndex()+getColumn());
        }

        @Override
        public int getCategoryIndex() {
            // Reuses the result column as the category index, which getFocusedItem falls back to
            // when no category is selected.
            return getColumn();
        }
    }
}
