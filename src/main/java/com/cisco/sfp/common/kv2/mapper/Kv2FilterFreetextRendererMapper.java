/*
 * Maps a free-text filter model onto eleven title text views and eleven info text views, gathered
 * once at construction into two parallel lists. bind gives each whole list to the Binder along
 * with the model's title or info value. unbind releases both lists in the same order, so the lists
 * must stay as the constructor filled them.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2FilterFreetextRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

import java.util.ArrayList;
import java.util.List;

public class Kv2FilterFreetextRendererMapper extends AbstractMapper<Kv2FilterFreetextRenderer> {
    /**
     * Holds title01 through title11 in that order, so index 0 is title01 and index 10 is title11.
     * Adding or removing a slot means adding or removing both its line here and its id in the
     * layout.
     */
    public final List<TextView> titleList = new ArrayList<>();
    /**
     * Parallel to titleList: index i here and index i there come from ids with the same two-digit
     * suffix, so info01 sits beside title01.
     */
    public final List<TextView> infoList = new ArrayList<>();

    public Kv2FilterFreetextRendererMapper(View view) {
        super(view);
        titleList.add((TextView) view.findViewById(R.id.title01));
        titleList.add((TextView) view.findViewById(R.id.title02));
        titleList.add((TextView) view.findViewById(R.id.title03));
        titleList.add((TextView) view.findViewById(R.id.title04));
        titleList.add((TextView) view.findViewById(R.id.title05));
        titleList.add((TextView) view.findViewById(R.id.title06));
        titleList.add((TextView) view.findViewById(R.id.title07));
        titleList.add((TextView) view.findViewById(R.id.title08));
        titleList.add((TextView) view.findViewById(R.id.title09));
        titleList.add((TextView) view.findViewById(R.id.title10));
        titleList.add((TextView) view.findViewById(R.id.title11));
        // A view id missing from the layout is stored as null rather than skipped, so each list
        // always holds exactly eleven entries and the indexes stay aligned.
        infoList.add((TextView) view.findViewById(R.id.info01));
        infoList.add((TextView) view.findViewById(R.id.info02));
        infoList.add((TextView) view.findViewById(R.id.info03));
        infoList.add((TextView) view.findViewById(R.id.info04));
        infoList.add((TextView) view.findViewById(R.id.info05));
        infoList.add((TextView) view.findViewById(R.id.info06));
        infoList.add((TextView) view.findViewById(R.id.info07));
        infoList.add((TextView) view.findViewById(R.id.info08));
        infoList.add((TextView) view.findViewById(R.id.info09));
        infoList.add((TextView) view.findViewById(R.id.info10));
        infoList.add((TextView) view.findViewById(R.id.info11));
    }

    @Override
    public void bind(Binder binder, Kv2FilterFreetextRenderer model) {
        // Each list is passed whole. How the title and info values are spread across the eleven
        // views is left to the Binder, since nothing here splits them.
        binder.bind(titleList, model.getTitle());
        binder.bind(infoList, model.getInfo());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(titleList);
        binder.unbind(infoList);
    }
}
