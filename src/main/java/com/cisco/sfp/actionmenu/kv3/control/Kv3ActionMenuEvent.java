/*
 * Describes the change between two action menu states as three list-property changes, one per
 * slot: row, column and popup. The superclass builds the changes array using one translator per
 * slot.
 */
package com.cisco.sfp.actionmenu.kv3.control;

import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;

public class Kv3ActionMenuEvent extends ControllerEvent<Kv3ActionMenuState>implements ListOfListEvent {

  private static Translator[] translators = {
    templateListStatePropertyTranslator,
    templateListStatePropertyTranslator,
    templateListStatePropertyTranslator
  };

	/**
	 * Instance field initializers run after the superclass constructor returns, so changes is
	 * already filled here. Indexes 0 to 2 follow the state slot order.
	 */
	public final TemplateListStatePropertyChange row = (TemplateListStatePropertyChange) changes[0];
	public final TemplateListStatePropertyChange column = (TemplateListStatePropertyChange) changes[1];
	public final TemplateListStatePropertyChange rowPopup = (TemplateListStatePropertyChange) changes[2];

	public Kv3ActionMenuEvent(final Kv3ActionMenuState oldState, final Kv3ActionMenuState newState) {
		super(translators, oldState, newState);
	}

	@Override
	public TemplateListStatePropertyChange getRow() {
		return row;
	}

	@Override
	public TemplateListStatePropertyChange getColumn() {
		return column;
	}

  public TemplateListStatePropertyChange getRowPopup() {
    return rowPopup;
  }

}
