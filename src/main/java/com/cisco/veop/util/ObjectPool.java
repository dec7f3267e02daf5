package com.cisco.veop.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * An object pool implementation for efficient allocation of objects of the type {@code T}.
 */
public class ObjectPool<T> {

    /**
     * The hash code method in this class.
     */
    private static final java.lang.reflect.Method hashCodeMethod;

    static {
        java.lang.reflect.Method method;
        try {
            // If the lookup yields null, hashOf catches the failure and every instance gets key 0,
            // so the pool holds at most one object.
            method = Object.class.getMethod("hashCode");
        } catch (Exception e) {
            //should never happen. Every object has a hash code
            method = null;
            Log2.logException(e);
        }
        hashCodeMethod = method;
    }

    /**
     * The minimum size of the pool.
     * <p>If an attempt is made to aquire instances from the pool while the pool is
     * empty, it will create {@link #minSize} instances at once, thus avoiding massive object
     * creation later on.
     */
    public final int minSize;

    /**
     * The maximum size of the pool.
     * <p>Use {@link #setTrimOnReturn(boolean) setTrimOnReturn(true)} to enforce the trimming after
     * every operation, so the pool never exceeds this size.
     */
    public final int maxSize;

    /**
     * Factory class used to create the instances for the pool.
     */
    public interface Factory<T> {
        /**
         * Returns a newly created instance.
         *
         * @return a newly created instance.
         */
        T newInstance();
    }

    /**
     * The type of the objects managed by this pool.
     */
    protected final Class<T> type;

    /**
     * The factory used in this pool to create instances.
     */
    protected final Factory<T> factory;

    /**
     * Whether the pool should try to keep its size right after the insertion of each object.
     */
    protected boolean trimOnReturn = false;

    /**
     * The actual pool, using the hash value of the instances as its key to avoid maintaining
     * duplicates.
     */
    protected final Map<Integer, T> pool = new HashMap<>();

