package com.cisco.veop.platform.model;

import com.cisco.veop.core.model.MenuItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of the server's data: its items and which one has the focus.
 */
public class MenuData {
    public List<MenuItem2> items = new ArrayList<>();
    public int defaultIndex;
    public int selectedIndex;

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
