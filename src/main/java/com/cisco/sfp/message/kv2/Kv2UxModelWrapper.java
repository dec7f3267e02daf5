/*
 * Adapts the three raw message model kinds into the Kv2 UX model types the view layer reads. build
 * picks a subclass by the model's runtime type and rejects any other. Each subclass turns raw
 * items into branded Kv2 items in wrapImpl, using the branding held here. List access and caching
 * come from TemplateListWrapperCache, which is given the raw model.
 */
package com.cisco.sfp.message.kv2;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.message.kv2.model.api.Kv2FreeTextItem;
import com.cisco.sfp.message.kv2.model.api.Kv2FreeTextModel;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressModel;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelModel;
import com.cisco.sfp.message.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.message.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.message.kv2.wrapper.Kv2FreeTextItemWrapper;
import com.cisco.sfp.message.kv2.wrapper.Kv2ProgressItemWrapper;
import com.cisco.sfp.message.kv2.wrapper.Kv2SelectableLabelItemWrapper;
import com.cisco.sfp.message.model.api.DialogBoxModel;
import com.cisco.sfp.message.model.api.MessageModel;
import com.cisco.sfp.message.model.api.Model;
import com.cisco.sfp.message.model.api.ProgressModel;
import com.cisco.sfp.message.model.api.item.DialogBoxItem;
import com.cisco.sfp.message.model.api.item.Item;
import com.cisco.sfp.message.model.api.item.MessageItem;
import com.cisco.sfp.message.model.api.item.ProgressItem;

public abstract class Kv2UxModelWrapper<I extends Item, O extends Kv2UxItem, T extends Model<I>>
        extends TemplateList.TemplateListWrapperCache<I, O, T>
        implements Kv2UxModel<O> {

    /**
     * The order of checks decides the result for a model that implements several kinds: dialog box
     * wins over message, and message over progress. A null model fails every instanceof test and
     * throws with the message "null".
     */
    public static Kv2UxModelWrapper build(Kv2MessageBranding branding, Model model) {
        if (model instanceof DialogBoxModel) {
            return new DialogBoxModelWrapper(branding, (DialogBoxModel) model);
        } else if (model instanceof MessageModel) {
            return new MessageModelWrapper(branding, (MessageModel) model);
        } else if (model instanceof ProgressModel) {
            return new ProgressModelWrapper(branding, (ProgressModel) model);
        } else {
            throw new IllegalArgumentException("" + model);
        }
    }

    /**
     * Shared by the subclasses, so every wrapped item formats its text through the same branding.
     */
    protected final Kv2MessageBranding branding;

    public Kv2UxModelWrapper(Kv2MessageBranding branding, T t) {
        super(t);
        this.branding = branding;
    }

    /**
     * Implementing Kv2SelectableLabelModel is what makes the view group choose the options image
     * and the three-view transition.
     */
    static class DialogBoxModelWrapper extends Kv2UxModelWrapper<DialogBoxItem, Kv2SelectableLabelItem, DialogBoxModel>
            implements Kv2SelectableLabelModel {

        public DialogBoxModelWrapper(Kv2MessageBranding branding, DialogBoxModel model) {
            super(branding, model);
        }

        @Override
        protected Kv2SelectableLabelItem wrapImpl(int idx, DialogBoxItem item) {
            // idx is not used; the item alone decides the wrapper.
            return Kv2SelectableLabelItemWrapper.build(branding, item);
        }
    }

    /**
     * Implements Kv2FreeTextModel, which the view group does not test for, so it falls through to
     * the free-text image and the two-view transition.
     */
    static class MessageModelWrapper extends Kv2UxModelWrapper<MessageItem, Kv2FreeTextItem, MessageModel>
            implements Kv2FreeTextModel {

        public MessageModelWrapper(Kv2MessageBranding branding, MessageModel model) {
            super(branding, model);
        }

        @Override
        protected Kv2FreeTextItem wrapImpl(int idx, MessageItem item) {
            return Kv2FreeTextItemWrapper.build(branding, item);
        }
    }

    /**
     * Implementing Kv2ProgressModel sends the view group to the loading image and the four-view
     * transition.
     */
    static class ProgressModelWrapper extends Kv2UxModelWrapper<ProgressItem, Kv2ProgressItem, ProgressModel>
            implements Kv2ProgressModel {

        public ProgressModelWrapper(Kv2MessageBranding branding, ProgressModel model) {
            super(branding, model);
        }

        @Override
        protected Kv2ProgressItem wrapImpl(int idx, ProgressItem item) {
            return Kv2ProgressItemWrapper.build(branding, item);
        }
    }
}
