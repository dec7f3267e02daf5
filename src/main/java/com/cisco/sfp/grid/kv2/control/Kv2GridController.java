/*
 * Tracks where focus sits in a grid of service rows, each row offering catch-up, preview and
 * overview asset lists, and turns remote-control input into the next focus state. Focus is a chain
 * of nested state classes: no row, a row with no list, a row whose list is still empty, and an
 * asset inside a list. Each state builds an ActionProviderMap that combines row moves, index moves
 * within a list (left and right mirrored for right-to-left layouts) and jumps between lists.
 * Executing an action installs a state computed in advance. Observers on the model and on the
 * row's lists shift or rebuild the current state as data is inserted, removed or changed. On
 * overview rows a time reference carries across vertical moves so focus lands near the same time.
 */
package com.cisco.sfp.grid.kv2.control;

import android.support.v17.leanback.widget.ObjectAdapter.DataObserver;
import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.control.AbstractState;
import com.cisco.sfp.common.control.ActionProviderMap;
import com.cisco.sfp.common.control.Controller;
import com.cisco.sfp.common.control.SimpleActionProvider;
import com.cisco.sfp.common.control.SimpleActionProviderAggregator;
import com.cisco.sfp.common.control.SimpleState;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.grid.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

import java.util.Date;

/**
 * The controller is parameterised by Kv2GridState, so every state it installs answers the row,
 * asset type and index queries used by the observers below.
 */
public class Kv2GridController extends Controller<Kv2GridController.Kv2GridState> {
  /**
   * Parsed as milliseconds, because it is added to minimumTime, which defaults to
   * System.currentTimeMillis().
   */
  private static final String DEFAULT_EVENT_WINDOW_DURATION = "7200000";
  /**
   * Earliest time an overview time reference may take. Read once from the k.grid.minimumTime
   * system property, or else set to the construction time.
   */
  private final long minimumTime;
  /**
   * How far past minimumTime the first overview asset must start for Decrement to stay enabled at
   * index 0.
   */
  private final long eventWindowDuration;
  /**
   * Stays null when the model-only constructor is used, so isRTL returns false and every direction
   * resolves as left-to-right.
   */
  private View viewToCheckForRTL;

  public final Kv2UxModel model;

  /**
   * Shared by every PendingState for the row's lists that are not in focus: a change there keeps
   * the state and only recomputes which actions are possible.
   */
  protected DataObserver resetActionObserver = new DataObserver() {
    @Override
    public void onChanged() {
      resetPossibleActions();
    }
  };

  /**
   * Right-to-left layouts invert the requested direction, so a flag meant for left-to-right reads
   * the same on screen.
   */
  private boolean isReverse(boolean reverse) {
    return isRTL() ? !reverse : reverse;
  }

  public final boolean isRTL() {
    return (viewToCheckForRTL != null) && (ViewUtils.isRTL(viewToCheckForRTL));
  }

  /**
   * Example: leftInLTR true and reverse false give LEFT in left-to-right (true ^ false) and RIGHT
   * in right-to-left, where isReverse turns false into true. leftInLTR true with reverse true
   * gives RIGHT in left-to-right.
   */
  ActionInput getActionInputLTR(boolean leftInLTR, boolean reverse) {
    return (leftInLTR ^ isReverse(reverse)) ? ActionInput.LEFT : ActionInput.RIGHT;
  }

  /**
   * Long.parseLong throws NumberFormatException if either system property is set to a value that
   * is not a number.
   */
  public Kv2GridController(View viewToCheckRTL, Kv2UxModel model) {
    super(viewToCheckRTL);
    this.viewToCheckForRTL = viewToCheckRTL;
    this.model = model;
    final String timeReference = System.getProperty("k.grid.minimumTime", Long.toString(System.currentTimeMillis()));
    minimumTime = Long.parseLong(timeReference);
    final String eventWindow = System.getProperty("k.grid.eventWindowDuration", DEFAULT_EVENT_WINDOW_DURATION);
    eventWindowDuration = Long.parseLong(eventWindow);
  }

  /**
   * Leaves viewToCheckForRTL null, so this controller never mirrors directions.
   */
  public Kv2GridController(Kv2UxModel model) {
    super();
    this.model = model;
    final String timeReference = System.getProperty("k.grid.minimumTime", Long.toString(System.currentTimeMillis()));
    minimumTime = Long.parseLong(timeReference);
    final String eventWindow = System.getProperty("k.grid.eventWindowDuration", DEFAULT_EVENT_WINDOW_DURATION);
    eventWindowDuration = Long.parseLong(eventWindow);
  }

