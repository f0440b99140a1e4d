/*
 * Shows a searchable list of categories. When the view is created, the recycler is wired to the
 * injected adapter and the categories are fetched; the status view hides the list for loading,
 * error and empty states and fetches again on reload. Tapping a category opens its product list.
 * Submitting a non-empty word opens a results page in the child container, adds it to the back
 * stack and hides the keyboard. Results pages report chosen products through searchListener, which
 * is attached both when this fragment creates a page and whenever a page attaches to the child
 * manager.
 */
package com.talbetra.app.ui.main.search

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.CategoryModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentSearchBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.main.search.search_detail.SearchDetailFragment
import com.talbetra.app.ui.product_list.ProductListFragment
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.shake
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    private lateinit var binding : FragmentSearchBinding

    /**
     * Holds the current results page, which lets a repeat search for the same word be skipped; it
     * is null before the first search and after a page is dropped.
     */
    private var searchDetailFragment : SearchDetailFragment? = null

    @Inject
    lateinit var adapter : CategoryAdapter

    /**
     * Shared by every results page, so a product chosen on any of them opens its detail screen
     * from this fragment.
     */
    private val searchListener = object :SearchDetailFragment.SearchListener{
        override fun onDetailOpen(productId: Long) {
            loadFrag(DetailFragment.newInstance(productId),"DetailFragmentTAG")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A results page restored with the screen is not made by the search button: it needs the listener too
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? SearchDetailFragment)?.listener = searchListener
        }
        // The attach listener is registered before super.onCreate, where the child manager
        // restores saved pages, so restored pages get it as well.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()
        getCategories()
    }


    private fun initRecycler(){
        val manager = LinearLayoutManager(requireContext())

        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(),manager.orientation))

        // Only CategoryModel items open a product list, built from the category's id and title;
        // any other object is ignored.
        adapter.listener = object : AdapterListener{
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is CategoryModel) {
                    loadFrag(ProductListFragment.newInstance(obj.id,obj.title),"ProductListFragmentTAG")
                }
            }
        }
    }

    override fun listeners() {
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener{
            override fun onLoading() {
                binding.recyclerView.gone()
            }

            override fun onError() {
                binding.recyclerView.gone()
            }

            override fun onNormal() {
                binding.recyclerView.visible()
            }

            override fun onEmpty() {
                binding.recyclerView.gone()
            }

            override fun onReload() {
                getCategories()
            }
        })

        binding.imgSearch.setOnClickListener {
            // Surrounding whitespace is dropped, so "  shoes " searches for "shoes" and input made
            // only of spaces counts as empty.
            val word = binding.edtSearch.text.trim().toString()

            if (word.isNotEmpty()){
                // Same word already shown: keep the current result page
                searchDetailFragment?.apply {
                    if (word != this.word){
                        // A different word removes the old page, so a fresh one is built for the
                        // new word below.
                        this@SearchFragment.childFragmentManager.beginTransaction().remove(this).commit()
                        searchDetailFragment = null
                    }else {
                        return@setOnClickListener
                    }
                }

                searchDetailFragment = SearchDetailFragment.newInstance(word)
                searchDetailFragment?.listener = searchListener

                // replace swaps out whatever searchContainer holds, and the back stack entry lets
                // Back return to the category list.
                childFragmentManager.beginTransaction().replace(R.id.searchContainer, searchDetailFragment!!,"SearchDetailFragmentTAG")
                    .addToBackStack("back-stack").commit()

                // Hiding the keyboard is best effort; any failure, such as requireActivity
                // throwing when the fragment is not attached, is ignored.
                try {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.edtSearch.windowToken, 0)
                }catch (e:Exception){}

            }else{
                // Empty input shakes the field as feedback and starts no search.
                binding.edtSearch.shake()
            }
        }

        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                // The keyboard's search key reuses the button's click path, including the
                // empty-word and same-word checks.
                binding.imgSearch.performClick()
            // Returning true consumes every editor action, not only search.
            true
        }
    }

    private fun getCategories(){
        // Each status update from the categories call sets the status view's state; statuses
        // without a branch change nothing.
        getResult(RetrofitAdapter.provideApiService().categories()){
            when(it.status){
                Status.LOADING -> {
                    binding.uiStatusView.loading()
                }
                Status.ERROR -> {
                    binding.uiStatusView.error()
                    toast(R.string.connection_error)
                    // Both error kinds look the same to the user; only the log label tells them
                    // apart.
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.REQUEST_ERROR -> {
                    binding.uiStatusView.error()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 2 : ${it.message}")
                }
                Status.SUCCESS -> {
                    // Clearing before adding makes a reload replace the rows instead of appending,
                    // so a retry after an earlier success does not show each category twice.
                    adapter.clear()
                    adapter.addData(it.data.list)
                    binding.uiStatusView.normal()
                }
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SearchFragment()

        private const val TAG = "SearchFragmentTAG"
    }
}
