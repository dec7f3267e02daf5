/*
 * Tests a SimpleListView that shows a TemplateList of Label items through a TemplateListAdapter
 * and LabelPresenter, inside a Screen template set as the activity's content. setUp fills ten
 * labels, sets the adapter, gives the list focus and idles. shown() collects the laid-out children
 * that overlap the list's bounds. selected() also checks that the selected child is marked
 * selected and sits at the list's top edge, so every selection check also checks the scroll
 * position. One test moves the selection with keys, and the other changes the model through its
 * observable.
 */
package com.cisco.sfp.common.views;

import static com.cisco.sfp.ViewTests.activity;
import static com.cisco.sfp.ViewTests.idle;
import static com.cisco.sfp.ViewTests.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.common.AbstractTemplateOldSignature;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageRenderer;
import com.cisco.sfp.common.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.model.api.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A screen's list: a SimpleListView showing a TemplateList through a TemplateListAdapter and a presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class SimpleListViewTest {

    /** A labelled asset, as the screens' models give them. */
    static class Label extends Kv2UxAssetImpl implements Kv2MessageRenderer {
        /**
         * The line is fixed at construction, so a change of label is made by replacing the Label,
         * as the second test does.
         */
        private final String line;

        Label(String line) {
            this.line = line;
        }

        @Override
        public String getLine() {
            return line;
        }
    }

    static class LabelViewHolder extends Kv2AbstractViewHolder<Label> {
        final TextView line;

        LabelViewHolder(View view) {
            super(view);
            // The item view inflated from simple_list_item_1 is itself the TextView.
            line = (TextView) view;
        }

        @Override
        public void bind(Binder binder, Label model) {
            super.bind(binder, model);
            // The text is set through the binder and released through it in unbind.
            binder.bind(line, model.getLine());
        }

        @Override
        public void unbind(Binder binder) {
            super.unbind(binder);
            binder.unbind(line);
        }

        @Override
        public View getFocus() {
            // The same view serves as both the focused and the unfocused view of an item.
            return view;
        }

        @Override
        public View getUnfocus() {
            return view;
        }

        @Override
        public View getAsset() {
            // The items have no picture view.
            return null;
        }
    }

    static class LabelPresenter extends Kv2AbstractPresenter<Label, Kv2Branding, LabelViewHolder> {
        LabelPresenter(Kv2Branding branding) {
            // simple_list_item_1 is a platform layout whose root is a TextView, which the view
            // holder relies on.
            super(branding, android.R.layout.simple_list_item_1, Mode.Direct);
        }

        @Override
        protected LabelViewHolder buildViewHolder(View view, ViewGroup parent) {
            return new LabelViewHolder(view);
        }
    }

    /** The template a screen puts its lists in. */
    static class Screen extends AbstractTemplateOldSignature<Model, UxModel> {
        Screen(Context context) {
            // No attributes are given. Both init methods do nothing, because the test gives the
            // list its data directly.
            super(context, null);
        }

        @Override
        public void init(Context context, Model model, boolean initFromModel) {
        }

        @Override
        public void init(Context context, UxModel model, boolean initFromModel) {
        }
    }

    private Activity activity;
    private SimpleListView list;
    private final TemplateList.TemplateListImpl<Label> model = new TemplateList.TemplateListImpl<>();

    @Before
    public void setUp() {
        activity = activity();
        for (int i = 0; i < 10; i++) {
            model.items.add(new Label("item " + i));
        }
        Screen screen = new Screen(activity);
        list = new SimpleListView(activity, null);
        // A fixed size gives the list a known height, which shown() uses as the lower bound of the
        // visible area.
        screen.addView(list, new RelativeLayout.LayoutParams(400, 200));
        activity.setContentView(screen);
        list.setData(new TemplateListAdapter<>(new LabelPresenter(new Kv2BrandingImpl(activity)), model), true);
        list.requestFocus();
        idle();
    }

    /** The lines of the laid out items, from the list's top down. */
    private List<String> shown() {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A child counts only if some part of it lies between 0 and the list's height. For
            // example, a child whose top is 200 in a 200-high list is left out.
            if (child.getBottom() > 0 && child.getTop() < list.getHeight()) {
                lines.add(((TextView) child).getText().toString());
            }
        }
        return lines;
    }

    private String selected() {
        // getSelection is an adapter position. The child laid out for that position is the one
        // checked.
        View child = list.getChildWithPosition(list.getSelection());
        assertTrue(child.isSelected());
        assertEquals(0, child.getTop());
        return ((TextView) child).getText().toString();
    }

    @Test
    public void showsTheModelAndMovesTheSelectionOnKeyPresses() {
        List<String> shown = shown();
        assertTrue(shown.size() > 2);
        assertEquals("item 0", shown.get(0));
        assertEquals("item 1", shown.get(1));
        assertEquals("item 0", selected());

        // Up on the first item is not handled.
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(2, list.getSelection());
        assertEquals("item 2", selected());
        // After two downs the list has scrolled so that item 2 is the top child.
        assertEquals("item 2", shown().get(0));
        // The previous item may have no child any more. If it does have one, that child must not
        // be marked selected.
        assertFalse(list.getChildWithPosition(1) != null && list.getChildWithPosition(1).isSelected());

        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("item 1", selected());
        // Twelve downs from position 1 would go past the last index, 9. The selection stops on
        // item 9, and the return values are not checked.
        for (int i = 0; i < 12; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals("item 9", selected());
    }

    @Test
    public void followsTheChangesOfItsModel() {
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);

        model.items.add(0, new Label("new"));
        model.observable.notifyItemRangeInserted(0, 1);
        idle();
        // The insert before the selection shifts item 1 to position 2, and the selection follows
        // it.
        assertEquals("item 1", selected());

        model.items.set(2, new Label("renamed"));
        // Position 2 is the selected item, so replacing it with "renamed" changes the selected
        // line.
        model.observable.notifyItemRangeChanged(2, 1);
        idle();
        assertEquals("renamed", selected());

        model.items.remove(0);
        model.observable.notifyItemRangeRemoved(0, 1);
        idle();
        // Removing the item at 0 shifts positions, but the selection stays on the same item.
        assertEquals("renamed", selected());

        model.items.clear();
        for (int i = 0; i < 5; i++) {
            model.items.add(new Label("other " + i));
        }
        model.setDefaultIndex(3);
        // A full change with a default index selects that index, 3 of the five new items.
        model.observable.notifyChanged();
        idle();
        assertEquals("other 3", selected());
    }
}