  @Override
  public String toString() {
    return "Kv2GridController";
  }

  /**
   * A row with no declared default list opens on its preview list.
   */
  static Kv2AssetType defaultAssetType(Kv2ServiceItem item) {
    final Kv2AssetType result = item.getDefaultAssetList();
    return result == null ? Kv2AssetType.Preview : result;
  }

  /**
   * May return null, which the callers below treat as the row having no list of that type and
   * answer with a plain RowState.
   */
  static TemplateList<? extends Kv2UxAsset> getAssetList(Kv2ServiceItem item, Kv2AssetType assetType) {
    switch (assetType) {
      case Catchup:
        return item.getCatchup();
      case Preview:
        return item.getPreview();
      case Overview:
        return item.getOverview();
      default:
        throw new IllegalArgumentException("" + assetType);
    }
  }


  /**
   * Chooses the cross-list jumps for the list that has focus, e.g. from preview the left input
   * goes to catch-up and the right input to overview.
   */
  ActionProvider getGroupsNavigationActionProvider(int row, Kv2AssetType assetType) {
    switch (assetType) {
      case Catchup:
        return new OnCatchupGroupActionProvider(row);
      case Preview:
        return new OnPreviewGroupActionProvider(row);
      case Overview:
        return new OnOverviewGroupActionProvider(row);
      default:
        throw new IllegalArgumentException("" + assetType);
    }
  }

  /**
   * The catch-up provider ignores index, because vertical moves on catch-up rows always land on
   * index 0.
   */
  RowActionProvider getRowActionProvider(int row, Kv2AssetType assetType, Integer index) {
    switch (assetType) {
      case Catchup:
        return new CatchupRowActionProvider(row);
      case Preview:
        return new PreviewRowActionProvider(row, index);
      case Overview:
        return new OverviewRowActionProvider(row, index);
      default:
        throw new IllegalArgumentException("" + assetType);
    }
  }

  @Override
  public void start() {
    // Whole-model changes rebuild from the default row, while range events try to keep focus on
    // the same service item.
    model.registerObserver(new DataObserver() {
      @Override
      public void onChanged() {
        setCurrentState(newState());
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        final Kv2GridState currentState = getCurrentState();
        if (currentState instanceof RowState) {
          // Rows inserted at or before the focused row: keep the focus on the same item
          final RowState rowState = (RowState) currentState;
          final int from = rowState.getRow();
          if (positionStart <= from) {
            // Example: focus on row 5 and 2 rows inserted at 3 gives row 7, the same item. Asset
            // type and index carry over, and the state is flagged through isInstantRowChange.
            final RowState newState = createState(from + itemCount, currentState.getAssetType(), currentState.getIndex());
            newState.isInstantRowChange = true;
            setCurrentState(newState);
          } else {
            // An insert below the focused row keeps the state; only the actions are recomputed,
            // since Down may now be enabled.
            resetPossibleActions();
          }
        } else if (currentState instanceof EmptyState) {
          // The first rows arriving while nothing is focused produce a real state.
          setCurrentState(newState());
        }
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        final Kv2GridState currentState = getCurrentState();
        if (currentState instanceof RowState) {
          final RowState rowState = (RowState) currentState;
          final int from = rowState.getRow();
          // Example: focus 5, remove 2 at 1: 1 + 2 = 3 <= 5, so focus moves to row 3. Remove 2 at
          // 4: the range covers row 5, so the next branch rebuilds from the default row. Removals
          // while in EmptyState are ignored.
          if (positionStart + itemCount <= from) {
            final RowState newState = createState(from - itemCount, currentState.getAssetType(), currentState.getIndex());
            newState.isInstantRowChange = true;
            setCurrentState(newState);
          } else if (positionStart <= from) {
            setCurrentState(newState());
          } else {
            resetPossibleActions();
          }
        }
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        final Kv2GridState currentState = getCurrentState();
        if (currentState instanceof RowState) {
          final int from = ((RowState) currentState).getRow();
          final int to = positionStart + itemCount;
          // Example: positionStart 4 and itemCount 2 cover rows 4 and 5. If either is focused the
          // state is rebuilt, because the item under focus may have been replaced.
          if (positionStart <= from && from < to) {
            setCurrentState(newState());
          }
        }
      }
    });
    // New state
    setCurrentState(newState());
  }

