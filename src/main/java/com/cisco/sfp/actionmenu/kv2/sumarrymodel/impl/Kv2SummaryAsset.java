/*
 * Holds one line of summary text that can be cut into consecutive blocks by start offsets, so
 * callers can read it whole or one block at a time.
 */
package com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

public class Kv2SummaryAsset implements Kv2UxAsset {

    private String line;
    private int nbBloc=1;
    private int[] splicing;

    public Kv2SummaryAsset(String l) {
        line=l;
    }

    @Override
    public Set<ActionInput> getActions() {
        return null;
    }

    @Override
    public Action getAction(ActionInput input) {
        return null;
    }

	public String getLine() {
		return line;
	}
	
	public String getLine(int i) {
		// With offsets {0,2,4} on "abcdef", blocks 0 and 1 end at the next offset ("ab", "cd") and
		// block 2 runs to the end ("ef"); with no offsets, every index yields the whole line.
		return (splicing != null ? (i < nbBloc - 1 ? line.substring(splicing[i], splicing[i + 1]) : line.substring(splicing[i])) : line);
	}

	public void setLine(String l) {
		line = l;
		nbBloc=1;
		splicing=null;
	}

	public int getNbBloc() {
		return nbBloc;
	}

	public void configureSplicing(int[] splicing) {
		nbBloc=splicing.length;
		this.splicing = splicing;
	}
	
	
	
}
