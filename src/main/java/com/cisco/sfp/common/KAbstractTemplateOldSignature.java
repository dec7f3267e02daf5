/*
 * Fixes KAbstractTemplate's last three type parameters to Void and bridges its calls to simpler
 * signatures. The init overloads without a Context pass getContext(), and the onResume and onPause
 * variants taking Void arguments call their parameterless versions.
 */
package com.cisco.sfp.common;

import android.util.AttributeSet;

import com.cisco.sfp.common.k.KAbstractTemplate;
import com.cisco.sfp.common.k.KBranding;
import com.cisco.sfp.common.k.model.api.KUxModel;
import com.cisco.sfp.common.model.api.Model;

public abstract class KAbstractTemplateOldSignature<S extends Model, U extends KUxModel, B extends KBranding> extends KAbstractTemplate<S, U, B, Void, Void, Void> {

  private static final String TAG = "KATOldSignature";

  public KAbstractTemplateOldSignature(B branding, AttributeSet attrs) {
    super(branding, attrs);
  }

  @Override
  public void init(S model, boolean animate) {
    init(getContext(), model, animate);
  }

  @Override
  public void init(U uxModel, boolean animate) {
    init(getContext(), uxModel, animate);
  }

  /**
   * Void arguments can only be null; they are logged and then dropped.
   */
  @Override
  public void onResume(Void intro, Void locator) {
    Log.w(TAG, "onResume() params ignored: " + "intro = [" + intro + "], locator = [" + locator + "]");
    onResume();
  }

  @Override
  public void onPause(Void outro) {
    Log.w(TAG, "onPause() param ignored: " + "outro = [" + outro + "]");
    onPause();
  }
}
