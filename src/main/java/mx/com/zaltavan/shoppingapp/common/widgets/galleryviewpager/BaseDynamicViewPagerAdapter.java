/*
 * Base pager adapter whose page count is the size of the elements list. addElement and
 * clearElements change that list, refresh the pager and then notify an optional
 * ElementsChangesListener. Subclasses supply the fragment for each page.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.galleryviewpager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public abstract class BaseDynamicViewPagerAdapter<T> extends FragmentStatePagerAdapter {

    private ElementsChangesListener listener;

    public void setListener(ElementsChangesListener listener) {
        this.listener = listener;
    }

    protected ArrayList<T> elements = new ArrayList<>();
    protected ArrayList<T> elementsListener = new ArrayList<>();

    public BaseDynamicViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    public void addElement(T newElement){
        elements.add(newElement);
        notifyElementsChanges();
    }

    public void addElementsListener(Context newElement){
        elementsListener.add((T)newElement);
    }

    public void clearElements(){
        elements.clear();
        notifyElementsChanges();
    }

    /**
     * The pager is refreshed before the listener runs, so a listener that reads the pager sees the
     * new page count.
     */
    private void notifyElementsChanges(){
        this.notifyDataSetChanged();
        if (listener != null){
            listener.onElementsCollectionChanged();
        }
    }

    /**
     * Returning POSITION_NONE makes the pager drop and recreate every page on each data change, so
     * no page keeps showing an element that was cleared.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    interface ElementsChangesListener{
        void onElementsCollectionChanged();
    }
}
