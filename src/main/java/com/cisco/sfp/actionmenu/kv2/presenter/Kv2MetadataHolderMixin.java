/*
 * Re-stacks eleven info-line text views inside the metadata container once its layout is known. On
 * attach it registers a layout listener that runs on the first layout change. The listener
 * measures each line's original vertical spacing and hides the empty lines. It then moves the
 * non-empty ones up to close the gaps, and trims or hides any that would run past the container's
 * bottom. Finally it removes itself, so this runs once per attach.
 */
package com.cisco.sfp.actionmenu.kv2.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2MetadataViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.CommonInflaterFactory;
import com.cisco.sfp.common.misc.Binder;

public class Kv2MetadataHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2ActionMenuMetadataAsset> {

    /**
     * Must equal the length of infolinesId, since the loops index that array from 0 up to this
     * count.
     */
    static int NB_INFOS_LINES = 11;
    private static int[] infolinesId = {
            R.id.infoLine01,
            R.id.infoLine02,
            R.id.infoLine03,
            R.id.infoLine04,
            R.id.infoLine05,
            R.id.infoLine06,
            R.id.infoLine07,
            R.id.infoLine08,
            R.id.infoLine09,
            R.id.infoLine10,
            R.id.infoLine11,
    };

    private final ViewGroup view;
    private String[] infoLineTexts;

    public Kv2MetadataHolderMixin(Kv2MetadataViewHolder viewHolder) {

        view = (ViewGroup)viewHolder.view;
    }

    @Override
    public void attach() {

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                TextView[] views = new TextView[NB_INFOS_LINES];
                float[] positions = new float[NB_INFOS_LINES];
                // Spacing between each line and the one above it in the inflated layout; positions
                // 10, 40 and 70 give deltas 0, 30 and 30.
                int[] deltas = new int[NB_INFOS_LINES];
                for (int index = 0; index < NB_INFOS_LINES; index++) {
                    views[index] = (TextView) view.findViewById(infolinesId[index]);

                    positions[index] = views[index].getY();
                    if (index > 0)
                        deltas[index] = (int) (positions[index] - positions[index - 1]);
                    else
                        deltas[0] = 0;
                }

                float lastPosition = positions[0];

                // re-stack the non-empty lines, clipping or hiding those that overflow the container
                for (int index = 0; index < NB_INFOS_LINES; index++) {
                    TextView textView = views[index];
                    int lineCount = textView.getLineCount();
                    // With the flag set, a reported line height of 33 becomes round(33 / 0.825) =
                    // 40.
                    int lineHeight = CommonInflaterFactory.APPLY_WORKAROUND_FOR_LINE_SPACE
                            ? Math.round(textView.getLineHeight() / 0.825F)
                            : textView.getLineHeight();
                    if (textView.length() > 0) {
                        textView.setVisibility(View.VISIBLE);
                        // Empty lines add no delta, so each shown line sits one original gap below
                        // the last shown line.
                        lastPosition += deltas[index];
                        textView.setY(lastPosition);
                        if (lastPosition + textView.getLayoutParams().height > view.getHeight()) {
                            if (lineCount == 1) {
                                textView.setVisibility(View.GONE);
                            } else {
                                // Example: a container height of 200 and lastPosition 150 leave 50
                                // pixels; with a line height of 20 the text is capped at 2 lines.
                                int freeHeight = (int) (view.getHeight() - lastPosition);
                                int maxAllowed = freeHeight / lineHeight;
                                if (maxAllowed > 0)
                                    textView.setMaxLines(maxAllowed);
                                else
                                    textView.setVisibility(View.GONE);
                            }
                            // Pinning lastPosition to the container bottom means a later
                            // multi-line text that overflows finds no free height and is hidden.
                            lastPosition = view.getHeight();
                        } else {
                            // A wrapped line pushes the following lines down by its baseline for
                            // each extra line it occupies.
                            if (lineCount > 1)
                                lastPosition += textView.getBaseline() * (lineCount - 1);
                        }
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }

                // Removing the listener makes the re-stacking one-shot per attach, so later layout
                // changes keep the positions set here.
                view.removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    public void bind(Binder binder, Kv2ActionMenuMetadataAsset asset) {

        infoLineTexts = asset.getInfoLine();
    }
}
