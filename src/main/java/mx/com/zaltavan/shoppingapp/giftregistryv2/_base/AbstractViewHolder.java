/*
 * ViewHolder that remembers the model last given to setModel and, on click, passes the clicked
 * view and that model to the listener. A subclass must register it as a view's click listener, and
 * before setModel the model passed is null.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder<Item>  extends RecyclerView.ViewHolder implements View.OnClickListener
{
  protected Item mModel = null;

  protected OnClickItemListener mCurrentClick;

  public AbstractViewHolder(View itemView, OnClickItemListener onClickItem) {
    super(itemView);
    mCurrentClick = onClickItem;
  }

  public void setModel (Item model) {
    mModel = model;
  }

  @Override
  public void onClick(View view) {
    if (mCurrentClick != null) {
      mCurrentClick.onClickItem(view, mModel);
    }
  }
}
