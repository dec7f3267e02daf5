/*
 * An immutable track made of an id, a language and a kind. equals and hashCode both use all three,
 * so tracks with the same values are interchangeable as map keys or set members. The three filters
 * each select tracks by one exact kind.
 */
package com.cisco.veop.core.media;

import com.cisco.veop.common.data.StreamFilter;

/**
 * An audio, video or subtitle track of a stream. Its hash code is the track id the UI shows, so it
 * depends only on the id, language and kind.
 */
public class MediaStream {

    public enum Kind {
        AUDIO, VIDEO, TEXT_WEBVTT, TEXT_SMPTEE_ID3
    }

    public static final StreamFilter AUDIO_FILTER = new KindFilter(Kind.AUDIO);
    public static final StreamFilter TEXT_FILTER = new KindFilter(Kind.TEXT_WEBVTT);
    public static final StreamFilter ID3_FILTER = new KindFilter(Kind.TEXT_SMPTEE_ID3);

    private final String id;
    private final String language;
    private final Kind type;

    public MediaStream(String id, String language, Kind type) {
        this.id = id;
        this.language = language;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public Kind getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int hash = id != null ? id.hashCode() : 0;
        hash = 31 * hash + (language != null ? language.hashCode() : 0);
        // Uses the hash of the enum's name instead of the enum's own identity hash, so the result
        // is the same from one run to the next. Null fields count as 0.
        return 31 * hash + (type != null ? type.name().hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaStream)) {
            return false;
        }
        MediaStream other = (MediaStream) o;
        // Two null ids, or two null languages, count as equal; the kinds must be the same
        // constant.
        return type == other.type && (id == null ? other.id == null : id.equals(other.id))
                && (language == null ? other.language == null : language.equals(other.language));
    }

    @Override
    public String toString() {
        return type + "(" + id + ", " + language + ")";
    }

    private static final class KindFilter implements StreamFilter {
        private final Kind kind;

        KindFilter(Kind kind) {
            this.kind = kind;
        }

        @Override
        public boolean accept(MediaStream stream) {
            // The match is exact: TEXT_FILTER accepts only WebVTT tracks, not ID3 ones.
            return stream.getType() == kind;
        }
    }
}