  /**
   * The target state is fixed when the action is created. execute ignores both its input and the
   * provider.
   */
  Action newAction(final Kv2GridState state) {
    return new Action() {
      @Override
      public boolean execute(ActionInput input, ActionProvider actionProvider) {
        setCurrentState(state);
        return true;
      }
    };
  }

  /**
   * Resolves in steps: a null default row gives EmptyState, no list gives RowState, an empty list
   * gives PendingState, and otherwise an asset state at the list's default index.
   */
  Kv2GridState newState() {
    return newState(defaultIndex(model));
  }

  Kv2GridState newState(Integer row) {
    return row == null ? new EmptyState() : newState(row.intValue(), defaultAssetType(model.get(row.intValue())));
  }

  private Kv2GridState newState(int row, Kv2AssetType assetType) {
    final TemplateList<? extends Kv2UxAsset> assetList = getAssetList(model.get(row), assetType);
    return assetList == null ? new RowState(row) : (assetList.getCount() == 0 ? new PendingState(row, assetType) : newState(row, assetType, defaultIndex(assetList).intValue()));
  }

  /**
   * Each subclass fixes its own reverse flag and row provider, so callers only pick the type.
   */
  AssetState newState(int row, Kv2AssetType assetType, final int assetIndex) {
    switch (assetType) {
      case Catchup:
        return new CatchupAssetState(row, assetIndex);
      case Preview:
        return new PreviewAssetState(row, assetIndex);
      case Overview:
        return new OverviewAssetState(row, assetIndex);
      default:
        throw new IllegalArgumentException("" + assetType);
    }
  }

  /**
   * Rebuilds a state from the getAssetType and getIndex values of an existing one: no type gives
   * RowState, a type with no index gives PendingState.
   */
  RowState createState(int row, Kv2AssetType assetType, Integer index) {
    return assetType == null ? new RowState(row) : (index == null ? new PendingState(row, assetType) : newState(row, assetType, index));
  }

  /**
   * Returns null for EmptyState, whose null row throws on intValue() inside the try, and for any
   * failure of model.get.
   */
  public Kv2ServiceItem getFocusedItem() {
    Kv2ServiceItem result = null;
    try {
      result = model.get(getCurrentState().getRow().intValue());
    } catch (Exception ignore) {
    }
    return result;
  }

  /**
   * Returns null unless the current state has both an asset type and an index that resolve to an
   * asset. Any null or lookup failure is caught.
   */
  public Kv2ServiceAsset getFocusedAsset() {
    Kv2ServiceAsset result = null;
    try {
      final Kv2GridState currentState = getCurrentState();
      final TemplateList<? extends Kv2UxAsset> assetList = getAssetList(getFocusedItem(), currentState.getAssetType());
      result = (Kv2ServiceAsset) assetList.get(currentState.getIndex().intValue());
    } catch (Exception ignore) {
    }
    return result;
  }

  /**
   * Orders overview assets by start time against a reference in milliseconds, for the binary
   * search in getDestinationIndex.
   */
  final TemplateUtils.Comparator<Kv2OverviewAsset, Long> overviewAssetComparator = new TemplateUtils.Comparator<Kv2OverviewAsset, Long>() {
    @Override
    public int compare(Kv2OverviewAsset asset, Long timeReference) {
      return (int) (asset.getStart().getTime() - timeReference);
    }
  };

  /**
   * Clamps the asset start to minimumTime. Example: minimumTime 1000 and start 800 give 1000,
   * while start 1500 gives 1500. Diagnostics are printed to standard output.
   */
  private long getTimeReference(final int row, final int index) {
    final Kv2ServiceItem item = model.get(row);
    final Kv2OverviewAssetList assets = item.getOverview();
    final Kv2OverviewAsset asset = assets.get(index);
    final long assertStart = asset.getStart().getTime();
    System.out.println("KGridController.getTimeReference(" + row + "," + index + ")");
    System.out.println("  assertStart=" + new Date(assertStart));
    System.out.println("  timeReference=" + new Date(minimumTime));

    return assertStart < minimumTime ? minimumTime : assertStart;
  }