    /**
     * Creates a new instance for the given {@code type} with the given min and max
     * size of the pool and the given {@code factory} that will be used for creating new object
     * instances when needed.
     *
     * @param minSize The {@linkplain #minSize minimum} size of this pool.
     * @param maxSize The {@linkplain #maxSize maximum} size of this pool.
     * @param factory The factory used to create instances when needed.
     * @see #minSize
     * @see #maxSize
     */
    public ObjectPool(int minSize, int maxSize, Factory<T> factory) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        // With no type, create() always uses the factory, so the factory must not be null.
        this.type = null;
        this.factory = factory;
    }

    /**
     * Creates a new instance for the given {@code type} with the given min and max
     * size of the pool.
     *
     * @param minSize The {@linkplain #minSize minimum} size of this pool.
     * @param maxSize The {@linkplain #maxSize maximum} size of this pool.
     * @param type    The class of the objects to store in the pool.
     * @see #minSize
     * @see #maxSize
     */
    public ObjectPool(int minSize, int maxSize, Class<T> type) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.type = type;
        // Class.newInstance needs an accessible no-argument constructor; otherwise acquire throws
        // a RuntimeException.
        this.factory = null;
    }

    /**
     * Sets/disables the flag to trim the pool (see {@link #trim() trim()}) after each addition.
     *
     * @param enable if {@code true} enables the flag; otherwise disables it.
     * @see #trim()
     */
    public void setTrimOnReturn(boolean enable) {
        this.trimOnReturn = enable;
        // Enabling trims at once, so the pool is at most maxSize right after this call.
        if (enable) trim();
    }

    /**
     * Obtains an instance from the pool and removes it.
     * If the pool is empty it creates new instances using the {@link #factory factory} or
     * {@link #type type} provided when the pool was created.
     *
     * @return an instance from the pool if the pool is not empty, otherwise a new instance.
     */
    public T acquire() {
        synchronized (pool) {
            final Object obtained;
            // An empty pool creates minSize instances: minSize - 1 are stored and one is returned.
            // With minSize 10, 9 are stored. Instances with equal hash codes overwrite each other,
            // so fewer may remain. A minSize of 1 or less creates just one.
            if (pool.isEmpty()) {
                try {
                    //allocate at least minSize items at once
                    for (int i = 0, limit = minSize - 1; i < limit; i++) store(create());
                    obtained = create();
                } catch (Exception e) {
                    //should not occur in normal conditions
                    Log2.logException(e);
                    //just throw a runtime exception to avoid having to maintain try-catch blocks
                    throw new RuntimeException("shouldn't happen: ObjectPool could not obtain an instance: " + e.getMessage());
                }
            } else {//retrieve an instance from the pool
                //noinspection SuspiciousMethodCalls
                obtained = pool.remove(pool.keySet().iterator().next());
            }
            return (T) obtained;
        }
    }

    /**
     * Adds an object to the pool, replacing any object with the same hash code.
     * If the pool was configured to keep its size, the object is dropped when the pool is full.
     *
     * @param instance the object to add to the pool.
     */
    public void release(T instance) {
        synchronized (pool) {
            // With trimOnReturn off, the pool grows without bound. With it on, an instance offered
            // to a full pool is dropped. Null is stored under key 0.
            if (!trimOnReturn || pool.size() < maxSize) store(instance);
        }
    }

    /**
     * Adds all objects in the collection to the pool, replacing any objects with the same hash
     * codes.
     * <p>After adding all objects, if {@link #trimOnReturn} is {@code true} it calls
     * the {@link #trim() trim()} method.</p>
     * <p>If {@link #trimOnReturn} is {@code false} then it is the caller's resposability to
     * call {@link #trim()} and make sure the pool does not consume too much memory.</p>
     *
     * @param instances the collection of objects to be added to the pool.
     */
    public void releaseAll(Collection<T> instances) {
        synchronized (pool) {
            // Size is checked only before adding, so a batch may overshoot and is then trimmed. A
            // batch offered to a full pool is dropped entirely.
            if (!trimOnReturn || pool.size() < maxSize) {
                // add everything, then trim back to maxSize if enabled
                for (T instance : instances) store(instance);
                if (trimOnReturn) trim();
            }
        }
    }

    /**
     * Removes objects from the pool until its size is maxSize.
     */
    public void trim() {
        synchronized (pool) {
            if (pool.size() > maxSize) {
                // Iterates a copy of the keys so removals do not disturb the iterator. The count
                // is fixed first: 14 entries with maxSize 10 removes 4 arbitrary entries.
                final Iterator<Integer> iterator = new HashSet<>(pool.keySet()).iterator();
                for (int i = 0, limit = pool.size() - maxSize; i < limit; i++) pool.remove(iterator.next());
            }
        }
    }

    /**
     * Stores the given {@code instance} in the pool using the return value of
     * {@link Object#hashCode() hashCode()} call on the given {@code instance} as its key to
     * avoid maintaining duplicates.
     *
     * @param instance the instance to store.
     * @return the value previously associated with the same key as the given {@code instance},
     * if any; otherwise {@code null}.
     */
    private T store(T instance) {
        // The displaced instance is returned, but callers here ignore it.
        return pool.put(hashOf(instance), instance);
    }

    /**
     * Creates a new instance of the type specified when the pool was initialized.
     * It calls {@code newInstance()} on the {@link #type class} specified when the pool was
     * initialized (if such exists) or uses the {@link #factory factory} provided when the pool
     * was initialized.
     *
     * @return the newly created instance
     */
    private T create() throws IllegalAccessException, InstantiationException {
        return type != null ? type.newInstance() : factory.newInstance();
    }

    /**
     * Returns the hash code of the given object calling {@link Object#hashCode() hashCode()}.
     * If the given object is {@code null} it returns {@code 0}.
     *
     * @param instance the object to return its hash.
     * @return the has code of the given object.
     * @see {@link Object#hashCode() hashCode()}
     */
    private Integer hashOf(T instance) {
        if (instance != null) try {
            // Method.invoke dispatches virtually, so an overridden hashCode is used. A null
            // instance or a failed call yields key 0.
            return (Integer) hashCodeMethod.invoke(instance);
        } catch (Exception e) {
            Log2.logException(e);
        }
        return 0;
    }
}
