/*
 * Builds a PIN-entry menu item: a row of key assets plus a line of glyphs showing how many digits
 * have been typed. Pressing a digit key appends its character to pinValue, redraws the glyphs and,
 * once the length reaches AppConfig's pincodeLength, triggers the action-menu action with the PIN
 * as dynamic parameters. The clear key removes the last digit and is selectable only while
 * pinValue is not empty. pinValue, the glyph string, defaultIndex and the clear key's selectable
 * flag all change together. The parent model is told about each change so the item is redrawn.
 */
package com.cisco.veop.client.models.actionmenu;

import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2CharAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2PinCodeItemImpl;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.platform.data.screen.MenuMessages;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.models.ux.ActionMenuModel;
import com.cisco.veop.client.utils.UxUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuCategory_PinCode extends Kv2PinCodeItemImpl {
	/**
	 * When the step passed to the constructor equals this value, setUserStep removes every key
	 * asset and blanks the glyph line, leaving only the message.
	 */
	private static final String MAX_PIN_RETRIES_EXCEEDED = "EPinMaxRetriesExceeded";

	// Pin glyphs
	private static final String EMPTY = "\uE00C";
	private static final String ENTERED = "\uE00D";
	private static final String ERASE_UNFOCUS = "\uE00E";
	private static final String ERASE = "\uE00F";
	/**
	 * The digits typed so far, one character per key press; its length drives both the glyph line
	 * and the submit check in setPinCode.
	 */
	String pinValue = "";

	/**
	 * Created only when the constructor receives a non-empty action list; addChar and clearChar
	 * switch its selectable flag.
	 */
	private ClearLabelAsset clearLabelAsset;

	final ActionMenuModel mModelParent;
    /**
     * The action found for the action-menu destination; while null, setPinCode never submits.
     */
    final ActionRequest mPinEnteredAction;

	/**
	 * setNbCharPin(0) fills the glyph line with pincodeLength EMPTY glyphs; default index 1 is the
	 * first digit key, because the clear key sits at index 0. setUserStep runs last so it can
	 * remove the keys just added.
	 */
	public MenuCategory_PinCode(ActionMenuModel model, List<ActionRequest> actionList, MenuMessages.Message message, String pinCodeStep) {
        mModelParent = model;
        mPinEnteredAction = ActionManager.getInstance().findAction(ActionManager.DESTINATION_ACTION_MENU, actionList);

		setUserMessage(message);
		setNbCharPin(0);
        setDefaultIndex(1);

        if (actionList != null && !actionList.isEmpty()) {
            this.clearLabelAsset = new ClearLabelAsset(this);
            assets.add(this.clearLabelAsset);
            // i % 10 labels the keys "1" to "9" and then "0", so asset index 1 holds "1" and index
            // 10 holds "0".
            for (int i = 1; i <= 10; i++) {
                DigitSelectableLabelAsset digitSelectableLabelAsset = new DigitSelectableLabelAsset(Integer.toString(i % 10), this);
                assets.add(digitSelectableLabelAsset);
            }
        }
		setUserStep(pinCodeStep);
	}

	public String getPinValue() {
		return pinValue;
	}

	/**
	 * Prefers the text_line01 value, otherwise joins title and text with a newline; a null message
	 * leaves the line empty, and <br/> tags become newlines.
	 */
	private void setUserMessage(MenuMessages.Message msg) {
		String l = "";
		if (msg != null) {
			if (msg.getValue("text_line01") != null) {
				l = msg.getValue("text_line01");
			} else {
				l = msg.getTitle() + "\n" + msg.getText();
			}
		}
		line = l.replaceAll("<br/>", "\n");
	}

	private void setUserStep(String pinCodeStep) {

		// if max pin retries exceed => remove assets (only message will remain) !
		if (pinCodeStep.equals(MAX_PIN_RETRIES_EXCEEDED)) {

			assets.clear();

			setNbCharPin(-1);
		}
	}

	/**
	 * Submits only when an action was found and exactly pincodeLength digits are present; with a
	 * length of 4, the first three calls return early and the fourth sends the PIN.
	 */
	private void setPinCode(String pinCode) {
        if (mPinEnteredAction == null || pinValue.length() != AppConfig.getSharedInstance().pincodeLength) {
            // Not all characters were entered yet
            return;
        }

        mModelParent.fireModelDirty();
        final Map dynamicParams = new HashMap<>();
        // Both keys carry the same entered PIN.
        dynamicParams.put("pinValue", pinCode);
        dynamicParams.put("pinCode", pinCode);
		ActionRequest requestEntered = mPinEnteredAction.copy();
        ActionManager.getInstance().triggerAction(ActionManager.DESTINATION_ACTION_MENU,
                Collections.singletonList(requestEntered),
                dynamicParams,
                new ActionManager.ActionListener() {
            @Override
            public void onActionStart() {
            }

            @Override
            public boolean onExecuteAction(String destination, ActionRequest reqHeader) {
                // Only reload and refresh actions, matched without regard to case, are handled
                // here, by reloading the parent model; any other name returns false.
                if (ActionNames.RELOAD_SCREEN.equalsIgnoreCase(reqHeader.getName()) ||
                        ActionNames.REFRESH_SCREEN.equalsIgnoreCase(reqHeader.getName())) {
                    mModelParent.reloadModel(reqHeader);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onPostResponse(ActionRequest request, Object response) {
                // Only a response with exactly one action is acted on: that action is filled in
                // with the same dynamic parameters and then passed to onExecuteAction; zero or
                // several actions return false.
                Log2.debug("ActionMenuModel", "get POST Response " + request.toString() + " " + response.toString());
                ScreenData data = (ScreenData) response;
                List<ActionRequest> actions = data.actions;
                if (actions.size() == 1) {
                    ActionRequest reqHeader = actions.get(0);
                    UxUtils.buildActionUrl(reqHeader, dynamicParams);

                    if (onExecuteAction(ActionManager.DESTINATION_ACTION_MENU, reqHeader)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onActionCompleted(ActionRequest request) {
            }

            @Override
            public void onActionFailed(ActionRequest request, Exception ex) {
            }
        });
	}

	/**
	 * Builds nb ENTERED glyphs, then EMPTY glyphs up to pincodeLength; for example nb 2 with
	 * length 4 gives two ENTERED then two EMPTY, and -1 gives an empty line.
	 */
	void setNbCharPin( int nb ) {
		if (nb == -1) {
			pin = "";
		} else {
			int i;
			pin = "";
			for (i = 0; i < nb; i++) {
				pin = pin + ENTERED;
			}
			for (; i < AppConfig.getSharedInstance().pincodeLength; i++) {
				pin = pin + EMPTY;
			}
		}
	}


	// add char at the end, and refresh pin display
	void addChar( String c)
	{
		// Order matters: the clear key becomes selectable on the first digit, the glyphs are
		// redrawn, and only with a parent model is submission tried and this item's position
		// marked changed.
		pinValue = pinValue + c;
		if ( !clearLabelAsset.isSelectable() )
		{
			// set erase char focusable
			clearLabelAsset.setSelectable( true );
		}
		setNbCharPin(pinValue.length());
		if ( mModelParent != null ) {
			setPinCode(pinValue);

			ActionMenuModel.KModelTemplate template = mModelParent.getTemplateModel();
			template.notifyItemRangeChanged(template.items.indexOf(this), 1);
		}
	}

	void clearChar()
	{
		// An empty PIN makes this a no-op.
		int size = pinValue.length();

		if ( size > 0)
		{
			setNbCharPin(size - 1);
			pinValue = pinValue.substring(0, size - 1);

			// Removing the last digit moves the default index to 1, the digit "1"; otherwise it
			// goes to 0, the clear key.
			if ( size == 1 ) {
				setDefaultIndex(1);
			} else {
				setDefaultIndex(0);
			}
			ActionMenuModel.KModelTemplate template;
			if ( mModelParent != null ) {
				template = mModelParent.getTemplateModel();
				template.notifyItemRangeChanged(template.items.indexOf(this), 1);
			}
			if ( pinValue.isEmpty() ) {
				clearLabelAsset.setSelectable(false);
			}
		}
	}

    /**
     * The erase key: a special character that starts unselectable, shows ERASE when focused and
     * ERASE_UNFOCUS otherwise, and on VALIDATE calls the parent's clearChar.
     */
    protected static class ClearLabelAsset extends Kv2CharAssetImpl {
        final MenuCategory_PinCode parent;

        ClearLabelAsset(final MenuCategory_PinCode parent) {
            this.parent = parent;
            setSpecialChar(true);
            setSelectable(false);
            setCharacter(ERASE);
            setCharacterUnfocus(ERASE_UNFOCUS);
            setAlphaNumUnselectable(ERASE_UNFOCUS);
            actions.put( ActionInput.VALIDATE, new Action() {
                @Override
                public boolean execute(ActionInput input, ActionProvider src) {
                    System.out.println("you pressed " + ClearLabelAsset.this.getCharacter());
                    parent.clearChar();
                    return true;
                }
            });
        }

        @Override
        public void setSelectable(boolean selectable) {
            // The parent is notified only when the flag actually changes. The constructor assigns
            // parent before its own setSelectable(false) call, because this override reads parent
            // whenever the flag changes.
            if (isSelectable() != selectable ) {
                super.setSelectable(selectable);

                parent.notifyChanged();
            }
        }
    }

    /**
     * On VALIDATE, a digit key stores its own index as the parent's default index, then appends
     * its character through addChar.
     */
    protected static class DigitSelectableLabelAsset extends Kv2CharAssetImpl {
        DigitSelectableLabelAsset( final String i, final MenuCategory_PinCode parent) {
            super();
            setCharacter(i);
            setSelectable(true);
            actions.put( ActionInput.VALIDATE, new Action() {
                @Override
                public boolean execute(ActionInput input, ActionProvider src) {
                    System.out.println("you pressed a digit");
                    parent.setDefaultIndex(parent.assets.indexOf(DigitSelectableLabelAsset.this));
                    parent.addChar(DigitSelectableLabelAsset.this.getCharacter());

                    return true;
                }
            });

        }

    }

}