  /**
   * Holds the horizontal moves within one list. The list is looked up once, here, and the moves
   * read it later.
   */
  class IndexActionProvider extends SimpleActionProviderAggregator {
    final int row;
    final Kv2AssetType assetType;
    final TemplateList<? extends Kv2UxAsset> assets;
    final int index;

    public IndexActionProvider(int row, Kv2AssetType assetType, int index, final boolean reverse) {
      this.row = row;
      this.assetType = assetType;
      this.assets = getAssetList(model.get(row), assetType);
      this.index = index;
      // Decrement takes the left input in left-to-right unless reverse is set. Catch-up states
      // pass true, so there Decrement answers RIGHT.
      add(new Decrement(getActionInputLTR(true, reverse)));
      add(new Increment(getActionInputLTR(false, reverse)));
    }

    class Increment extends SimpleActionProvider {
      public Increment(ActionInput input) {
        super(input);
      }

      @Override
      public Action getAction() {
        // The next index is not checked here. isEnabled keeps it in range: with 3 assets,
        // Increment is enabled only at indices 0 and 1.
        return newAction(newState(row, assetType, index + 1));
      }

      @Override
      public boolean isEnabled() {
        assert assets != null;
        return index < assets.getCount() - 1;
      }

    }

    class Decrement extends SimpleActionProvider {
      public Decrement(ActionInput input) {
        super(input);
      }

      @Override
      public boolean isEnabled() {
        // At overview index 0, stepping back stays enabled only while the first asset starts at or
        // after minimumTime + eventWindowDuration. In that case getAction below builds a new state
        // at index 0.
        if (assetType == Kv2AssetType.Overview && index == 0) {
          // Check if the first asset is not too much in the past
          final Kv2ServiceItem item = model.get(row);
          final Kv2OverviewAssetList assets = item.getOverview();
          final Kv2OverviewAsset asset = assets.get(0);
          final long assertStart = asset.getStart().getTime();
          return assertStart >= minimumTime + eventWindowDuration;
        } else {
          return index > 0;
        }
      }

      @Override
      public Action getAction() {
        return newAction(newState(row, assetType, index > 0 ? index - 1 : 0));
      }
    }
  }

  /**
   * Puts two jump targets behind one input, taken from the first. The first is preferred and the
   * second is used when the first has no assets. Both pairings below share a direction.
   */
  class GroupsActionProvider extends SimpleActionProvider {
    private final GroupActionProvider first;
    private final GroupActionProvider second;

    public GroupsActionProvider(GroupActionProvider first, GroupActionProvider second) {
      super(first.getActionInput());
      this.first = first;
      this.second = second;
    }

    @Override
    public Action getAction() {
      return first.isEnabled() ? first.getAction() : second.getAction();
    }

    @Override
    public boolean isEnabled() {
      return first.isEnabled() || second.isEnabled();
    }
  }

  // Grouped

  class RightToPreviewGroupActionProvider extends GroupActionProvider {
    /**
     * Uses the right input and lands on the first preview asset, because endOfGroup is false.
     */
    public RightToPreviewGroupActionProvider(int row) {
      super(false, row, Kv2AssetType.Preview, false);
    }
  }

  class LeftToPreviewGroupActionProvider extends GroupActionProvider {
    /**
     * Uses the left input and lands on the last preview asset, because endOfGroup is true.
     */
    public LeftToPreviewGroupActionProvider(int row) {
      super(true, row, Kv2AssetType.Preview, true);
    }
  }

  class RightToOverviewGroupActionProvider extends GroupActionProvider {
    /**
     * Uses the right input and lands on the first overview asset.
     */
    public RightToOverviewGroupActionProvider(int row) {
      super(false, row, Kv2AssetType.Overview, false);
    }
  }

  class LeftToCatchupGroupActionProvider extends GroupActionProvider {
    /**
     * Uses the left input and lands on catch-up index 0.
     */
    public LeftToCatchupGroupActionProvider(int row) {
      super(true, row, Kv2AssetType.Catchup, false);
    }
  }

  /**
   * Jump targets ignore layout reversal and use only the left flag mirrored for right-to-left. The
   * target is the last asset when endOfGroup is set, otherwise the first.
   */
  abstract class GroupActionProvider extends SimpleActionProvider {
    private final int row;
    private final Kv2AssetType assetType;
    private final boolean endOfGroup;
    private final TemplateList<? extends Kv2UxAsset> assets;

