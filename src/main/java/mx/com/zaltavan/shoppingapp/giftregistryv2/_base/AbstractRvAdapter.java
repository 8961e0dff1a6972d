/*
 * Base RecyclerView adapter over a list of items: onBindViewHolder looks up the item at the
 * position and hands holder, position and item to the subclass's onBindViewHolderItem. Context and
 * click listener are kept for subclasses to use.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractRvAdapter<Item, VH extends AbstractViewHolder<Item>> extends RecyclerView.Adapter<VH>
{
  protected Context mContext;
  protected OnClickItemListener mOnClick;
  protected List<Item> mItems;

  public AbstractRvAdapter(Context mContext, OnClickItemListener onClick, List<Item> items) {
    this.mContext = mContext;
    this.mOnClick = onClick;
    this.mItems = items;
  }

  protected abstract void onBindViewHolderItem(VH holder, int position, Item item);

  @Override
  public void onBindViewHolder(VH holder, int position) {
    Item item = getItemAtPosition(position);
    onBindViewHolderItem(holder, position, item);
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  /**
   * Refills the list given to the constructor in place, so that list must be mutable; passing that
   * same list empties it, because clear runs before addAll.
   */
  public void setItems(List<Item> items) {
    mItems.clear();
    mItems.addAll(items);
    notifyDataSetChanged();
  }

  protected Item getItemAtPosition(int position) {
    return mItems.get(position);
  }
}
