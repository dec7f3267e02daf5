package com.cisco.sfp.common;

import android.content.Context;

import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.model.api.Model;

/**
 * Interface managing lifecycle for template related classes.
 * <p/>
 *
 * @param <S> The input {@link Model} type that the {@link Template} needs to be initialised with.
 * @param <B> The constructor param type that the {@link Template} needs to be initialised with.
 * @param <I> The On Resume input to the {@link Template}
 * @param <O> On Pause parameter
 * @param <L> update parameter
 */
public interface Template<S extends Model, B extends UxModel, I, O, L> {

  /**
   * Initialise the {@link Template} with a {@link Model}
   *
   * @param model The model to be injected in the class
   */
  void init(S model);

  /**
   * Same as init(S) with an initFromModel flag; the interface leaves its meaning to each
   * implementation.
   */
  void init(S model, boolean initFromModel);

  /**
   * Initialise the {@link Template} with a {@link UxModel}
   *
   * @param b Initialise with the model specified
   */
  void init(B b);

  /**
   * Same as init(B) with an initFromModel flag.
   */
  void init(B b, boolean initFromModel);

  /**
   * Initialise the {@link Template} with a {@link Model}
   *
   * @param model The model to be injected in the class
   */
  @Deprecated
  void init(Context ctx, S model);

  /**
   * Deprecated like init(Context, S); prefer init(S, boolean).
   */
  @Deprecated
  void init(Context ctx, S model, boolean initFromModel);

  /**
   * Initialise the {@link Template} with a {@link UxModel}
   *
   * @param b Initialise with the model specified
   */
  @Deprecated
  void init(Context ctx, B b);

  /**
   * Deprecated like init(Context, B); prefer init(B, boolean).
   */
  @Deprecated
  void init(Context ctx, B b, boolean initFromModel);

  /**
   * Called when the {@link Template} is made active.
   *
   * @param input                Any information that the {@link Template} might need to refresh it's content.
   * @param transportControllers The ActionController that will be used by the template
   */
  void onResume(I input, L transportControllers);

  /**
   * No-argument form of onResume(I, L).
   */
  void onResume();
  /**
   * Update internal state with Action controllers
   *
   * @param transportControllers the Action controllers
   */
  void onUpdate(L transportControllers);

  /**
   * Called when a {@link Template} leaves the foreground
   */
  void onPause(O input);

  /**
   * No-argument form of onPause(O).
   */
  void onPause();

  /**
   * Allows {@link Template}s to signal they are paused.
   *
   * @return Flag to signal the paused state.
   */
  boolean isPaused();
}
