/*
 * Hosts the dealer picker screen as a single child container whose content the picker swaps. On
 * first view creation it adds the default child. Each show method replaces the current child and
 * pushes the change onto the child back stack. Back presses pop that stack first and only ask the
 * view model to navigate back once it is empty. The view model must be assigned before onCreate,
 * because onCreate, the menu lookup and the back callback all read it.
 */
package com.ralvadex.dm.lib.features.dealers.selection.choose

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.list.DealerListFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.listing.ChooseDealerFragment2
import com.ralvadex.dm.lib.features.dealers.map.DealerMapFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.mapview.DealerListFragment2
import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig

abstract class ChooseDealerFragment : BaseFragment() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so it has to be
     * set before onCreate.
     */
    lateinit var viewModel: ChooseDealerViewModel

    /**
     * Enabled from the start. onAttach registers it with this fragment as the lifecycle owner, so
     * the dispatcher calls it only while the fragment is at least started and drops it when the
     * fragment is destroyed.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Example: after showDealer there is one entry, so the first back press returns to the
            // default child. A second press finds zero entries and leaves the screen. The default
            // child is added without addToBackStack, so it is never popped.
            if (childFragmentManager.getBackStackEntryCount() > 0) {
                childFragmentManager.popBackStack()
            } else {
                viewModel.navigateBack()
            }
        }
    }

    /**
     * Returned from createScope as the Toothpick module for this fragment's scope, so each
     * subclass decides which view model class gets bound.
     */
    abstract fun getDealerModule(): DealerPickerConfig

    protected open fun createListFragment(): ChooseDealerFragment2 {
        return ChooseDealerFragment2()
    }

    open fun getDefaultFragment(): Fragment {
        return createDefaultFragment()
    }

    protected open fun createDefaultFragment(): DealerListFragment {
        return DealerListFragment()
    }

    protected open fun createDetailFragment(): DealerMapFragment {
        return DealerMapFragment()
    }

    protected open fun createMapFragment(): DealerListFragment2 {
        return DealerListFragment2()
    }

    /**
     * The dealer travels as a Serializable argument under DealerMapFragment.dealerArgKey for the
     * fragment from createDetailFragment. Because the transaction is added to the back stack, back
     * returns to the previous child.
     */
    open fun showDealer(dealer: Dealer) {
        val fragment: Fragment = createDetailFragment()
        val bundle = Bundle()
        bundle.putSerializable(DealerMapFragment.dealerArgKey, dealer)
        fragment.setArguments(bundle)
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragmentContainer, fragment)
        transaction.addToBackStack(fragment.toString())
        transaction.commit()
    }

    /**
     * Shows the same fragment type as showDealer but passes no dealer argument.
     */
    open fun showDetailFragment() {
        val fragment: Fragment = createDetailFragment()
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragmentContainer, fragment)
        transaction.addToBackStack(fragment.toString())
        transaction.commit()
    }

    open fun showMapFragment() {
        val fragment: Fragment = createMapFragment()
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragmentContainer, fragment)
        transaction.addToBackStack(fragment.toString())
        transaction.commit()
    }

    open fun showListFragment() {
        val fragment: Fragment = createListFragment()
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragmentContainer, fragment)
        transaction.addToBackStack(fragment.toString())
        transaction.commit()
    }

    override fun getMenuResId(): Int? {
        return viewModel.getTitleRes()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments may be null and are passed on as they are. The base view model ignores them
        // unless a subclass overrides onArgumentsReceived.
        viewModel.onArgumentsReceived(getArguments())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(LayoutIds.fragmentChooseDealer, container, false)
        // Consume touches so they do not reach views underneath
        view.setOnTouchListener { v, event -> true }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(viewModel)
        // After recreation the child fragment manager has already restored a child in the
        // container. Adding only when it is empty keeps a second default from stacking on top.
        if (childFragmentManager.findFragmentById(ViewIds.fragmentContainer) == null) {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.add(ViewIds.fragmentContainer, getDefaultFragment())
            transaction.commit()
        }
    }

    /**
     * Toothpick installs this module for the fragment's scope. The DealerPickerConfig's binding is
     * what supplies the concrete ChooseDealerViewModel.
     */
    override fun createScope(): toothpick.config.Module {
        return getDealerModule()
    }

}
