/*
 * Shows a list of menu rows inside a bottom sheet dialog. The caller hands in a ready-made
 * MenuMoreAdapter through setAdapter. onCreateView inflates the layout and keeps its RecyclerView,
 * and onViewCreated then wires that RecyclerView to the stored adapter as a vertical list.
 */
package mx.com.zaltavan.uicomponents.menumoreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zaltavan.uicomponents.R;

public class BottomSheetMenuFragment extends BottomSheetDialogFragment {


    private RecyclerView recyclerView;

    /**
     * This is read only in onViewCreated, so setAdapter has to run before the sheet's view is
     * created; a later call does not reach a list that is already built.
     */
    private MenuMoreAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_menu, container, false);
        recyclerView = view.findViewById(R.id.recycler_popup_menu);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecycler(recyclerView, adapter);
    }

    private void initRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // This is skipped when the layout has no view with that id, which leaves the sheet without
        // a list.
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }


    public void setAdapter(MenuMoreAdapter adapter) {
        this.adapter = adapter;
    }
}