    public GroupActionProvider(boolean left, int row, Kv2AssetType assetType, boolean endOfGroup) {
      super(getActionInputLTR(left, false));
      this.row = row;
      // The target list is looked up at construction. A null or empty list disables the jump, so
      // getAction never reads a count from a missing list.
      this.assets = getAssetList(model.get(row), assetType);
      this.assetType = assetType;
      this.endOfGroup = endOfGroup;
    }

    @Override
    public boolean isEnabled() {
      return assets != null && assets.getCount() > 0;
    }

    @Override
    public Action getAction() {
      return newAction(newState(row, assetType, endOfGroup ? assets.getCount() - 1 : 0));
    }


  }

  // ActionProviders

  class OnOverviewGroupActionProvider extends SimpleActionProviderAggregator {
    OnOverviewGroupActionProvider(int row) {
      // From overview, left goes to the last preview asset, or to catch-up when preview is empty
      // or absent.
      add(new GroupsActionProvider(new LeftToPreviewGroupActionProvider(row), new LeftToCatchupGroupActionProvider(row)));
    }
  }

  class OnPreviewGroupActionProvider extends SimpleActionProviderAggregator {
    OnPreviewGroupActionProvider(int row) {
      // From preview there are separate jumps: left to catch-up, right to overview.
      add(new LeftToCatchupGroupActionProvider(row));
      add(new RightToOverviewGroupActionProvider(row));
    }
  }

  class OnCatchupGroupActionProvider extends SimpleActionProviderAggregator {
    OnCatchupGroupActionProvider(int row) {
      // From catch-up, right goes to the first preview asset, or to overview when preview is empty
      // or absent.
      add(new GroupsActionProvider(new RightToPreviewGroupActionProvider(row), new RightToOverviewGroupActionProvider(row)));
    }
  }

  /**
   * Vertical moves on overview rows carry the current time reference, so the target row focuses
   * the asset covering that time.
   */
  class OverviewRowActionProvider extends RowActionProvider {
    private final Integer index;

    OverviewRowActionProvider(int row, Integer index) {
      super(row);
      this.index = index;
    }

    @Override
    Kv2GridState getUpState() {
      return getState(row - 1);
    }

    @Override
    Kv2GridState getDownState() {
      return getState(row + 1);
    }

    /**
     * index is non-null only when this provider belongs to an OverviewAssetState, so the cast of
     * the current state holds while that state is current. Otherwise, or when the target list is
     * missing or empty, the target row's default overview state is used.
     */
    private Kv2GridState getState(int targetRow) {
      final Kv2OverviewAssetList overviewAssetList = model.get(targetRow).getOverview();
      return index == null || overviewAssetList == null || overviewAssetList.getCount() == 0 ?
          newState(targetRow, Kv2AssetType.Overview) :
          new OverviewAssetState(targetRow, getDestinationIndex(overviewAssetList, ((OverviewAssetState) getCurrentState()).timeReference), ((OverviewAssetState) getCurrentState()).timeReference);
    }

    /**
     * @return the index of the asset found for the time reference, or of the asset before the insertion point
     */
    private int getDestinationIndex(final Kv2OverviewAssetList assets, final long timeReference) {
      // A hit returns its own index. A negative i picks the asset before the insertion point: i =
      // -4 gives 2, and i = -1 gives -1, which is clamped to 0.
      final int i = TemplateUtils.binarySearch(assets, timeReference, overviewAssetComparator);
      final int u = i < 0 ? Math.max(-(i + 2), 0) : i;

      // Fetches the chosen asset only to print a diagnostic line to standard output.
      final Kv2OverviewAsset asset = assets.get(u, false);
      System.out.println("ref=" + timeReference + " i=" + i + " u=" + u + " a=" + asset.getStart() + "-" + (asset.getDuration() / 60000));
      return u;
    }

    private Kv2OverviewAsset getOldAsset() {
      final Kv2ServiceItem row = model.get(this.row);
      return row.getOverview().get(index);
    }

  }

  /**
   * Vertical moves on preview rows keep the same index when the target row has enough previews.
   */
  class PreviewRowActionProvider extends RowActionProvider {
    private final Integer index;

    PreviewRowActionProvider(int row, Integer index) {
      super(row);
      this.index = index;
    }

