/*
 * Wraps future and live assets for display as overview tiles. The base class maps thumbnails and
 * title through the branding and gives default values: duration 0, and null for start, progress
 * bar and time. The future wrappers override duration, start and time. The live wrappers also
 * override the progress bar, so only live tiles show progress. build walks the asset's type tree
 * and returns the concrete wrapper for it. The abstract and episode levels exist to carry the
 * narrower asset type; the concrete leaf classes add no behaviour of their own.
 */
package com.cisco.sfp.grid.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.model.api.AbstractFutureAsset;
import com.cisco.sfp.grid.model.api.AbstractFutureEpisodeAsset;
import com.cisco.sfp.grid.model.api.AbstractLiveAsset;
import com.cisco.sfp.grid.model.api.AbstractLiveEpisodeAsset;
import com.cisco.sfp.grid.model.api.Asset;
import com.cisco.sfp.grid.model.api.FutureAssetOverview;
import com.cisco.sfp.grid.model.api.FutureEpisodeAssetOverview;
import com.cisco.sfp.grid.model.api.LiveAssetOverview;
import com.cisco.sfp.grid.model.api.LiveEpisodeAssetOverview;

import java.util.Date;

public abstract class Kv2OverviewAssetWrapper<T extends Asset>
  extends AbstractWrapper<Kv2OverviewAssetBranding, T>
  implements Kv2OverviewAsset
{
  public Kv2OverviewAssetWrapper(Kv2OverviewAssetBranding branding, T asset)
  {
    super(branding, asset);
  }
  
  public String getAssetContainer()
  {
    return branding.thumbnailsToAssetContainer(((Asset)element).getThumbnails());
  }
  
  /**
   * Default used by any wrapper that does not override it; both future and live wrappers replace
   * it with the branded duration.
   */
  public int getDuration()
  {
    return 0;
  }
  
  public String getLine()
  {
    return branding.titleToLine(((Asset)element).getTitle());
  }
  
  public TimeShiftProgress getProgressBar()
  {
    return null;
  }
  
  public Date getStart()
  {
    return null;
  }
  
  public String getTitle()
  {
    return branding.titleToTitle(((Asset)element).getTitle());
  }
  
  public String[][] getTime()
  {
    return null;
  }
  
  /**
   * Tries the future branch, then the live branch, narrowing to episode or non-episode and then to
   * the overview type. For example, a LiveEpisodeAssetOverview fails the AbstractFutureAsset test,
   * passes AbstractLiveAsset and AbstractLiveEpisodeAsset, and gets a
   * LiveEpisodeAssetOverviewWrapper. Each exception message names the deepest type that matched,
   * so "AbstractLiveAsset: …" means a live asset that is neither an episode nor a
   * LiveAssetOverview. Null matches nothing and ends with "Asset: null".
   */
  public static Kv2OverviewAsset build(Kv2OverviewAssetBranding branding, Asset asset)
  {
    if ((asset instanceof AbstractFutureAsset))
    {
      // The episode test comes first so episode overviews never fall through to the non-episode
      // FutureAssetOverview check.
      if ((asset instanceof AbstractFutureEpisodeAsset))
      {
        if ((asset instanceof FutureEpisodeAssetOverview)) {
          return new FutureEpisodeAssetOverviewWrapper(branding, (FutureEpisodeAssetOverview)asset);
        }
        throw new IllegalArgumentException("AbstractFutureEpisodeAsset: " + asset);
      }
      if ((asset instanceof FutureAssetOverview)) {
        return new FutureAssetOverviewWrapper(branding, (FutureAssetOverview)asset);
      }
      throw new IllegalArgumentException("AbstractFutureAsset: " + asset);
    }
    if ((asset instanceof AbstractLiveAsset))
    {
      if ((asset instanceof AbstractLiveEpisodeAsset))
      {
        if ((asset instanceof LiveEpisodeAssetOverview)) {
          return new LiveEpisodeAssetOverviewWrapper(branding, (LiveEpisodeAssetOverview)asset);
        }
        throw new IllegalArgumentException("AbstractLiveEpisodeAsset: " + asset);
      }
      if ((asset instanceof LiveAssetOverview)) {
        return new LiveAssetOverviewWrapper(branding, (LiveAssetOverview)asset);
      }
      throw new IllegalArgumentException("AbstractLiveAsset: " + asset);
    }
    throw new IllegalArgumentException("Asset: " + asset);
  }
  
  /**
   * Future assets get a branded duration, start and time, but inherit the null progress bar.
   */
  public static abstract class AbstractFutureAssetWrapper<T extends AbstractFutureAsset>
    extends Kv2OverviewAssetWrapper<T>
  {
    public AbstractFutureAssetWrapper(Kv2OverviewAssetBranding branding, T asset)
    {
      super(branding, asset);
    }
    
    public int getDuration()
    {
      return branding.durationToDuration(((AbstractFutureAsset)element).getDuration());
    }
    
    public Date getStart()
    {
      return branding.startToStart(((AbstractFutureAsset)element).getStart());
    }
    
    public String[][] getTime()
    {
      // The time strings are built from the raw start and duration, not from the values
      // startToStart and durationToDuration return.
      return branding.startAndDurationToTime(((AbstractFutureAsset)element).getStart(), ((AbstractFutureAsset)element).getDuration());
    }
  }
  
  public static abstract class AbstractFutureEpisodeAssetWrapper<T extends AbstractFutureEpisodeAsset>
    extends Kv2OverviewAssetWrapper.AbstractFutureAssetWrapper<T>
  {
    public AbstractFutureEpisodeAssetWrapper(Kv2OverviewAssetBranding branding, T asset)
    {
      super(branding, asset);
    }
  }
  
  /**
   * Live assets override all four defaults, including the progress bar taken from the asset's
   * Progress.
   */
  public static abstract class AbstractLiveAssetWrapper<T extends AbstractLiveAsset>
    extends Kv2OverviewAssetWrapper<T>
  {
    public AbstractLiveAssetWrapper(Kv2OverviewAssetBranding branding, T asset)
    {
      super(branding, asset);
    }
    
    public int getDuration()
    {
      return branding.durationToDuration(((AbstractLiveAsset)element).getDuration());
    }
    
    public TimeShiftProgress getProgressBar()
    {
      return branding.progressToProgressBar(((AbstractLiveAsset)element).getProgress());
    }
    
    public Date getStart()
    {
      return branding.startToStart(((AbstractLiveAsset)element).getStart());
    }
    
    public String[][] getTime()
    {
      // As with future assets, the raw start and duration feed the time strings.
      return branding.startAndDurationToTime(((AbstractLiveAsset)element).getStart(), ((AbstractLiveAsset)element).getDuration());
    }
  }
  
  public static abstract class AbstractLiveEpisodeAssetWrapper<T extends AbstractLiveEpisodeAsset>
    extends Kv2OverviewAssetWrapper.AbstractLiveAssetWrapper<T>
  {
    public AbstractLiveEpisodeAssetWrapper(Kv2OverviewAssetBranding branding, T asset)
    {
      super(branding, asset);
    }
  }
  
  public static class FutureAssetOverviewWrapper
    extends Kv2OverviewAssetWrapper.AbstractFutureAssetWrapper<FutureAssetOverview>
  {
    public FutureAssetOverviewWrapper(Kv2OverviewAssetBranding branding, FutureAssetOverview overview)
    {
      super(branding, overview);
    }
  }
  
  public static class FutureEpisodeAssetOverviewWrapper
    extends Kv2OverviewAssetWrapper.AbstractFutureEpisodeAssetWrapper<FutureEpisodeAssetOverview>
  {
    public FutureEpisodeAssetOverviewWrapper(Kv2OverviewAssetBranding branding, FutureEpisodeAssetOverview overview)
    {
      super(branding, overview);
    }
  }
  
  public static class LiveAssetOverviewWrapper
    extends Kv2OverviewAssetWrapper.AbstractLiveAssetWrapper<LiveAssetOverview>
  {
    public LiveAssetOverviewWrapper(Kv2OverviewAssetBranding branding, LiveAssetOverview overview)
    {
      super(branding, overview);
    }
  }
  
  public static class LiveEpisodeAssetOverviewWrapper
    extends Kv2OverviewAssetWrapper.AbstractLiveEpisodeAssetWrapper<LiveEpisodeAssetOverview>
  {
    public LiveEpisodeAssetOverviewWrapper(Kv2OverviewAssetBranding branding, LiveEpisodeAssetOverview overview)
    {
      super(branding, overview);
    }
  }
}
