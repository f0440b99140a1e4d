/*
 * Shows a paged list of parts for one part category, loaded from the remote API, and lets the user
 * play each part online or offline, download it to local storage, or delete the stored copy.
 * Scrolling near the end calls onLoadMore, which raises the page and calls getData. The result
 * status of getData drives the adapter's null placeholder row, the scroll listener's loading and
 * end flags, and the status view. Play-offline, download and delete clicks each store the tapped
 * position in a field, then pass through getPermission and permissionGranted to one of three
 * permission launchers; each launcher's callback reads that position back from the adapter.
 * Downloads run through one DownloadHelper at a time, with progress shown in a single reusable
 * dialog: cancelling the dialog cancels the download, and dismissing it releases the helper.
 */
package com.talbetra.app.ui.detail.parts

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductsPartModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.DialogDownloadBinding
import com.talbetra.app.databinding.FragmentPartsBinding
import com.talbetra.app.ui.base.BaseActivity
import com.talbetra.app.ui.base.BaseFragment
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.player.Java_AES_Cipher
import com.talbetra.app.ui.player.PlayerActivity
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.ui.public_tools.RecyclerViewScrollListener
import com.talbetra.app.utils.AppFolders
import com.talbetra.app.utils.DownloadHelper
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.longToast
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PartsFragment : Hilt_PartsFragment(), RecyclerViewScrollListener.OnLoadMoreListener {

    /**
     * Rows in dataList may be null while the loading placeholder added by onLoadMore is present,
     * so the launcher callbacks read rows with ?.also and do nothing for a null slot.
     */
    @Inject
    lateinit var adapter: ProductsPartAdapter
    internal lateinit var binding: FragmentPartsBinding

    private lateinit var scrollListener: RecyclerViewScrollListener
    /**
     * There is one launcher per action, all registered in onViewCreated. Each one requests the
     * same two storage permissions, and only its result callback differs.
     */
    private lateinit var requestPlayOffline: ActivityResultLauncher<Array<String>>
    private lateinit var requestDownload: ActivityResultLauncher<Array<String>>
    private lateinit var requestDelete: ActivityResultLauncher<Array<String>>

    /**
     * createDownloadDialog builds these once per view, and every download reuses them; downloader
     * holds whichever DownloadHelper was started last.
     */
    private var dialogDownloadBinding: DialogDownloadBinding? = null
    private var downloader: DownloadHelper? = null
    private var downloadDialog: AlertDialog? = null

    /**
     * Zero-based page index sent with each productsParts request. onLoadMore raises it, and
     * onReload retries with its current value.
     */
    private var page = 0
    private var partCategoriesId : Long = 0
    private var title = ""

    /**
     * The tapped positions are kept here because the permission result arrives later, in a
     * separate callback that only has the adapter to read from.
     */
    private var positionPlayOffline = 0
    internal var positionDownload = 0
    internal var positionDelete = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initToolbar and getData, which read title and partCategoriesId.
        checkArguments()
        initToolbar(binding.layoutToolbar, title)

        initRecycler()
        getData()
        createDownloadDialog()

        // On grant, opens the player in offline mode on the stored part's local path. On denial,
        // the first entry for which the system would show no rationale opens the app settings and
        // ends the callback, so settings opens at most once.
        requestPlayOffline = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (isPermissionsGranted(permissions))
                adapter.dataList[positionPlayOffline]?.also {
                    val file = AppFolders.getPartFolder(requireContext(), it.id)
                    PlayerActivity.sendIntent(requireContext(), PlayerActivity.PLAY_OFFLINE,
                        "$title | ${it.title}", file.path)
                }
            else
                permissions.forEach {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it.key)){
                        goToSettingForPermission()
                        return@registerForActivityResult
                    }
                }
        }

        requestDownload = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (isPermissionsGranted(permissions))
                // If a local copy already exists, the user must confirm a re-download through
                // ReDownloadDialogListener; otherwise the download starts at once.
                adapter.dataList[positionDownload]?.also {
                    if (AppFolders.getPartFolder(requireContext(), it.id).exists())
                        showAlertDialog(R.drawable.ic_warning, R.color.yellow,
                            R.string.re_download, R.string.re_download_text,
                            R.string.yes, R.string.cancel, ReDownloadDialogListener(this, it))
                    else
                        download(positionDownload, it)
                }
            else
                permissions.forEach {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it.key)){
                        goToSettingForPermission()
                        return@registerForActivityResult
                    }
                }
        }

        requestDelete = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (isPermissionsGranted(permissions))
                // Deleting always asks for confirmation first; DeletePartDialogListener receives
                // this fragment and the part.
                adapter.dataList[positionDelete]?.also {
                    showAlertDialog(R.drawable.ic_warning, R.color.yellow,
                        R.string.delete_from_storage, R.string.delete_from_storage_text,
                        R.string.yes, R.string.cancel,
                        DeletePartDialogListener(this, it))
                }
            else
                permissions.forEach {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it.key)){
                        goToSettingForPermission()
                        return@registerForActivityResult
                    }
                }
        }
    }

    private fun checkArguments(){
        arguments?.also {
            // If PART_CATEGORIES_ID is absent, the id stays 0. If TITLE is absent, getString
            // returns null and toString turns it into the text "null".
            partCategoriesId = it.getLong("PART_CATEGORIES_ID", 0)
            title = it.getString("TITLE").toString()
        }
    }

    private fun initRecycler(){
        val layoutManager = LinearLayoutManager(requireContext())
        // Passes this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMore.
        scrollListener = RecyclerViewScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.initSize(requireContext())
        adapter.listener = (object : AdapterListener{
            override fun onPlayClick(position: Int, obj: Any) {
                if (obj is ProductsPartModel) {
                    // A part with an existing local folder plays offline, which first requires
                    // storage permission (type 1). Any other part streams its media value online
                    // with no permission request.
                    if (AppFolders.getPartFolder(requireContext(), obj.id).exists()) {
                        positionPlayOffline = position
                        getPermission(1)
                    }else
                        PlayerActivity.sendIntent(requireContext(), PlayerActivity.PLAY_ONLINE,
                            "$title | ${obj.title}", obj.media)
                }
            }

            override fun onDownloadClick(position: Int, obj: Any) {
                if (obj is ProductsPartModel) {
                    positionDownload = position
                    getPermission(2)
                }
            }

            override fun onDeleteClick(position: Int, obj: Any) {
                if (obj is ProductsPartModel) {
                    positionDelete = position
                    getPermission(3)
                }
            }
        })
    }

    // permissionType: 1 = play offline, 2 = download, 3 = delete
    private fun getPermission(permissionType: Int){
        // If both permissions are already held, the launcher is started directly. Otherwise an
        // explanation dialog appears first, and only its top button goes on to request them;
        // cancelling it does nothing.
        if (isPermissionsGranted(arrayListOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)))
            permissionGranted(permissionType)
        else
            showAlertDialog(R.drawable.ic_warning, R.color.yellow,
                R.string.stoare_permission, R.string.stoare_permission_text,
                R.string.yes, R.string.cancel,
                object : BaseActivity.OnAlertDialogListener {
                    override fun onTopClick(dialog: AlertDialog?) {
                        super.onTopClick(dialog)
                        permissionGranted(permissionType)
                    }})
    }

    private fun permissionGranted(permissionType: Int){
        // Any other type is ignored.
        when(permissionType) {
            1 ->
                requestPlayOffline.launch(
                    arrayOf(
                        READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
                    )
                )
            2 ->
                requestDownload.launch(
                    arrayOf(
                        READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
                    )
                )
            3 ->
                requestDelete.launch(
                    arrayOf(
                        READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
                    )
                )
        }
    }

    internal fun download(position: Int, obj: ProductsPartModel){
        // Decrypts the part's media field into a URL and escapes spaces, so that "a b.mp4" becomes
        // "a%20b.mp4".
        val url = String(Java_AES_Cipher.decrypt("AES_KEY_PLACEHOLDER", obj.media)).replace(" ", "%20")
        val file = AppFolders.getPartFolder(requireContext(), obj.id)

        // Deleting and then recreating the file makes every download, including a re-download,
        // start from an empty file.
        file.delete()
        file.createNewFile()

        // onStart shows the dialog, resets progress to 0 and keeps the screen on. The error,
        // success and cancel callbacks each clear that flag again.
        downloader = DownloadHelper(url, file, object : DownloadHelper.OnDownloadListener {
            override fun onStart() {
                Log.i(TAG, "onStart: ")
                downloadDialog?.show()
                dialogDownloadBinding?.progressBar?.progress = 0
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onProgressChanged(percent: Int) {
                Log.i(TAG, "onProgressChanged: $percent")
                dialogDownloadBinding?.progressBar?.progress = percent
            }

            override fun onError(message: String) {
                Log.i(TAG, "onError: $message")
                // Dismissing the dialog triggers its dismiss listener, which releases the
                // downloader.
                downloadDialog?.dismiss()
                requireActivity().longToast(message)
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onSuccess() {
                Log.i(TAG, "onSuccess: ")
                toast(R.string.success_download)
                downloadDialog?.dismiss()
                // Posted to the RecyclerView, so the scroll and row update run on its message
                // queue after the current work.
                binding.recyclerView.post {
                    binding.recyclerView.smoothScrollToPosition(position)
                    adapter.update(position)
                }
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            // Only clears the screen flag here, because this path starts from cancelling the
            // dialog, and Dialog.cancel also dismisses it, which leads to release.
            override fun onCancel() {
                Log.i(TAG, "onCancel: ")
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }).start()
    }

    private fun createDownloadDialog(){
        // If a dialog is already showing, it is kept and not rebuilt.
        if (downloadDialog?.isShowing == true)
            return
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogDownloadBinding = DialogDownloadBinding.inflate(layoutInflater, null, false)
        dialogBuilder.setView(dialogDownloadBinding!!.root)

        downloadDialog = dialogBuilder.create()
        // A transparent window background lets the inflated layout supply its own look; the custom
        // style sets the show and hide animations.
        downloadDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        downloadDialog!!.window!!.attributes.windowAnimations = R.style.AlertDialogAnimation
        // Tapping outside does nothing; txtCancel is the in-layout way to cancel.
        downloadDialog!!.setCanceledOnTouchOutside(false)

        dialogDownloadBinding!!.txtCancel.setOnClickListener {
            downloadDialog?.cancel()
        }

        // Cancel stops the transfer, while dismiss (after cancel, error or success) frees the
        // helper.
        downloadDialog?.setOnCancelListener{
            Log.i(TAG, "setOnCancelListener: ")
            downloader?.cancel()
        }

        downloadDialog?.setOnDismissListener {
            Log.i(TAG, "setOnDismissListener: ")
            downloader?.release()
        }
    }

    override fun listeners() {
        // The list is visible only in the normal state; the loading, error and empty states hide
        // it.
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener{
            override fun onLoading() {
                gone(binding.recyclerView)
            }

            override fun onError() {
                gone(binding.recyclerView)
            }

            override fun onNormal() {
                visible(binding.recyclerView)
            }

            override fun onEmpty() {
                gone(binding.recyclerView)
            }

            override fun onReload() {
                getData()
            }
        })
    }

    private fun getData(){
        getResult(
            RetrofitAdapter.provideApiService()
                .productsParts(loggedUserId(), loggedUserToken(), partCategoriesId, page)
        ){
            when(it.status){
                // The full-screen loading view appears only while the list is empty. Later pages
                // show the adapter's placeholder row instead.
                Status.LOADING -> if (adapter.itemCount == 0) binding.uiStatusView.loading()
                Status.ERROR -> {
                    // Removes the placeholder and clears the loading flag so scrolling can request
                    // again. The error view then hides the list, even when earlier pages are
                    // present.
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR -> {
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.SUCCESS -> {
                    scrollListener.setLoaded()
                    adapter.removeNull()
                    adapter.addData(it.data.list)
                    // An empty page marks the end, so no further loads are triggered; for example,
                    // if page 3 returns 0 items, scrolling stops at page 2's rows.
                    if (it.data.list.size == 0)
                        scrollListener.setEndOfScroll()
                    // The empty view appears only when no rows exist at all, not merely when the
                    // last page was empty.
                    if (adapter.itemCount == 0)
                        binding.uiStatusView.empty(R.string.empty_products_parts_title,
                            R.string.empty_products_parts_text)
                    else
                        binding.uiStatusView.normal()
                }
                else -> {}
            }
        }
    }

    override fun onLoadMore() {
        // Marks a load in progress until getData's success or error branch calls setLoaded. The
        // placeholder is added through post because this runs inside a scroll callback, where the
        // adapter should not be changed directly.
        scrollListener.setLoading()
        binding.recyclerView.post{
            adapter.addNull()
        }
        // Raised before the request, so getData asks for the next page.
        page++
        getData()
    }

    /**
     * Releases any running download when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloader?.release()
        downloader = null
    }

    companion object{
        @JvmStatic
        fun newInstance(partCategoriesId: Long, title: String): PartsFragment {
            return PartsFragment().apply {
                arguments = Bundle().apply {
                    putLong("PART_CATEGORIES_ID", partCategoriesId)
                    putString("TITLE", title)
                }
            }
        }
        /**
         * Tag for every Log call in this fragment.
         */
        const val TAG = "PartsFragmentTAG"
    }

}
