package com.cisco.sfp.actionmenu.model.api.item;

import com.cisco.sfp.actionmenu.model.api.Rating;

/**
 * The top level Information Item.
 *
 */
public interface SummaryItem
    extends AbstractActionMenuItem {

  /**
   * Get the Synopsis.
   *
   * @return The Synopsis.
   */
  String getSynopsis();

  /**
   * Get the Ratings.
   *
   * @return the Ratings.
   */
  Iterable<Rating> getRatings();

  /**
   * Get the Directors.
   *
   * @return the Directors.
   */
  String[] getDirectors();

  /**
   * Get the Actors.
   *
   * @return the Actors.
   */
  String[] getActors();

  /**
   * Get the Authors.
   *
   * @return the Authors.
   */
  String[] getAuthors();

  /**
   * Get the Languages.
   *
   * @return the Languages.
   */
  String[] getLanguages();

  /**
   * Get the Subtitles.
   *
   * @return the Subtitles.
   */
  String[] getSubtitles();

  /**
   * Get the Year Of Production.
   *
   * @return The Year Of Production.
   */
  Integer getYearOfProduction();

  /**
   * Get the Duration.
   *
   * @return The Duration.
   */
  int getDuration();

  /**
   * Get the Genre.
   *
   * @return The Genre.
   */
  String getGenre();

  /**
   * Get the Video Format.
   *
   * @return The Video Format.
   */
  String getVideoFormat();

  /**
   * Get the Audio Format.
   *
   * @return The Audio Format.
   */
  String getAudioFormat();
}
