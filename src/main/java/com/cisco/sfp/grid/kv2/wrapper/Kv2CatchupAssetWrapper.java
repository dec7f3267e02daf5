/*
 * Wraps an Asset for display as a catchup tile. The tile's container, line and title are the
 * asset's thumbnails and title passed through the branding. build checks the asset's runtime type
 * and picks the wrapper. The nested subclasses only narrow the asset type; they change no
 * behaviour.
 */
package com.cisco.sfp.grid.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.grid.model.api.Asset;
import com.cisco.sfp.grid.model.api.CatchupAsset;
import com.cisco.sfp.grid.model.api.CatchupEpisodeAsset;

public abstract class Kv2CatchupAssetWrapper<T extends Asset>
  extends AbstractWrapper<Kv2CatchupAssetBranding, T>
  implements Kv2CatchupAsset
{
  public Kv2CatchupAssetWrapper(Kv2CatchupAssetBranding branding, T asset)
  {
    super(branding, asset);
  }
  
  public String getAssetContainer()
  {
    return branding.thumbnailsToAssetContainer(((Asset)element).getThumbnails());
  }
  
  public String getLine()
  {
    return branding.titleToLine(((Asset)element).getTitle());
  }
  
  /**
   * Always null for catchup tiles, so callers must allow a missing progress bar.
   */
  public TimeShiftProgress getProgressBar()
  {
    return null;
  }
  
  public String getTitle()
  {
    return branding.titleToTitle(((Asset)element).getTitle());
  }
  
  /**
   * Always null here; no time text is produced for catchup assets.
   */
  public String[][] getTime()
  {
    return null;
  }
  
  public static Kv2CatchupAsset build(Kv2CatchupAssetBranding branding, Asset asset)
  {
    // Anything that is not a CatchupAsset is rejected, including null, since instanceof is false
    // for null; the message then reads "Asset: null".
    if (!(asset instanceof CatchupAsset)) {
      throw new IllegalArgumentException("Asset: " + asset);
    }
    // Episodes are checked before the general case so that a CatchupEpisodeAsset gets the episode
    // wrapper rather than the plain one.
    if ((asset instanceof CatchupEpisodeAsset)) {
      return new CatchupEpisodeAssetWrapper(branding, (CatchupEpisodeAsset)asset);
    }
    return new CatchupAssetWrapper<CatchupAsset>(branding, (CatchupAsset)asset);
  }
  
  public static class CatchupAssetWrapper<T extends CatchupAsset>
    extends Kv2CatchupAssetWrapper<T>
  {
    public CatchupAssetWrapper(Kv2CatchupAssetBranding branding, T asset)
    {
      super(branding, asset);
    }
  }
  
  public static class CatchupEpisodeAssetWrapper
    extends Kv2CatchupAssetWrapper.CatchupAssetWrapper<CatchupEpisodeAsset>
  {
    public CatchupEpisodeAssetWrapper(Kv2CatchupAssetBranding branding, CatchupEpisodeAsset asset)
    {
      super(branding, asset);
    }
  }
}
