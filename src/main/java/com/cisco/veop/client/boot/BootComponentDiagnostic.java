/*
 * Records each finished boot step's name, outcome and elapsed milliseconds in one static list
 * shared across the process. The boot package appends entries through addComponent, and any caller
 * can iterate them in the order they were added.
 */
package com.cisco.veop.client.boot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Component recording bootflow status and duration
 */
public class BootComponentDiagnostic 
{
    private String name;
    private Exception status;
    private long duration;
    /**
     * Static, so entries from every boot run in the process accumulate, and nothing here removes
     * them.
     */
    private static final List<BootComponentDiagnostic> mExecutedComponents = new ArrayList<BootComponentDiagnostic>();

    public static Iterator<BootComponentDiagnostic> getExecutedBootComponents()
    {
        return mExecutedComponents.iterator();
    }

    static void addComponent(String name, Exception status, long duration)
    {
        mExecutedComponents.add(new BootComponentDiagnostic(name, status, duration));
    }
    
    private BootComponentDiagnostic(String name, Exception status, long duration)
    {
        this.name = name;
        this.status = status;
        this.duration = duration;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getStatus()
    {
        // A null exception means the step succeeded, and it is reported as OK.
        return status == null ? "OK" : status.toString();
    }
    
    public long getDuration()
    {
        return duration; 
    }
}
