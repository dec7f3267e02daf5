/*
 * Implements Binder with Picasso for images and direct setters for text and progress views. A null
 * model value clears the view. Text becomes invisible, progress bars reset to a shared zero
 * progress and hide, and images get either a placeholder or an empty load. The progress unbinds
 * simply rebind with null.
 */
package com.cisco.sfp.common.misc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.k.NegativeTransformation;
import com.cisco.sfp.common.k.ReverseColorImageView;
import com.cisco.sfp.common.views.ExtendedLinearLayout;
import com.cisco.sfp.common.views.ProgressBar;
import com.cisco.sfp.common.views.TimeShiftProgressBar;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DefaultBinder extends AbstractBinder {

    private static final NegativeTransformation NEGATIVE_TRANSFORMATION = new NegativeTransformation();

    private final TimeShiftProgress zeroProgress;
    private final Paint paint;

    public DefaultBinder(Context context) {
        super(context);

        // A single zero progress instance is reused each time a bar is cleared.
        zeroProgress = new TimeShiftProgress(0, 0, 0);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
    }

    @Override
    public void bind(ImageView imageView, String url) {
        // Channel logos are fitted inside the view without cropping, and a ReverseColorImageView
        // also gets its colors inverted; a null logo URL empties the view. Other images are
        // center-cropped, showing the error drawable if loading fails and the no-image drawable
        // when the URL is null.
        if (isChannelLogoId(imageView.getId())) {
            if (url != null) {
                if (imageView instanceof ReverseColorImageView) {
                    Picasso.with(context).load(url).transform(NEGATIVE_TRANSFORMATION).fit().centerInside().into(imageView);
                } else {
                    Picasso.with(context).load(url).fit().centerInside().into(imageView);
                }
            } else {
                Picasso.with(context).load((Uri) null).into(imageView);
            }
        } else {
            if (url != null) {
                Picasso.with(context).load(url).error(R.drawable.err404).fit().centerCrop().into(imageView);
            } else {
                Picasso.with(context).load(R.drawable.no_image_found).fit().centerCrop().into(imageView);
            }
        }
    }

    /**
     * Only the logoContainer id counts as a channel logo; subclasses can override this to treat
     * other ids as logos.
     */
    protected boolean isChannelLogoId(int id) {
        return id == R.id.logoContainer;
    }

    @Override
    public void unbind(ImageView imageView) {
        Picasso.with(context).load((Uri) null).into(imageView);
    }

    @Override
    public void bind(TimeShiftProgressBar progressBar, TimeShiftProgress timeShiftProgress) {
        if (timeShiftProgress != null) {
            progressBar.setProgress(timeShiftProgress);
            // INVISIBLE rather than GONE keeps the bar's space in the layout when there is no
            // progress.
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setProgress(zeroProgress);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bind(ProgressBar progressBar, TimeShiftProgress timeShiftProgress) {
        if (timeShiftProgress != null) {
            progressBar.setProgress(timeShiftProgress);
            ((View) progressBar).setVisibility(View.VISIBLE);
        } else {
            progressBar.setProgress(zeroProgress);
            ((View) progressBar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void unbind(TimeShiftProgressBar progressBar) {
        bind(progressBar, null);
    }

    @Override
    public void unbind(ProgressBar progressBar) {
        bind(progressBar, null);
    }

    @Override
    public void bind(TextView textView, CharSequence text) {
        textView.setText(text);
        // A null label hides the view but keeps its space in the layout; an empty string still
        // counts as present and stays visible.
        textView.setVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void unbind(TextView textView) {
        // Clears only the text; visibility stays as the last bind left it.
        textView.setText(null);
    }

    @Override
    public void bind(List<TextView> textViews, String[] texts) {
        int textViewsSize = textViews.size();
        int textsSize = texts == null ? 0 : texts.length;

        // Views beyond the labels are bound to null and hidden, and extra labels beyond the views
        // are ignored. With three views and labels {"a","b"}, a and b are shown and the third view
        // is hidden; a null array hides all three.
        for (int i = 0; i < textViewsSize; i++) {
            if (i < textsSize) {
                bind(textViews.get(i), texts[i]);
            } else {
                bind(textViews.get(i), null);
            }
        }
    }

    @Override
    public void unbind(List<TextView> textViews) {
        for (int i = 0, textViewsSize = textViews.size(); i < textViewsSize; i++) {
            unbind(textViews.get(i));
        }
    }

    @Override
    public void bind(ExtendedLinearLayout layout, String[][] layoutModel) {
        // A null or empty model unbinds the layout instead of binding nothing. Either way the
        // layout receives this binder to fill its children.
        if (layoutModel == null || layoutModel.length == 0) {
            layout.unbind(this);
        } else {
            layout.bind(layoutModel, this);
        }
    }

    @Override
    public void unbind(ExtendedLinearLayout layout) {
        layout.unbind(this);
    }
}
