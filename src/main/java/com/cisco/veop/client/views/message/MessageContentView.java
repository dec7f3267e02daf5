/*
 * Shows a message screen, either a pin-code entry or a text message with buttons, and reports its
 * state as a JSON milestone object. Model changes reach the template through the handler. The view
 * fades in or out on screen transitions, and after it appears it brings itself to the front and
 * takes focus. enumerateContentViewMilestones reads the Kv3 template model plus the focused asset
 * from the template's controller, then writes either pin-code fields with a keyboard list, or the
 * message text, error line and button labels.
 */
package com.cisco.veop.client.views.message;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

import com.cisco.sfp.message.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.message.kv2.model.impl.Kv2SelectableLabelAssetImpl;
import com.cisco.sfp.message.kv3.Kv3MessageViewGroup;
import com.cisco.sfp.message.kv3.model.api.Kv3MessageModel;
import com.cisco.sfp.message.kv3.model.api.Kv3UxItem;
import com.cisco.sfp.message.kv3.model.impl.Kv3CharAssetImpl;
import com.cisco.sfp.message.kv3.model.impl.Kv3PinCodeItemImpl;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.models.messages.MessagePinCode;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.transitions.IScreenTransition;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.update.PackageUpdater;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This view displays a {@link MessageModel}.
 */
@SuppressLint("ViewConstructor")
public class MessageContentView extends ClientContentView<MessageModel> implements ModelListener<MessageModel> {

    public MessageContentView(Context context) {
        super(context, ScreenType.MESSAGE);
    }

    @Override
    protected boolean useTemplateOutro() {
        return true;
    }

    @Override
    public boolean isClientErrorDisplay() {
        return true;
    }

    @Override
    protected boolean useDefaultImageDataAnimation(ScreenTransition transition) {
        return false;
    }

    @Override
    public void onModelError(MessageModel model, Exception e) {
        // Errors are only logged; the template is not resumed or otherwise touched.
        Log2.logException(e);
    }

    @Override
    public void onModelChange(final MessageModel model) {
        // The resume runs later on the handler rather than on the caller's thread, so mTemplate is
        // checked at that moment, when it may still be unset.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTemplate != null) {
                    mTemplate.onResume();
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation plays a fade out animation for outgoing screens and a fade in animation otherwise.
     * </p>
     */
    @Override
    public AnimatorSet getTransitionAnimation(ScreenTransition transition)
    {
        // Exactly one alpha animator is added: it fades from opaque to transparent for an outgoing
        // screen, and from transparent to opaque for any other path.
        List<Animator> animatorList = new ArrayList<Animator>();
        if (transition.getScreenPath() == IScreenTransition.ScreenPath.OUTGOING) {
            animatorList.add(ObjectAnimator.ofFloat(this, "alpha", 1.0F, 0.0F));
        } else {
            animatorList.add(ObjectAnimator.ofFloat(this, "alpha", 0.0F, 1.0F));
        }

        AnimatorSet finalAnimation = null;
        if (!animatorList.isEmpty()) {
            finalAnimation = new AnimatorSet();
            finalAnimation.playTogether(animatorList);
            // The fade lasts 500 ms and decelerates, so most of the alpha change happens early and
            // it slows toward the end.
            finalAnimation.setDuration(500L);
            finalAnimation.setInterpolator(new DecelerateInterpolator());
        }

        return finalAnimation;
    }


    @Override
    public String getContentViewMilestonesName() {
        return "notification";
    }

    @Override
    public boolean onBackgroundApplication() {
        // The answer depends only on whether the package updater service is running, not on
        // anything this view holds.
        return PackageUpdater.getSharedInstance().isUpdaterServiceRunning();
    }

    @Override
    public void didAppear() {
        super.didAppear();
        // Bringing the view to the front and requesting focus are posted as a task instead of
        // being run inline inside didAppear.
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void execute() {
                bringToFront();
                requestFocus();
            }
        });
    }

    @Override
    protected void enumerateContentViewMilestones(JsonGenerator generator, Rect visibleSize) throws JsonSupport.JsonException {
        try {

            Iterator<Object> it;

            generator.writeStartObject();

            // Assumes mModel is set; its template model supplies both the title and the line text
            // used below.
            Kv3MessageModel messageModel = mModel.getTemplateModel();

            generator.writeStringField("screen_name", getContentViewMilestonesName());

            generator.writeStringField("msg_title", messageModel.getTitle());

            // The cast assumes mTemplate is a Kv3MessageViewGroup; the focused asset later decides
            // whether selectedChar or focused_action is written.
            Kv2UxAsset asset = ((Kv3MessageViewGroup) mTemplate).getController().getFocusedAsset();

            if (messageModel instanceof MessagePinCode) {

                // Pin code
                generator.writeStringField("pincode_message", messageModel.getLine());
                // The nested pincode object holds the current pin value and, only when focus is on
                // a character key, that key's character.
                generator.writeObjectFieldStart("pincode");
                generator.writeStringField("pinValue", ((MessagePinCode)messageModel).getPinValue());

                if (asset instanceof Kv3CharAssetImpl) {
                    generator.writeStringField("selectedChar", ((Kv3CharAssetImpl)asset).getCharacter());
                }
                generator.writeEndObject();

                // Keyboard list
                generator.writeArrayFieldStart("keyboard_list");
                // Each pin-code item becomes one inner array of key texts, so keyboard_list is an
                // array of rows; items of other types and non-character assets are skipped.
                for (Kv3UxItem item : ((MessagePinCode)messageModel).item) {
                    if (item instanceof Kv3PinCodeItemImpl) {
                        generator.writeStartArray();
                        for (Kv2UxAsset a : ((Kv3PinCodeItemImpl)item).assets) {
                            if (a instanceof Kv3CharAssetImpl) {
                                generator.writeString(((KeyAsset)a).getText());
                            }
                        }
                        generator.writeEndArray();
                    }
                }

                generator.writeEndArray();

            } else {
                // Everything else
                String[] content = (messageModel.getLine() + "\n ").split("\n");

                generator.writeStringField("msg_text", content[0]);

                generator.writeStringField("msg_error", content[1]);

                // Add supported buttons:
                int count = 0;
                int i = 0;

                // Buttons are numbered in the order getAllObjects yields them: button_name_0,
                // button_name_1, and so on. Only selectable label assets are counted.
                for (it = getAllObjects().iterator(); it.hasNext(); ) {

                    Object obj = it.next();

                    if (obj instanceof Kv2SelectableLabelAssetImpl) {

                        Kv2SelectableLabelAssetImpl labelAsset = (Kv2SelectableLabelAssetImpl)obj;
                        generator.writeStringField("button_name_" + i++, labelAsset.getText());
                    }
                }
                // The count equals the number of button fields written; for example, two label
                // assets give button_nb 2.
                count = i;
                generator.writeNumberField("button_nb", count);

                // focused_action is written only when focus rests on a label asset, such as one of
                // the buttons above.
                if (asset instanceof Kv2SelectableLabelAssetImpl) {
                    generator.writeStringField("focused_action", ((Kv2SelectableLabelAssetImpl)asset).getText());
                }
            }

            generator.writeEndObject();

        } catch (IOException e) {
            // Jackson write failures surface to callers as JsonException.
            throw new JsonSupport.JsonException(e);
        }
    }
}
