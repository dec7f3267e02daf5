/*
 * Creates views for layout inflation, sets their fonts and styles them from branding data looked
 * up by a dotted path. buildView makes a few common widgets directly and any other class by
 * reflection, with constructors cached per name. Both onCreateView variants then apply the font to
 * text views and resolve the branding path. An explicit lightBrandingPath is used as it is. A
 * lightBrandingId is appended to the nearest ancestor's path, right away when the parent is known,
 * otherwise once the view is attached. processBranding reads colors, text case, padding and stroke
 * from LightBranding and applies them according to the view's type.
 */
package com.cisco.sfp.common;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannedString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.res.Attribute;
import com.cisco.sfp.common.res.Attributes;
import com.cisco.sfp.common.res.LightBranding;
import com.cisco.sfp.common.views.BorderView;
import com.cisco.sfp.common.views.CircleTimeShiftProgressBar;
import com.cisco.sfp.common.views.SimpleProgressBar;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public abstract class CommonInflaterFactory implements LayoutInflater.Factory2 {

   public static final String TAG = "CommonInflaterFactory";

   /**
    * Values matched against the frameOrientation branding attribute; only the horizontal value is
    * compared, so any other string, vertical included, gives a top-to-bottom gradient.
    */
   public static final String CONFIG_FRAME_ORIENTATION_VERTICAL = "vertical";
   public static final String CONFIG_FRAME_ORIENTATION_HORIZONTAL = "horizontal";
   /**
    * Values matched against the textCase branding attribute; any other value clears the text
    * transformation.
    */
   public static final String CONFIG_TEXT_CASE_LOWER_CASE = "lowercase";
   public static final String CONFIG_TEXT_CASE_UPPER_CASE = "uppercase";

   public final static float WORKAROUND_LINE_SPACE_MODIFIER = 0.825f;
   /**
    * On API 22 and below both spacing values are scaled, e.g. an extra of 10px and a multiplier of
    * 1.0 become 8.25px and 0.825.
    */
   public final static boolean APPLY_WORKAROUND_FOR_LINE_SPACE = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
   /**
    * Index into the R.styleable.TextView array whose string value is parsed as an integer font id
    * in setFont.
    */
   private final int styleAttribute;
   private final AbstractFont fonts;
   /**
    * Stroke width in pixels, used for BorderView borders and whenever strokeWidth is not branded.
    */
   private static final int DEFAULT_STROKE_WIDTH = 3;

   /**
    * initFonts is called here, before styleAttribute is assigned, so an override runs on a factory
    * that is only partly built.
    */
   public CommonInflaterFactory(Application application, int styleAttribute) {
      this.fonts = initFonts(application);
      this.styleAttribute = styleAttribute;
   }

   /**
    * builds an android view (from layouts)
    */
   protected View buildView(String name, Context context, AttributeSet attrs) {
      Log.v(TAG, "buildView(" + name + ")");
      View view;
      // Unqualified names are only handled for these six widgets; any other name goes to
      // Class.forName, so it must be fully qualified.
      switch (name) {
        case "LinearLayout":
          view = new LinearLayout(context, attrs);
          break;
        case "RelativeLayout":
          view = new RelativeLayout(context, attrs);
          break;
        case "ImageView":
          view = new ImageView(context, attrs);
          break;
        case "TextView":
          view = new TextView(context, attrs);
          break;
        case "ViewStub":
          view = new ViewStub(context, attrs);
          break;
        case "FrameLayout":
          view = new FrameLayout(context, attrs);
          break;
        default:
          try {
            // The cache is filled on first use, so each class is looked up by reflection once per
            // factory.
            Constructor<? extends View> constructor = constructorCache.get(name);
            if (constructor == null) {
               // The class must be a View with a public (Context, AttributeSet) constructor;
               // asSubclass or getConstructor failures end in the IllegalStateException below.
               constructor = Class.forName(name).asSubclass(View.class).getConstructor(Context.class, AttributeSet.class);
               constructorCache.put(name, constructor);
            }
            view = constructor.newInstance(context, attrs);
          } catch (ClassNotFoundException e) {
            // An unknown class yields null, which lets LayoutInflater create the view itself, e.g.
            // an unqualified "Button".
            return null;
          } catch (Exception e) {
            throw new IllegalStateException(e);
          }
         break;
      }
      return view;
   }


   /**
    * Maps a tag name to the constructor found for it; keys are the names exactly as they appear in
    * layouts.
    */
   private final Map<String, Constructor<? extends View>> constructorCache = new HashMap<>();

   /**
    * Factory2 entry point: the parent is known here, so a branding id can be turned into a full
    * path at once.
    */
   @Override
   public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      View view = buildView(name, context, attrs);
      if (view == null) {
        return null;
      }
      if (view instanceof TextView) {
        setFont((TextView) view, context, attrs);
      }

      processLightBrandingId(parent, view, context, attrs);
      return view;
   }

   /**
    * Factory entry point without a parent: a branding id is resolved later, when the view is
    * attached to a window.
    */
   @Override
   public View onCreateView(String name, Context context, AttributeSet attrs) {
       View view = buildView(name, context, attrs);
       if (view == null) {
          return null;
       }
       if (view instanceof TextView) {
          setFont((TextView) view, context, attrs);
       }

       processLightBrandingId(view, context, attrs);
       return view;
   }

   /**
    * The font attribute must hold a numeric string; anything else makes Integer.parseInt throw
    * NumberFormatException. The TypedArray is recycled after reading.
    */
   protected TextView setFont(TextView view, Context context, AttributeSet attrs) {
      if (APPLY_WORKAROUND_FOR_LINE_SPACE) {
         view.setLineSpacing(view.getLineSpacingExtra()*WORKAROUND_LINE_SPACE_MODIFIER, view.getLineSpacingMultiplier()*WORKAROUND_LINE_SPACE_MODIFIER);
      }
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextView);
      String font = array.getString(styleAttribute);
      if (font != null) {
         fonts.setFont(view, Integer.parseInt(font));
      }
      array.recycle();
      return view;
   }

   /**
    * lightBrandingPath is absolute and applied as is; lightBrandingId is relative to the nearest
    * ancestor carrying a path tag. Setting both throws IllegalArgumentException.
    */
   private void processLightBrandingId(View parent, View view, Context context, AttributeSet attrs) {
      final TypedArray brandingAttrs = context.obtainStyledAttributes(attrs, R.styleable.View);
      String brandingPath = brandingAttrs.getString(R.styleable.View_lightBrandingPath);
      String brandingId = brandingAttrs.getString(R.styleable.View_lightBrandingId);
      // A TextView with neither attribute still gets branded: inside a parent whose path is
      // "home.menu" it resolves to "home.menu.text".
      if (brandingPath == null && view instanceof TextView && brandingId == null) {
         brandingId = "text";
      }

      if (brandingId != null && brandingPath != null) {
         throw new IllegalArgumentException("lightBrandingId and lightBrandingPath should not be defined at the same time");
      }

      if (brandingId != null) {
         // The id is stored so computeBrandingPath can read it back, possibly later from the
         // attach listener.
         view.setTag(R.id.LIGHT_BRANDING_ID, brandingId);
         if (parent == null) {
            // the path can only be computed once the view is in its hierarchy
            view.addOnAttachStateChangeListener(attachStateChangeListener);
         } else {
            computeBrandingPath(view, parent);
         }
      }

      if (brandingPath != null) {
         // Storing the path tag lets descendants inherit it through getBrandingPath.
         view.setTag(R.id.LIGHT_BRANDING_PATH, brandingPath);
         processBranding(view, brandingPath);
      }

      brandingAttrs.recycle();
   }

   private void processLightBrandingId(View view, Context context, AttributeSet attrs) {
      processLightBrandingId(null, view, context, attrs);
   }


   /**
    * Used from the attach listener, when the view has a parent; the parent is cast to View.
    */
   private void computeBrandingPath(View v) {
      computeBrandingPath(v, (View) v.getParent());
   }

   /**
    * Joins the inherited path and the id with a dot, e.g. parent path "epg" and id "title" give
    * "epg.title"; with no ancestor path the id alone is used. The result is tagged on the view so
    * its children extend it.
    */
   private void computeBrandingPath(View v, View parent) {
      String brandingPath = getBrandingPath(parent);
      String brandingId = (String) v.getTag(R.id.LIGHT_BRANDING_ID);
      if (brandingPath != null) {
          brandingId = brandingPath + "." + brandingId;
      }
      v.setTag(R.id.LIGHT_BRANDING_PATH, brandingId);
      processBranding(v, brandingId);
   }

   /**
    * One listener serves every view this factory creates, since it keeps no state; it removes
    * itself after the first attach, so the path is computed once per view.
    */
   private View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
         computeBrandingPath(v);
         v.removeOnAttachStateChangeListener(this);
      }
      @Override
      public void onViewDetachedFromWindow(View v) {

      }
   };

   /**
    * Looks up the full path in the LightBranding singleton; a null result leaves the view
    * untouched. Type-specific styling runs first, then padding and stroke, which apply to every
    * view type.
    */
   private void processBranding(View view, String brandingId) {

      LightBranding lb = LightBranding.getInstance();
      Attributes attrs = lb.getAttributes(brandingId);

      Log.v(TAG, "processBranding("+brandingId+")" + " => " + attrs);
      if (attrs != null) {

         Integer fgColor = attrs.get(Attribute.fgColor);
         Integer strokeColor = attrs.get(Attribute.strokeColor);
         Integer bgColor =  attrs.get(Attribute.bgColor);
         attrs.get(Attribute.color1);
         Integer paddingStart = attrs.get(Attribute.pixelPaddingStart);
         Integer paddingEnd = attrs.get(Attribute.pixelPaddingEnd);

         if (view instanceof BorderView) {
            // A zero color is treated as unset for borders, text and text backgrounds, while the
            // progress bars below accept zero.
            if (fgColor != null && fgColor != 0x0) {
               if (view.getBackground() instanceof GradientDrawable) {
                  ((GradientDrawable)view.getBackground()).setStroke(DEFAULT_STROKE_WIDTH, fgColor);
               }
            }
         } else if (view instanceof TextView) {
            if (fgColor != null && fgColor != 0x0) {
               ((TextView) view).setTextColor(fgColor);
            }
            // For a SpannedString the branded textCase is skipped and all-caps is switched off.
            if (((TextView)view).getText() instanceof SpannedString) {
                ((TextView)view).setAllCaps(false);
            } else {
               String textCase = attrs.get(Attribute.textCase);
               if (textCase != null) {
                  if (CONFIG_TEXT_CASE_UPPER_CASE.equals(textCase)) {
                     ((TextView) view).setAllCaps(true);
                  } else if (CONFIG_TEXT_CASE_LOWER_CASE.equals(textCase)) {
                     ((TextView) view).setTransformationMethod(new AllLowersTransformationMethod(view.getContext()));
                  } else {
                     ((TextView) view).setTransformationMethod(null);
                     Log.d(TAG, "textCase=" + textCase + ", no transformation will be applied to the text.");
                  }
               }
            }

            if (bgColor != null && bgColor != 0x0) {
               view.setBackgroundColor(bgColor);
            }
         } else if (view instanceof SimpleProgressBar) {
            // For progress bars any non-null color is applied, zero included.
            if (fgColor != null) {
               ((SimpleProgressBar)view).setProgressColor(fgColor);
            }
            if (bgColor != null) {
               ((SimpleProgressBar)view).setBackgroundColor(bgColor);
            }
         } else if (view instanceof CircleTimeShiftProgressBar) {
            if (fgColor != null) {
               ((CircleTimeShiftProgressBar) view).setProgressColor(fgColor);
               ((CircleTimeShiftProgressBar) view).setCursorColor(fgColor);
            }
            if (bgColor != null) {
               ((CircleTimeShiftProgressBar)view).setBackgroundColor(bgColor);
            }
         } else {
            // For other views a branded bgColor is required; with frameOrientation it becomes a
            // gradient from fgColor to bgColor, without it a flat color and fgColor is ignored.
            if (bgColor != null) {
               String orientationStr = attrs.get(Attribute.frameOrientation);
               if (orientationStr == null) {
                  view.setBackgroundColor(bgColor);
               } else {
                  GradientDrawable.Orientation orientation = getOrientation(orientationStr);
                  setFrameColor(view, fgColor, bgColor, orientation);
               }
            }
         }

         // Only the missing side is filled in from the current padding, e.g. a branded start of 20
         // keeps the existing end.
         if (paddingStart != null || paddingEnd != null) {
            // only start and end are branded, top and bottom padding are kept
            if (paddingStart == null) {
               paddingStart = view.getPaddingStart();
            }
            if (paddingEnd == null) {
               paddingEnd = view.getPaddingEnd();
            }
            view.setPaddingRelative(paddingStart, view.getPaddingTop(), paddingEnd, view.getPaddingBottom());
         }

         // This runs after the type-specific steps, so for a BorderView a branded strokeColor
         // replaces the fgColor stroke set above.
         if (strokeColor != null) {
            if  (view.getBackground() instanceof GradientDrawable) {
               GradientDrawable d = (GradientDrawable) view.getBackground();

               Integer strokeWidth = attrs.get(Attribute.strokeWidth);
               if (strokeWidth == null) {
                  Log.w(TAG, "strokeWidth is not defined for " + brandingId + ". default value will be used:"+DEFAULT_STROKE_WIDTH);
                  strokeWidth = DEFAULT_STROKE_WIDTH;
               }
               d.setStroke(strokeWidth, strokeColor);
            }
         }
      }
   }

   /**
    * Only "horizontal" gives LEFT_RIGHT; every other string gives TOP_BOTTOM.
    */
   private GradientDrawable.Orientation getOrientation(String orientationStr) {
      return CONFIG_FRAME_ORIENTATION_HORIZONTAL.equals(orientationStr) ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
   }

   /**
    * bgColor must not be null, as it is unboxed. With fgColor null a flat background is set;
    * otherwise an existing GradientDrawable keeps its shape and current orientation and only
    * changes colors, and orientation is used only for a new drawable.
    */
   public static void setFrameColor(View view, Integer fgColor, Integer bgColor, GradientDrawable.Orientation orientation) {

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // Removing the state list animator on API 21+ stops the default elevation animation from
         // acting on the frame.
         view.setStateListAnimator(null);
      }

      if (fgColor == null) {
         view.setBackgroundColor(bgColor);
      } else {
         Drawable background = view.getBackground();
         // fgColor comes first, so with LEFT_RIGHT the gradient runs from fgColor on the left to
         // bgColor on the right.
         int [] colors = { fgColor, bgColor };

            if (background instanceof GradientDrawable) {
               ((GradientDrawable)background).setColors(colors);
            } else {
               view.setBackground(new GradientDrawable(orientation, colors));
            }
      }
   }

   /**
    * Walks up from the given view until one carries a path tag and returns that tag; returns null
    * when no ancestor that is a View has one.
    */
   private String getBrandingPath(View view) {
       String path;
       Object tag = view.getTag(R.id.LIGHT_BRANDING_PATH);
       if (tag != null) {
          path = (String) tag;
       } else {
          ViewParent parent = view.getParent();
          path = null;
          if (parent instanceof View) {
              path = getBrandingPath((View) parent);
          }

       }
       return path;
   }

   /**
    * will give a chance to the applications to provide a contextual behaviour
    */
   protected abstract AbstractFont initFonts(Application application);
}