    @Override
    Kv2GridState getUpState() {
      return getPreviewState(row - 1, index);
    }

    @Override
    Kv2GridState getDownState() {
      return getPreviewState(row + 1, index);
    }

    private Kv2GridState getPreviewState(int targetRow, Integer index) {
      // Example: index 3 with 4 previews in the target row keeps index 3. With 3 previews it falls
      // back to that row's default preview state.
      return index != null && model.get(targetRow).getPreview().getCount() > index.intValue() ? createState(targetRow, Kv2AssetType.Preview, index) : newState(targetRow, Kv2AssetType.Preview);
    }
  }

  /**
   * Vertical moves on catch-up rows always land on the target row's first catch-up asset.
   */
  class CatchupRowActionProvider extends RowActionProvider {

    CatchupRowActionProvider(int row) {
      super(row);
    }

    @Override
    Kv2GridState getUpState() {
      return getCatchupState(row - 1);
    }

    @Override
    Kv2GridState getDownState() {
      return getCatchupState(row + 1);
    }

    private Kv2GridState getCatchupState(int targetRow) {
      // An empty catch-up list falls through newState to a PendingState, or to a RowState if the
      // list is null.
      return model.get(targetRow).getCatchup().getCount() > 0 ? createState(targetRow, Kv2AssetType.Catchup, Integer.valueOf(0)) : newState(targetRow, Kv2AssetType.Catchup);
    }

  }


  // Generic implementation to Up/Down/ChannelUp/ChannelDown

  class RowActionProvider extends SimpleActionProviderAggregator {
    public final int row;

    RowActionProvider(int row) {
      this.row = row;
      add(new Up());
      add(new Down());
      add(new ChannelUp());
      add(new ChannelDown());
    }

    Kv2GridState getUpState() {
      // The base move goes to the neighbouring row's default list and index.
      return newState(Integer.valueOf(row - 1));
    }

    Kv2GridState getDownState() {
      return newState(Integer.valueOf(row + 1));
    }


    class Up extends SimpleActionProvider.Up {
      @Override
      public boolean isEnabled() {
        // Bounds keep the target row in range: with one row, all four moves are disabled.
        return row > 0;
      }

      @Override
      public Action getAction() {
        return newAction(getUpState());
      }
    }

    class Down extends SimpleActionProvider.Down {
      @Override
      public boolean isEnabled() {
        // Reads model.getCount() at query time, so rows inserted after this provider was built
        // enable Down without a new provider.
        return row < model.getCount() - 1;
      }

      @Override
      public Action getAction() {
        return newAction(getDownState());
      }
    }

    class ChannelUp extends SimpleActionProvider.ChannelUp {
      @Override
      public boolean isEnabled() {
        return row < model.getCount() - 1;
      }

      @Override
      public Action getAction() {
        return newAction(getDownState());
      }
    }

    class ChannelDown extends SimpleActionProvider.ChannelDown {
      @Override
      public boolean isEnabled() {
        return row > 0;
      }

      @Override
      public Action getAction() {
        return newAction(getUpState());
      }
    }
  }


  /**
   * A null row, asset type or index marks how deep the focus goes. createState and the observers
   * rely on these nulls to rebuild a state.
   */
  public interface Kv2GridState extends AbstractState {
    Integer getRow();

    boolean isInstantRowChange();

    Kv2AssetType getAssetType();

    Integer getIndex();

    boolean isInstantIndexChange();
  }

// Classes

  public class EmptyState extends SimpleState implements Kv2GridState {
    @Override
    public Integer getRow() {
      return null;
    }

    @Override
    public boolean isInstantRowChange() {
      return false;
    }

    @Override
    public Kv2AssetType getAssetType() {
      return null;
    }

    @Override
    public Integer getIndex() {
      return null;
    }

    @Override
    public boolean isInstantIndexChange() {
      return false;
    }

    @Override
    public String toString() {
      return "EmptyState()";
    }

    /**
     * With no row, only the model itself offers actions.
     */
    @Override
    public ActionProviderMap getActionProviderMap() {
      final ActionProviderMap result = new ActionProviderMap();
      result.append(model);
      return result;
    }
  }

  /**
   * The service item is looked up once at construction. Row-level observers replace the whole
   * state when rows shift, rather than updating this field.
   */
  public class RowState extends EmptyState {
    boolean isInstantRowChange = false;
    final RowActionProvider rowActionProvider;
    protected final Kv2ServiceItem item;

