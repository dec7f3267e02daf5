/*
 * Builds a message screen: a message, plus either a horizontal options list or, for PIN-code
 * models, a row of PIN dots with an optional vertical keyboard. init(Kv3UxModel, boolean) adds a
 * DummyView to hold focus, looks up the child views by id, and creates a Kv3MessageController with
 * a KeyManager on that dummy view. It then picks which parts to show from the model type. setData
 * refreshes the message and the list sources, both at startup and on each model change. Controller
 * events move the keyboard's y scroller or scroll the options list, and onPause and onResume stop
 * and restart the controller.
 */
package com.cisco.sfp.message.kv3;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.control.DummyView;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.kv3.Kv3HorizontalList;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.message.kv2.Kv2MessageBranding;
import com.cisco.sfp.message.kv2.Kv2MessageBrandingImpl;
import com.cisco.sfp.message.kv3.control.Kv3MessageController;
import com.cisco.sfp.message.kv3.control.Kv3MessageEvent;
import com.cisco.sfp.message.kv3.control.Kv3MessageLocator;
import com.cisco.sfp.message.kv3.model.api.Kv3PinCodeModel;
import com.cisco.sfp.message.kv3.model.api.Kv3UxModel;
import com.cisco.sfp.message.model.api.Model;

import java.util.List;
import java.util.Set;

public class Kv3MessageViewGroup extends Kv2AbstractTemplate<Model, Kv3UxModel, Kv2MessageBranding, Kv3MessageViewGroup.Intro, Kv3MessageViewGroup.Outro, Kv3MessageLocator>{
											
	/**
	 * Both enums have no constants, so null is the only intro or outro value that can be passed
	 * in.
	 */
	public enum Intro {};
	public enum Outro {};

	/**
	 * Both proxies start with no source. setData later points them at item 0 of the model or at
	 * the PIN dot items, and the lists bound to them read the content from there.
	 */
	private final TemplateList.TemplateListProxy itemProxy = new TemplateList.TemplateListProxy<>(null);
	private final TemplateList.TemplateListProxy itemPinDotProxy = new TemplateList.TemplateListProxy<>(null);

	private final FloatAnimator xAnimator = new FloatAnimator();
	/**
	 * Passed to the keyboard list's init. For PIN models it is moved to the selected row index on
	 * each controller event.
	 */
	private final FloatScroller yAnimator = new FloatScroller("yAnimator");

	private SingletonView messageView;
	private Kv3HorizontalList optionsView;
	private Kv3HorizontalList pinDotView;
	private View pinKeyboard;
	private View separator;
	private Kv3UxModel model;
	private Kv3MessageController controller;

	public Kv3MessageViewGroup(Context context, AttributeSet attrs) {
		super(new Kv2MessageBrandingImpl(context), attrs);
	}

	/**
	 * The plain Model overloads do nothing; only a Kv3UxModel builds the view.
	 */
	@Override
	public void init(Context context, Model t, boolean startAnimation) {
	}
	
	@Override
	public void init(Context context, Kv3UxModel t, boolean startAnimation) {
		this.init(t, startAnimation);
	}

	@Override
	public void init(Model t, boolean startAnimation) {
	}

