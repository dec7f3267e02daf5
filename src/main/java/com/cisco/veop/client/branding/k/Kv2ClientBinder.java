/*
 * Loads images into ImageViews, split between channel logos and other posters. Channel logos
 * ending in "svg" are rasterized by SvgLoader, and other logos go through the superclass or
 * Picasso. Posters go through Picasso, with a padding Transformation picked from the ratio saved
 * for their URI. Two static maps, filled by addUriLogo and savePosterConfig before bind runs and
 * emptied by reset, are shared by every binder. When a poster fails, manageError draws that URI's
 * saved fallback or an error drawable.
 */
package com.cisco.veop.client.branding.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.common.k.ReverseColorImageView;
import com.cisco.sfp.common.kv2.Kv2Binder;
import com.cisco.sfp.common.misc.LayoutBasedResizeTransformation;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.util.ImageLoader;
import com.cisco.veop.util.Log2;
import com.cisco.veop.graphics.util.BitmapColors;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ImageConfig;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.utils.SvgLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import il.co.stingtv.atv.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Kv2ClientBinder extends Kv2Binder {

    /**
     * Each binder builds one instance per ratio, so the size limits below come from the screen
     * size at the moment the binder is constructed.
     */
    private final AverageColorTransformation169 transform169 = new AverageColorTransformation169();
    private final AverageColorTransformationBillboard transformBillboard = new AverageColorTransformationBillboard();
    private final AverageColorTransformation23 transform23 = new AverageColorTransformation23();

    /**
     * Keyed by the exact poster URI string. bind reads it to pick a padding ratio, and
     * loadSavedPoster reads it to draw a fallback after a failure.
     */
    private static Map<String, ISavedPosterData> mSavedPosterData = new HashMap<>();
    /**
     * Holds only URIs that end in "svg". loadSvg does nothing for an svg URI that has no entry
     * here.
     */
    private static Map<String, LogoConfig> mDataLogoConfig = new HashMap<>();
    /**
     * Read both at bind time and inside the SVG completion callback, so a change also affects
     * loads already in flight.
     */
    private static boolean mInvertLogoOnFrame = false;
    private final Bitmap defaultBitmap;

    /**
     * Matched with endsWith, so the check is case-sensitive and needs no dot. For example,
     * "a/logo.svg" matches and "a/logo.SVG" does not.
     */
    static final String EXT_SVG = "svg";

    public Kv2ClientBinder(Context context) {
        super(context);
        // default image shown when an SVG logo fails to load
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_image_found);
    }

    /**
     * method to add configuration of an SVG file for use with in-frame and out-frame logo views.
     * @param uri path on which the SVG should be loaded
     * @param configIn configuration to be applied on in-frame logo views
     * @param configOut configuration to be applied on out-frame logo views
     */
    static void addUriLogo(String uri, ImageConfig configIn, ImageConfig configOut) {
        // A null URI or one not ending in "svg" is dropped with no error.
        if (uri != null && uri.endsWith(EXT_SVG)) {
            mDataLogoConfig.put(uri, new LogoConfig(configIn, configOut));
        }
    }

    /**
     * configure inversion of logo for in-frame and out-frame views
     * @param invert true to invert the colors of in-frame SVG logos.
     */
    public static void setInvertLogoOnFrame(boolean invert) {
        mInvertLogoOnFrame = invert;
    }

    /**
     * Save poster configuration for future use in case loading does not normally happen
     * @param uri of the poster
     * @param posterRatio to be considered while creating the poster image
     * @param secondarySrc data used to build the fallback poster
     */
    static void savePosterConfig(String uri, PosterRatio posterRatio, DmEvent secondarySrc) {
        // Replaces any earlier entry for the same URI, including one saved from a drawable.
        mSavedPosterData.put(uri, new SavedBitmapData(posterRatio, secondarySrc));
    }

    /**
     * Save poster configuration for future use in case loading does not normally happen
     * @param uri of the poster
     * @param drawable shown as fallback poster
     */
    public static void savePosterConfig(String  uri, Drawable drawable) {
        mSavedPosterData.put(uri, new SavedDrawableData(drawable));
    }

    /**
     * Reset configuration saved.
     */
    public static void reset() {
        // Only the two maps are cleared; mInvertLogoOnFrame keeps its value.
        mSavedPosterData.clear();
        mDataLogoConfig.clear();
    }

    @Override
    public void bind(final ImageView imageView, String uri) {
        // The superclass decides, from the view id alone, whether this view is a channel logo.
        if (isChannelLogoId(imageView.getId())) {
            if (uri != null && uri.endsWith(EXT_SVG)) {
                loadSvg(imageView, uri);
            } else if (mInvertLogoOnFrame) {
                // With inversion on, non-SVG logos are handed to the superclass instead of
                // Picasso.
                super.bind(imageView, uri);
            }
            else {
                if (uri != null) {
                    Picasso.with(context).load(uri).fit().centerInside().into(imageView);
                }
                else {
                    // A null Uri gives Picasso nothing to download, but the request still targets
                    // this view.
                    Picasso.with(context).load((Uri)null).into(imageView);
                }
            }
        } else if (uri != null) {
            imageView.setVisibility(View.VISIBLE);

            // A URI with the "fake_" prefix is never fetched and goes straight to the fallback
            // path.
            if (uri.startsWith("fake_")) {
                // no need to load image, just manage error case
                manageError(imageView, uri);
            } else {
                // posterRatio stays null when the URI has no saved entry, or its entry is null;
                // that leads to the plain load in the final branch.
                PosterRatio posterRatio = null;
                if (mSavedPosterData.containsKey(uri)) {
                    ISavedPosterData data = mSavedPosterData.get(uri);
                    if (data != null) {
                        posterRatio = data.getAspectRatio();
                    }
                }

                // Each ratio branch first resizes to the view's layout and then pads, because
                // Picasso applies the list in order. Any load error falls through to manageError.
                if(posterRatio == PosterRatio.RATIO_16_9) {
                    Picasso.with(context).load(uri)
                            .transform(Arrays.asList((Transformation) new LayoutBasedResizeTransformation(imageView), transform169))
                            .into(imageView,new Callback() {
                                @Override
                                public void onSuccess() {}
                                @Override
                                public void onError() {
                                    manageError(imageView, uri);
                                }
                            });
                } else if(posterRatio == PosterRatio.RATIO_BILLBOARD) {
                    Picasso.with(context).load(uri)
                            .transform(Arrays.asList((Transformation) new LayoutBasedResizeTransformation(imageView), transformBillboard))
                            .into(imageView,new Callback() {
                                @Override
                                public void onSuccess() {}
                                @Override
                                public void onError() {
                                    manageError(imageView, uri);
                                }
                            });
                } else if(posterRatio == PosterRatio.RATIO_2_3) {
                    Picasso.with(context).load(uri)
                            .transform(Arrays.asList((Transformation) new LayoutBasedResizeTransformation(imageView), transform23))
                            .into(imageView,new Callback() {
                                @Override
                                public void onSuccess() {}
                                @Override
                                public void onError() {
                                    manageError(imageView, uri);
                                }
                            });
                } else {
                    // With no known ratio the image is loaded unchanged, but failures still reach
                    // the fallback.
                    Picasso.with(context).load(uri)
                            .into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {}

                                @Override
                                public void onError() {
                                    manageError(imageView, uri);
                                }
                            });
                }
            }
        } else {
            // A null URI on a non-logo view hides it with INVISIBLE, so its layout space is kept.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pairs the settings for logos drawn inside a frame with those drawn outside one. getConfig
     * picks one by a flag.
     */
    private static class LogoConfig {
        ImageConfig mConfigInFrame;
        ImageConfig mConfigOutFrame;

        LogoConfig(ImageConfig valueInFrame, ImageConfig valueOutFrame) {
            mConfigInFrame = valueInFrame;
            mConfigOutFrame = valueOutFrame;
        }

        public ImageConfig getConfig(boolean isOutFrame) {
            return isOutFrame ? mConfigOutFrame : mConfigInFrame;
        }
    }

    private void loadSvg(final ImageView imageView, String uri) {
        if (mDataLogoConfig.containsKey(uri)) {
            // A view counts as out-frame only when its type is ReverseColorImageView.
            final boolean isOutFrame = imageView instanceof ReverseColorImageView;
            final ImageConfig config = mDataLogoConfig.get(uri).getConfig(isOutFrame);
            // The SVG is rasterized at the width and height of the chosen config's rect.
            SvgLoader.loadFromUrl(imageView, uri, config.rect.width(), config.rect.height(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onImageLoaderComplete(Object callbackInfo, String url, final Bitmap bitmap) {
                    // The result is applied only when the callback info is this same view object;
                    // results for any other target are ignored.
                    if (callbackInfo == imageView) {
                        // Posting moves the view update onto the view's UI thread, since Android
                        // views must be changed there.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The negating matrix is applied only to in-frame views while
                                // inversion is on. In every other case the filter is cleared,
                                // which also removes one left over from an earlier bind.
                                if(isOutFrame || !mInvertLogoOnFrame) {
                                    imageView.setColorFilter(null);
                                } else {
                                    imageView.setColorFilter(new ColorMatrixColorFilter(ClientUiCommon.COLOR_MATRIX_NEGATE));
                                }
                                imageView.setImageBitmap(bitmap);
                            }
                        });

                    }
                }

                @Override
                public void onImageLoaderFailed(Object callbackInfo, String url, Exception exc) {
                    if (callbackInfo == imageView) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the shared default bitmap is shown, and any color
                                // filter already on the view is left as it is.
                                imageView.setImageBitmap(defaultBitmap);
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * A saved fallback is tried first; err404 is shown, cropped to fill the view, only when no
     * usable saved entry exists.
     */
    private void manageError(ImageView imageView, String uri) {
        if(!loadSavedPoster(imageView, uri)) {
            Picasso.with(context).load(R.drawable.err404).fit().centerCrop().into(imageView);
        }
    }

    /**
     * Returns true only when the URI has a non-null entry, and lets that entry draw itself. A
     * missing key is logged and returns false.
     */
    private boolean loadSavedPoster(ImageView imageView, String uri) {
        if(mSavedPosterData.containsKey(uri)) {
            final ISavedPosterData data = mSavedPosterData.get(uri);
            if (data != null) {
                data.loadSavedPoster(imageView);
                return true;
            }
        } else {
            Log2.debug("KClientBinder", "getFallBackUri " + uri + " not in mSavedPosterData");
        }
        return false;
    }

    /**
     * Builds a maxWidth by maxHeight canvas and draws the source scaled to fill one dimension,
     * anchored at the top-left. The Paint carries the dominant color used for the padding band.
     */
    private Bitmap applyAverageColor(Bitmap bitmap, PosterRatio ratio, final int maxWidth, final int maxHeight, int dominantColor) {
        float scaleX, scaleY;

        Paint paint = new Paint();
        paint.setColor(dominantColor);

        Bitmap newbitmap;
        // Wide ratios scale the source to full height and pad on the right. For example, a 400x300
        // source on a 320x180 canvas gives scaleY 0.6 and newWidth 240, and the band covers x 239
        // to 320. If the scaled width is larger than the canvas, the overflow is clipped.
        if (ratio == PosterRatio.RATIO_16_9 || ratio == PosterRatio.RATIO_BILLBOARD) {
            scaleY = ((float) maxHeight) / bitmap.getHeight();
            float newWidth = bitmap.getWidth() * scaleY;
            newbitmap = Bitmap.createBitmap(maxWidth, maxHeight, bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig());
            Canvas canvas = new Canvas(newbitmap);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, (int) newWidth, maxHeight), paint);
            canvas.drawRect(newWidth - 1, 0, maxWidth, maxHeight, paint);
        } else {
            scaleX = ((float) maxWidth) / bitmap.getWidth();
            float newHeight = bitmap.getHeight() * scaleX;
            newbitmap = Bitmap.createBitmap(maxWidth, maxHeight, bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig());
            Canvas canvas = new Canvas(newbitmap);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, maxWidth, (int) newHeight), paint);
            canvas.drawRect(0, newHeight - 1, maxWidth, maxHeight, paint);
        }
        bitmap.recycle();
        return newbitmap;
    }

    private class AverageColorTransformation169 implements Transformation {
        final int mMaxHeight;

        public AverageColorTransformation169() {
            // One third of the screen width at 16:9. A 1920 wide screen gives 640 * 9 / 16 = 360.
            mMaxHeight = (int) (ClientUiCommon.getScreenWidth() / 3 * 9.0f / 16.0f);
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            // rescale bitmap as a 16:9 image padded with its dominant color
            double imageRatio = Math.round((double) ((float) bitmap.getWidth() / bitmap.getHeight()) * 1000.0) / 1000.0;
            double ratio169 = Math.round((16.0 / 9.0) * 1000.0) / 1000.0;
            // Both ratios are rounded to three decimals before comparing, so 16:9 becomes 1.778. A
            // 1280x720 image matches and is returned as is, while 1000x720 gives 1.389 and is
            // padded.
            if (imageRatio != ratio169) {
                int dominantColor = BitmapColors.getDominantColor(bitmap);
                // A dominant color of zero skips padding and returns the source bitmap unchanged.
                if(dominantColor != 0) {
                    // Height is capped by mMaxHeight and width follows from it. For example, a
                    // 1000x720 source with a 360 cap gives a 640x360 result.
                    int height = Math.min(mMaxHeight, bitmap.getHeight());
                    int width = (int)(16.0f * height / 9.0f);
                    Bitmap newbitmap = applyAverageColor(bitmap, PosterRatio.RATIO_16_9, width, height, dominantColor);
                    bitmap.recycle();
                    return newbitmap;
                }
            }
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so each padding variant is cached
            // separately.
            return "averageColor169";
        }
    }

    private class AverageColorTransformationBillboard implements Transformation {
        final int mMaxHeight;

        public AverageColorTransformationBillboard() {
            // The full screen width at 22:9. A 1920 wide screen gives 785 after truncation.
            mMaxHeight = (int) (ClientUiCommon.getScreenWidth() * 9.0f / 22.0f);
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            // rescale bitmap as a 22:9 image padded with its dominant color
            double imageRatio = Math.round((double) ((float) bitmap.getWidth() / bitmap.getHeight()) * 1000.0) / 1000.0;
            double ratioBillboard = Math.round((22.0 / 9.0) * 1000.0) / 1000.0;
            // 22:9 rounds to 2.444, so only images within that rounding tolerance skip padding.
            if (imageRatio != ratioBillboard) {
                int dominantColor = BitmapColors.getDominantColor(bitmap);
                if(dominantColor != 0) {
                    int height = Math.min(mMaxHeight, bitmap.getHeight());
                    // For example, a 785 height cap gives 22 * 785 / 9 = 1918.9, truncated to a
                    // 1918 width.
                    int width = (int)(22 * height / 9.0f);
                    Bitmap newbitmap = applyAverageColor(bitmap, PosterRatio.RATIO_BILLBOARD, width, height, dominantColor);
                    bitmap.recycle();
                    return newbitmap;
                }
            }
            return bitmap;
        }

        @Override
        public String key() {
            return "averageColorBillboard";
        }
    }

    private class AverageColorTransformation23 implements Transformation {
        final int mMaxWidth;

        public AverageColorTransformation23() {
            // One third of the screen height at 2:3 width. A 1080 tall screen gives 360 * 2 / 3 =
            // 240.
            mMaxWidth = (int) (ClientUiCommon.getScreenHeight() / 3 * 2.0f / 3.0f);
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            // rescale bitmap as a 2:3 image padded with its dominant color
            double imageRatio = Math.round((double) ((float) bitmap.getWidth() / bitmap.getHeight()) * 1000.0) / 1000.0;
            double ratio23 = Math.round((2.0 / 3.0) * 1000.0) / 1000.0;
            // 2:3 rounds to 0.667; any other rounded ratio is padded below by the tall branch of
            // applyAverageColor.
            if (imageRatio != ratio23) {
                int dominantColor = BitmapColors.getDominantColor(bitmap);
                if(dominantColor != 0) {
                    // Width is capped by mMaxWidth and height is 1.5 times the width. For example,
                    // a 240 cap gives a 240x360 result.
                    int width = Math.min(mMaxWidth, bitmap.getWidth());
                    int height = (int)(3.0f * width / 2.0f);
                    Bitmap newbitmap = applyAverageColor(bitmap, PosterRatio.RATIO_2_3, width, height, dominantColor);
                    bitmap.recycle();
                    return newbitmap;
                }
            }
            return bitmap;
        }

        @Override
        public String key() {
            return "averageColor23";
        }
    }
}