    RowState(int row, RowActionProvider rowActionProvider) {
      super();
      item = model.get(row);
      this.rowActionProvider = rowActionProvider;
    }

    RowState(int row) {
      this(row, new RowActionProvider(row));
    }

    @Override
    public String toString() {
      return "RowState(" + getRow() + ")";
    }

    @Override
    public Integer getRow() {
      return rowActionProvider.row;
    }

    @Override
    public boolean isInstantRowChange() {
      return isInstantRowChange;
    }

    @Override
    public ActionProviderMap getActionProviderMap() {
      final ActionProviderMap result = super.getActionProviderMap();
      // Each level prepends its own providers onto the map built by its superclass, so deeper
      // states stack item, list and asset providers over row and model ones.
      result.prepend(rowActionProvider);
      result.prepend(item);
      return result;
    }
  }

  public class PendingState extends RowState {

    /**
     * Called from the PendingState constructor, before subclass fields are set. The observer it
     * returns reads state only when it fires.
     */
    protected DataObserver buildUpdateStateObserver() {
      return new DataObserver() {
        @Override
        public void onChanged() {
          // When the focused list changes wholesale, for example once it fills, the state is
          // rebuilt and becomes an asset state if the list is no longer empty.
          setCurrentState(newState(getRow().intValue(), getAssetType()));
        }
      };
    }

    @Override
    public String toString() {
      return "PendingState(" + getRow() + ", " + assetType + ")";
    }

    final Kv2AssetType assetType;
    final TemplateList<? extends Kv2UxAsset> assetList;
    final ActionProvider groupActionProvider;
    /**
     * Snapshots of all three lists, kept so dispose unregisters from the same objects that enable
     * registered on.
     */
    final TemplateList<? extends Kv2UxAsset> catchup, preview, overview;
    final DataObserver updateStateObserver;

    PendingState(int row, Kv2AssetType assetType, RowActionProvider rowActionProvider) {
      super(row, rowActionProvider);
      this.assetType = assetType;
      this.assetList = getAssetList(item, assetType);
      this.groupActionProvider = getGroupsNavigationActionProvider(row, assetType);
      this.catchup = item.getCatchup();
      this.preview = item.getPreview();
      this.overview = item.getOverview();
      this.updateStateObserver = buildUpdateStateObserver();
    }

    PendingState(int row, Kv2AssetType assetType) {
      this(row, assetType, getRowActionProvider(row, assetType, null));
    }

    @Override
    public Kv2AssetType getAssetType() {
      return assetType;
    }

    private void registerObserver(TemplateList<? extends Kv2UxAsset> templateList) {
      // Reference identity picks the observer: the focused list gets updateStateObserver, the
      // other two get the shared resetActionObserver.
      if (templateList != null)
        templateList.registerObserver(templateList == assetList ? updateStateObserver : resetActionObserver);
    }

    private void unregisterObserver(TemplateList<? extends Kv2UxAsset> templateList) {
      if (templateList != null)
        templateList.unregisterObserver(templateList == assetList ? updateStateObserver : resetActionObserver);
    }

    @Override
    public void enable() {
      // enable and dispose must stay paired. Unregistering needs the same observer instances,
      // which is why updateStateObserver is stored in a field.
      registerObserver(catchup);
      registerObserver(preview);
      registerObserver(overview);
    }

    @Override
    public void dispose() {
      unregisterObserver(catchup);
      unregisterObserver(preview);
      unregisterObserver(overview);
    }


    @Override
    public ActionProviderMap getActionProviderMap() {
      final ActionProviderMap result = super.getActionProviderMap();
      // The empty focused list is added to the map along with the jumps to the other lists.
      result.prepend(assetList);
      result.prepend(groupActionProvider);
      return result;
    }
  }

  /**
   * Adds the focused asset and the moves within its list, and replaces the list observer with one
   * that follows the focused index through range updates.
   */
  public abstract class AssetState extends PendingState {

