package com.cisco.veop.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Serializer {
    /**
     * Returns null for null data and for any read failure, which is logged rather than thrown.
     */
    public static Serializable deserialize(final byte[] data) {
        Serializable object = null;
        if (data != null) {
            ObjectInput input = null;
            try {
                final ByteArrayInputStream bis = new ByteArrayInputStream(data);
                input = new ObjectInputStream(bis);
                object = (Serializable) input.readObject();
                input.close();
                // Cleared after a successful close so the finally block does not close it a second
                // time.
                input = null;
            } catch (Exception e) {
                Log2.logException(e);
            } finally {
                if (input != null) try {
                    input.close();
                } catch (Exception e) { /* ignored */ }
            }
        }
        return object;
    }

    public static Serializable deserializeFromBase64(final String base64) {
        // Malformed Base64 makes decode throw IllegalArgumentException, which is not caught here.
        return base64 == null ? null : deserialize(Base64.decode(base64, Base64.DEFAULT));
    }

    /**
     * Deep-copies an object implementing {@link java.io.Serializable java.io.Serializable}.
     * {@code null}, booleans, characters, bytes and numbers are returned as they are.
     *
     * @param o The object to deep-copy.
     * @return an object implementing {@link java.io.Serializable java.io.Serializable} as the result
     * the deep-copy of the given serializable object; or the given object if it is not copied.
     */
    public static Serializable deepCopy(final Serializable o) {
        Serializable deepCopy = null;
        // These values are returned without copying. Any Number subclass counts, so such instances
        // are shared with the caller.
        if (o == null || o instanceof Boolean || o instanceof Character || o instanceof Byte || o instanceof Number)
            return o;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        RuntimeException exception = null;

        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {
            oos = new ObjectOutputStream(bos);
            // serialize and pass the object
            oos.writeObject(o);
            // Flushed so all bytes are in the buffer before it is read back.
            oos.flush();
        } catch (Exception e) {
            // Checked failures, such as a non-serializable field, are wrapped so callers need no
            // throws clause.
            exception = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            if (oos != null) try {
                oos.close();
            } catch (Exception ignored) { }
        }

        // Stops before reading back a partly written stream.
        if (exception != null) throw exception;

        try {
            ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bin);

            // return the new object
            deepCopy = (Serializable) ois.readObject();
        } catch (Exception e) {
            // Read-back failures are wrapped the same way and thrown after the stream is closed.
            exception = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            if (ois != null) try {
                ois.close();
            } catch (Exception ignored) { }
        }

        // if there were some exception then throw it
        if (exception != null) throw exception;

        return deepCopy;
    }
}
