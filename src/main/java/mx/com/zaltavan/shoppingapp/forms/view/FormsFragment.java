/*
 * Shows a form in a RecyclerView whose adapter comes from a FormsController built for one
 * FormParams.SupportedForm. newInstance writes the form and delivery flag both to static fields
 * and to the arguments bundle. The constructor runs before arguments are attached, so it builds a
 * controller from the static fields with default flags. onCreate then reads the flags and form
 * from the arguments, rebuilds the controller if none exists or the argument form differs from the
 * static one, and pushes both flags into it. onCreateView reads that controller's adapter, so it
 * depends on onCreate having run first, as the fragment lifecycle orders them.
 */
package mx.com.zaltavan.shoppingapp.forms.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.forms.controller.FormsController;

/**
 * A Fragment that deals with creating and processing forms
 * <p>
 */
public class FormsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private boolean isGiftRegistry = false;
    private boolean isAddADebitCard = false;
    /**
     * Shared by every instance: the last newInstance call wins, and the constructor of any later
     * instance reads it.
     */
    public static FormParams.SupportedForm supportedForm;
    /**
     * Both factories set this to false; onCreate reads the argument copy when the form key is
     * present.
     */
    public static boolean delivery;

    /**
     * Null when the constructor found no static form; onCreate always leaves one set before
     * onCreateView reads its adapter.
     */
    public FormsController controller;

    /**
     * The controller is built here from the static fields and default flags when a form is set.
     * Arguments are attached only after construction, so the flags are refreshed in onCreate.
     */
    public FormsFragment() {

        if (getArguments() != null) {
            if (getArguments().containsKey("keyAddDebitCard")) {
                isAddADebitCard = getArguments().getBoolean("keyAddDebitCard");
            }
        }

        if (supportedForm != null) {
            controller = new FormsController(supportedForm, delivery, isGiftRegistry, isAddADebitCard);
        }

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param supportedForm
     * @return A new instance of fragment FormsFragment.
     */
    public static FormsFragment newInstance(@NonNull FormParams.SupportedForm supportedForm) {
        // Must be set before the constructor call below, since the constructor builds the
        // controller from these static fields.
        FormsFragment.supportedForm = supportedForm;
        FormsFragment.delivery = false;
        FormsFragment fragment = new FormsFragment();
        Bundle args = new Bundle();
        // Stored again in the arguments so onCreate can take the form from the bundle rather than
        // from the static field.
        args.putSerializable("keySupportedForm", supportedForm);
        args.putBoolean("keyDelivery", false);
        args.putBoolean("keyAddDebitCard", false);
        args.putBoolean("keyGiftRegistry", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory, but the gift registry flag travels only in the arguments;
     * the constructor's controller starts with it false and onCreate corrects it through
     * setGiftRegistry.
     */
    public static FormsFragment newInstance(@NonNull FormParams.SupportedForm supportedForm, boolean isGiftRegistry) {
        FormsFragment.supportedForm = supportedForm;
        FormsFragment.delivery = false;
        FormsFragment fragment = new FormsFragment();
        Bundle args = new Bundle();
        args.putSerializable("keySupportedForm", supportedForm);
        args.putBoolean("keyDelivery", false);
        args.putBoolean("keyAddDebitCard", false);
        args.putBoolean("keyGiftRegistry", isGiftRegistry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each flag is replaced only when its key is present; otherwise it keeps its false
        // default.
        if (getArguments() != null) {
            if (getArguments().containsKey("keyGiftRegistry")) {
                isGiftRegistry = getArguments().getBoolean("keyGiftRegistry");
            }
            if (getArguments().containsKey("keyAddDebitCard")) {
                isAddADebitCard = getArguments().getBoolean("keyAddDebitCard");
            }
        }
        // The static values are the fallback when the arguments carry no form key.
        FormParams.SupportedForm form = supportedForm;
        boolean isDelivery = delivery;
        if (getArguments() != null && getArguments().containsKey("keySupportedForm")) {
            form = (FormParams.SupportedForm) getArguments().getSerializable("keySupportedForm");
            isDelivery = getArguments().getBoolean("keyDelivery", false);
        }
        // Rebuilt only when the constructor made none or made it from a stale static form.
        if (controller == null || form != supportedForm) {
            controller = new FormsController(form, isDelivery, isGiftRegistry, isAddADebitCard);
        }
        // Runs even for a controller kept from the constructor, which was built with default
        // flags.
        if (controller != null) {
            controller.setAddADebitCard(isAddADebitCard);
            controller.setGiftRegistry(isGiftRegistry);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forms, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // use a linear layout manager
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(controller.getmAdapter());

        fixFocusScroll(view, R.id.recycler_view, 0);

        return view;
    }

}