    @Override
    protected DataObserver buildUpdateStateObserver() {
      return new DataObserver() {
        @Override
        public void onChanged() {
          setCurrentState(newState(AssetState.this.getRow().intValue(), AssetState.this.getAssetType()));
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
          final Kv2GridState currentState = getCurrentState();
          if (currentState instanceof AssetState) {
            if (positionStart <= currentState.getIndex().intValue()) {
              // Example: index 4 with 2 inserted at 4 gives index 6, the same asset. createState
              // returns an asset state here because type and index are both non-null.
              final AssetState newState = (AssetState) createState(currentState.getRow(), currentState.getAssetType(), currentState.getIndex().intValue() + itemCount);
              newState.isInstantIndexChange = true;
              setCurrentState(newState);
            } else {
              resetPossibleActions();
            }
          }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
          final Kv2GridState currentState = getCurrentState();
          if (currentState instanceof AssetState) {
            // Example: index 4 with 2 removed at 1: 1 + 2 = 3 <= 4, so the index becomes 2. A
            // range covering index 4 rebuilds at the list's default index.
            if (positionStart + itemCount <= currentState.getIndex().intValue()) {
              final AssetState newState = (AssetState) createState(currentState.getRow(), currentState.getAssetType(), currentState.getIndex().intValue() - itemCount);
              newState.isInstantIndexChange = true;
              setCurrentState(newState);
            } else if (positionStart <= currentState.getIndex().intValue()) {
              setCurrentState(newState(currentState.getRow().intValue(), currentState.getAssetType()));
            } else {
              resetPossibleActions();
            }
          }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
          final Kv2GridState currentState = getCurrentState();
          if (currentState instanceof AssetState) {
            // Unlike a row change, an in-place change to the focused asset keeps the state and
            // only refreshes the actions.
            final int index = currentState.getIndex();
            if (positionStart <= index && index < positionStart + itemCount) {
              resetPossibleActions();
            }
          }
        }
      };
    }

    final int index;
    final Kv2UxAsset asset;
    boolean isInstantIndexChange = false;
    final ActionProvider indexActionProvider;

    AssetState(int row, Kv2AssetType assetType, final int index, RowActionProvider rowActionProvider, IndexActionProvider indexActionProvider) {
      super(row, assetType, rowActionProvider);
      this.index = index;
      // The asset is fetched eagerly, so index must be valid for assetList when the state is
      // built.
      this.asset = assetList.get(index);
      this.indexActionProvider = indexActionProvider;
    }

    AssetState(int row, Kv2AssetType assetType, final int index, final boolean reverse) {
      // The general row provider from getRowActionProvider is used here. OverviewAssetState passes
      // its own providers through the five-argument constructor instead.
      this(row, assetType, index, getRowActionProvider(row, assetType, Integer.valueOf(index)), new IndexActionProvider(row, assetType, index, reverse));
    }

    @Override
    public Integer getIndex() {
      return index;
    }

    @Override
    public boolean isInstantIndexChange() {
      return isInstantIndexChange;
    }

    @Override
    public ActionProviderMap getActionProviderMap() {
      final ActionProviderMap result = super.getActionProviderMap();
      result.prepend(asset);
      result.prepend(indexActionProvider);
      return result;
    }

    @Override
    public String toString() {
      return "AssetState(" + getRow() + ", " + assetType + ", " + index + ")";
    }
  }

  public class CatchupAssetState extends AssetState {

    CatchupAssetState(int row, int index) {
      // Catch-up is built with reverse true, so its Increment and Decrement inputs swap relative
      // to preview and overview.
      super(row, Kv2AssetType.Catchup, index, true);
    }
  }

  public class PreviewAssetState extends AssetState {

    PreviewAssetState(int row, int index) {
      super(row, Kv2AssetType.Preview, index, false);
    }
  }

  public class OverviewAssetState extends AssetState {
    /**
     * Time reference carried by vertical moves: set from the asset's start clamped by minimumTime,
     * or copied from the previous overview state.
     */
    public final long timeReference;

    OverviewAssetState(int row, int index) {
      // Entering an overview asset by any route other than a vertical move starts a fresh
      // reference from that asset.
      this(row, index, getTimeReference(row, index));
    }

    OverviewAssetState(int row, int index, long timeReference) {
      // Vertical moves pass the previous state's reference through this constructor, so repeated
      // up and down moves search by the same time.
      super(row, Kv2AssetType.Overview, index, new OverviewRowActionProvider(row, Integer.valueOf(index)), new IndexActionProvider(row, Kv2AssetType.Overview, index, false));
      this.timeReference = timeReference;
    }
  }


}
