/*
 * Holds the descriptive details of a summary item: cast and crew arrays, ratings, synopsis, genre,
 * languages, subtitles, audio and video formats, duration and year of production. Synopsis, genre,
 * audio format and video format each accept either a literal string or a string resource id. When
 * asked for, the literal wins, and otherwise the resource is resolved through the stored Context.
 * Arrays and the ratings list are stored and returned by reference, so changes made by callers
 * show up directly.
 */
package com.cisco.sfp.actionmenu.model.impl.item;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.Rating;
import com.cisco.sfp.actionmenu.model.api.item.SummaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary item implementation supporting actors, authors, directors, ratings, synopsis, genre, languages, subtitles, audio format, video format, duration and year of production.
 */
public class SummaryItemImpl extends AbstractActionMenuItemImpl implements SummaryItem {

    /**
     * Filled in place by callers. getRatings exposes this same list as an Iterable, so no setter
     * exists.
     */
    public final List<Rating> ratings = new ArrayList<>();
    protected String[] actors;
    protected String[] authors;
    protected String[] directors;
    protected String synopsis;
    protected String genre;
    /**
     * Each *ResId field uses 0 as "no resource", because 0 is never a valid Android resource id.
     */
    protected int genreResId;
    protected String[] languages;
    protected String[] subtitles;
    protected String audioFormat;
    protected int audioFormatResId;
    protected String videoFormat;
    protected int videoFormatResId;
    /**
     * Defaults to 0 when never set. Unlike yearOfProduction, it has no way to say "unknown".
     */
    protected int duration;
    /**
     * Null means no year was given.
     */
    protected Integer yearOfProduction;
    protected int synopsisResId;
    /**
     * Shared by all four resource-backed fields, and each *ResId setter overwrites it. The most
     * recent setter's context therefore resolves synopsis, genre and both formats alike. It is
     * transient, so any Java serialization leaves it out.
     */
    protected transient Context context;

    // Actors

    @Override
    public String[] getActors() {
        // Returns the stored array itself, so any change to its elements alters this item.
        return this.actors;
    }

    public void setActors(String[] actors) {
        this.actors = actors;
    }

    // AudioFormat

    @Override
    public String getAudioFormat() {
        // Example: with audioFormat null, audioFormatResId set and a context present, the resource
        // string is returned. Calling setAudioFormat later makes that literal win on every
        // following read.
        return this.audioFormat != null ? this.audioFormat
                : this.context != null && this.audioFormatResId != 0 ? this.context.getString(this.audioFormatResId) : null;
    }

    /**
     * Also replaces the context used by the genre, synopsis and video format lookups.
     */
    public void setAudioFormatResId(Context context, int audioFormatResId) {
        this.context = context;
        this.audioFormatResId = audioFormatResId;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    // Authors

    @Override
    public String[] getAuthors() {
        return this.authors;
    }

    public void setAuthors(String[] authors) {
        this.authors = authors;
    }


    // Directors

    @Override
    public String[] getDirectors() {
        return this.directors;
    }

    public void setDirectors(String[] directors) {
        this.directors = directors;
    }

    // Duration

    @Override
    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // Genre

    @Override
    public String getGenre() {
        // Resolved the same way as the other resource-backed fields. It returns null when there is
        // no literal, the id is 0, or no context is set.
        return this.genre != null ? this.genre
                : this.context != null && this.genreResId != 0 ? this.context.getString(this.genreResId) : null;
    }

    public void setGenreResId(Context context, int genreResId) {
        this.context = context;
        this.genreResId = genreResId;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    // Languages

    @Override
    public String[] getLanguages() {
        return this.languages;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }

    // Ratings

    @Override
    public Iterable<Rating> getRatings() {
        // The live list, not a snapshot, so later additions appear to anyone still iterating it
        // afterwards.
        return this.ratings;
    }

    // Subtitles

    @Override
    public String[] getSubtitles() {
        return this.subtitles;
    }

    public void setSubtitles(String[] subtitles) {
        this.subtitles = subtitles;
    }

    // Synopsis

    @Override
    public String getSynopsis() {
        // The resource is fetched again on every call, so the result follows the context's current
        // configuration.
        return this.synopsis != null ? this.synopsis
                : this.context != null && this.synopsisResId != 0 ? this.context.getString(this.synopsisResId) : null;
    }

    public void setSynopsisResId(Context context, int synopsisResId) {
        this.context = context;
        this.synopsisResId = synopsisResId;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    // VideoFormat

    @Override
    public String getVideoFormat() {
        return this.videoFormat != null ? this.videoFormat
                : this.context != null && this.videoFormatResId != 0 ? this.context.getString(this.videoFormatResId) : null;
    }

    /**
     * The context passed here becomes the one used for all four resource-backed getters.
     */
    public void setVideoFormatResId(Context context, int videoFormatResId) {
        this.context = context;
        this.videoFormatResId = videoFormatResId;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    // YearOfProduction

    @Override
    public Integer getYearOfProduction() {
        return this.yearOfProduction;
    }

    public void setYearOfProduction(Integer yearOfProduction) {
        this.yearOfProduction = yearOfProduction;
    }
}