	@Override
	public void init(Kv3UxModel t, boolean startAnimation) {
		model = t;

		// The controller and the KeyManager are both bound to this dummy view, and it is also the
		// view that requests focus for the whole template.
		DummyView dummyView = new DummyView(getContext());
		addView(dummyView);

		setViewForRequestFocus(dummyView);

		messageView = (SingletonView) findViewById(R.id.msg);
		optionsView = (Kv3HorizontalList) findViewById(R.id.options);
		pinDotView =  (Kv3HorizontalList) findViewById(R.id.pinDot);
		pinKeyboard =  findViewById(R.id.pinKeyboard);
		separator = findViewById(R.id.separator1);
		Kv3MessageVerticalList pinKeyboardList = (Kv3MessageVerticalList) findViewById(R.id.pinKeyboardVList);

		messageView.setPresenter(new Kv3GenericPresenter(branding, R.layout.ivp_info_notification_renderer, R.id.title, R.id.line));

		// Must be created before the KeyManager, whose callbacks read this field, and before the
		// keyboard list registers itself with it.
		controller = new Kv3MessageController(dummyView, t, false, false);

		new KeyManager(dummyView) {

			@Override
			protected List<ActionProvider> getActionProviders(ActionInput actionInput) {
				return controller.getActionProviders(actionInput);
			}

			@Override
			protected Set<ActionInput> getActionInputs() {
				
				return controller.getActionInputs();
			}
		};
		// PIN models hide the options list. The keyboard list is set up only when the model says
		// the keyboard is displayed; otherwise its container is hidden.
		if (t instanceof Kv3PinCodeModel){

			optionsView.setVisibility(View.GONE);
			pinDotView.init(branding, itemPinDotProxy, null);

			if (((Kv3PinCodeModel)t).isKeyBoardDisplayed()){
				pinKeyboardList.init(branding, t, controller, yAnimator);
			} else {
				pinKeyboard.setVisibility(View.GONE);
			}

		} else {

			pinDotView.setVisibility(View.GONE);
			pinKeyboard.setVisibility(View.GONE);

			// With no items the options list and separator are hidden. Otherwise the list is bound
			// to itemProxy at full strength.
			if (t.getCount() == 0) {
				optionsView.setVisibility(View.GONE);
				separator.setVisibility(View.GONE);
			} else {
				optionsView.init(branding, itemProxy, xAnimator);
				optionsView.setStrength(1.0f);
			}
		}

		// Every model change runs setData again, so visibility and list sources follow the model.
		t.registerObserver(new ObjectAdapter.DataObserver() {
			@Override
			public void onChanged() {
				setData();
			}
		});

		setSelected(true);
		// Fills the views once before the controller starts.
		setData();

		controller.registerObserver(new Observer<Kv3MessageEvent>() {
			@Override
			public void onStateChanged(Kv3MessageEvent event) {
				// PIN models follow the row, so row 2 sets yAnimator to 2.0. Other models follow
				// the column and scroll the options list to that item instead.
				if (model instanceof Kv3PinCodeModel){
					Integer newRow = event.row.newValue;
					if (newRow != null) {
						yAnimator.setValue(newRow);
					}
				}else{
					Integer newColumn = event.column.newValue;
					if (newColumn != null) {
						optionsView.scrollToPosition(newColumn);
					}
				}

			}
		});

		controller.start(null);

	}

	@Override
	public void onResume() {
		onResume(null, null);
	}

	@Override
	public void onPause() {
		super.onPause();
		// controller stays null until init runs, so a pause or resume before init leaves it alone.
		if (controller != null) {
			controller.stop();
		}
	}
	@Override
	public void onResume(Intro intro, Kv3MessageLocator currentStateAsset) {
		// The controller is started before super.onResume, so it is already running when the base
		// class resumes.
		if (controller != null) {
			controller.start(currentStateAsset);
		}
		super.onResume();
	}

	@Override
	public void onPause(Outro outro) {

		onPause();
	}

	public Kv3MessageController getController() {
		return controller;
	}	
	
	// the view group always stays selected, whatever is requested
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(true);
	}

	private void setData() {
		messageView.setData(model);

		if (model instanceof Kv3PinCodeModel){
			// In message mode a PIN model shows only the message. Otherwise the dots, keyboard and
			// separator are shown again, and the dots are fed from the model's pin dot items.
			if (((Kv3PinCodeModel) model).isModeMessage()){

				pinDotView.setVisibility(View.GONE);
				pinKeyboard.setVisibility(View.GONE);
				separator.setVisibility(View.GONE);

			} else {

				pinDotView.setVisibility(View.VISIBLE);
				pinKeyboard.setVisibility(View.VISIBLE);
				separator.setVisibility(View.VISIBLE);

				Kv3PinCodeModel pinCode = (Kv3PinCodeModel)model;
				itemPinDotProxy.setSource(pinCode.getPinDotItem());
			}
		}else{

			// Only a model with exactly one item feeds the options list, and that item is cast to
			// a TemplateList. With zero or several items, itemProxy keeps its previous source.
			if (model.getCount() == 1) {
				itemProxy.setSource((TemplateList) model.get(0));
			}
		}
	}

}
