package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

/**
 * Shows one list of promotion strings in a RecyclerView, and serves as one page of
 * ModalPdpPromotionsViewPagerActivity's pager. newInstance puts the list in the fragment arguments
 * under "promotions". onCreate reads it back, so the list survives when the framework recreates
 * the fragment. onCreateView inflates the layout, finds the recycler and only then creates the
 * PdpPromotionsAdapter, which needs the list already read in onCreate.
 */
public class PdpPromotionsFragment extends BaseFragment implements TabStacker.TabStackInterface
{
	private PromotionsSectionView.PromotionsSectionViewListener listener;
	private List<String> promotions;
	private View view;
	private RecyclerView promotionRecycler;
	private PdpPromotionsAdapter adapter;

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment; data comes
	 * only through newInstance's arguments.
	 */
	public PdpPromotionsFragment(){}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			promotions = getArguments().getStringArrayList("promotions");
		}
	}

	public static PdpPromotionsFragment newInstance(ArrayList<String> list)
	{
		PdpPromotionsFragment fragment = new PdpPromotionsFragment();
		Bundle args = new Bundle();
		args.putStringArrayList("promotions", list);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_pdp_promotions, container, false);
		initViews(view);
		setAdapter();
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		showSelectStore();
	}

	@Override
	public void onRestoreTabFragmentInstance(Bundle savedInstance) {}

	/**
	 * Returns the view inflated in onCreateView, or null if onCreateView has not run yet.
	 */
	@Override
	public View onSaveTabFragmentInstance(Bundle args)
	{
		return view;
	}

	@Override
	public void onTabFragmentPresented(TabStacker.PresentReason reason) {}

	@Override
	public void onTabFragmentDismissed(TabStacker.DismissReason reason) {}


	private void initViews(View view)
	{
		promotionRecycler = view.findViewById(R.id.recycler_promotions_pdp);
	}

	private void setAdapter()
	{
		adapter = new PdpPromotionsAdapter(promotions);
		adapter.setPdpPromotionsListener(listener);
		promotionRecycler.setAdapter(adapter);
	}
}
