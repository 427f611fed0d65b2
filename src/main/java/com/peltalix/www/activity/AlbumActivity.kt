/*
 * Lets the user pick up to a caller-given number of device images and returns the picks to the
 * caller as an activity result. initData asks for media-read permission, and once the first
 * requested permission is granted a CursorLoader queries MediaStore. onLoadFinished turns each
 * cursor into mediaList via queryMedia and hands it to the grid adapter. selectedImages is filled
 * from the launching intent in initView and is shared by querying, tapping and confirming. Each
 * entry's num is kept equal to its 1-based position in that list, because queryMedia and
 * onItemClick both depend on it.
 */
package com.peltalix.www.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.LocalMediaAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.LocalMedia
import com.peltalix.www.databinding.ActivityAlbumBinding
import com.peltalix.www.rxpermissions3.PermissionResult
import com.peltalix.www.rxpermissions3.RxPermissions
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.GridSpacingDecoration
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 描述: 相册
 */
class AlbumActivity(private val layoutRes: Int = R.layout.a_album) :
    BaseActivity<ActivityAlbumBinding>(), OnItemClickListener, View.OnClickListener,
    LoaderManager.LoaderCallbacks<Cursor> {
    companion object {
        /**
         * Queries the shared Files table, so the media-type argument in SELECTION is what limits
         * the rows to images.
         */
        private val FILES_URI = MediaStore.Files.getContentUri("external") //All Files
        /**
         * Column order matters: queryMedia reads the id through PROJECTION[0] and the path through
         * PROJECTION[1].
         */
        private val PROJECTION = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT, DURATION_COLUMN
        )
        private const val DURATION_COLUMN = "duration"
        /**
         * Ascending ids come back oldest first; queryMedia reverses the list so the newest image
         * is shown first.
         */
        private const val SORT_ORDER = "_id ASC"
        private const val GIF_EXCLUSION: String = "!='image/gif'"
            /**
             * Keeps rows whose media type equals the bound argument, whose size is above zero and
             * whose MIME type is not GIF.
             */
            private const val SELECTION = (MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
                    MediaStore.Images.Media.SIZE + ">0 AND " +
                    MediaStore.Images.Media.MIME_TYPE + GIF_EXCLUSION)


    }

    /**
     * Rows currently shown in the grid, in adapter order; onItemClick indexes it by adapter
     * position.
     */
    private val mediaList: MutableList<LocalMedia> = mutableListOf()

    /**
     * Current picks in pick order; the item at index i carries num i + 1, and onItemClick uses
     * that number to remove it.
     */
    private lateinit var selectedImages: ArrayList<LocalMedia>

    /**
     * Upper bound on picks, read from the intent; getInt gives 0 when the extra is absent, and
     * then no image can be checked.
     */
    private var maxSelect: Int = 0

    private val adapter: LocalMediaAdapter by lazy {
        LocalMediaAdapter(null)
    }
    /**
     * The same id starts the loader in the permission handler and destroys it in onDestroy.
     */
    private val loaderId = 1
    private val loaderManager: LoaderManager by lazy {
        LoaderManager.getInstance(
            this
        )
    }

    override fun getLayoutRes(): Int = layoutRes

    @SuppressLint("CheckResult")
    override fun initData() {
        val rxPermissions = RxPermissions(this)
        // Android 14 and up also request partial photo access. The first entry of each array is
        // the only one whose grant starts loading.
        val requestedPermissions = when {
            Build.VERSION.SDK_INT >= 34 -> arrayOf(
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES,
            )

            Build.VERSION.SDK_INT >= 33 -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
            )

            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // requestEach emits one result per permission, and each result is passed to the handler.
        rxPermissions.requestEach(*requestedPermissions)
            .subscribe(PermissionResultHandler(requestedPermissions, this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.backView.setOnClickListener(this)
        bindingView.confirmView.setOnClickListener(this)
        val intentExtras = intentExtras
        // Android 13 and up use the type-checked overload, while older versions use the deprecated
        // one; a missing extra gives an empty list.
        selectedImages =
            if (Build.VERSION.SDK_INT >= 33) {
                intentExtras.getParcelableArrayList(
                    "selectedImage",
                    LocalMedia::class.java
                ) ?: ArrayList()
            } else {
                @Suppress("DEPRECATION")
                intentExtras.getParcelableArrayList("selectedImage")
                    ?: ArrayList()

            }

        maxSelect = intentExtras.getInt("select_image_num")

        // Numbers the picks 1, 2, 3 by position. The first entry without a uri is removed and the
        // loop stops; stopping is needed because removeAt shortens the list while the indices
        // still run to the old size.
        for (i in selectedImages.indices) {
            if (selectedImages[i].uri != null) {
                selectedImages[i].num = i + 1
            } else {
                selectedImages.removeAt(i)
                break
            }
        }
        // Three-column grid with spacing 9; change animations are switched off so the full redraw
        // after each tap updates the check marks without a fade.
        bindingView.recyclerView.layoutManager = GridLayoutManager(this, 3)
        bindingView.recyclerView.addItemDecoration(GridSpacingDecoration(3, 9, false))
        (bindingView.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter.setHasStableIds(false)
        adapter.addChildClickViewIds(R.id.item_check)
        bindingView.recyclerView.adapter = adapter
        adapter.currentPosition = maxSelect
        adapter.setOnItemClickListener(this)
    }

    /**
     * 找出已选中但不在查询结果中的媒体文件
     *
     * @param selectedImages 已选中的媒体文件
     * @param medias 查询到的媒体文件
     * @return 不在查询结果中的已选中媒体文件(倒序)
     */
    private fun excludeSelected(
        selectedImages: ArrayList<LocalMedia>,
        medias: List<LocalMedia>
    ): List<LocalMedia> {
        // Linear scan against every query row, so the cost grows with picks times rows. Example:
        // picks [A, B, C] with only B in medias give [C, A], each marked checked.
        val result = mutableListOf<LocalMedia>()
        for (media in selectedImages) {
            var add = true
            for (localMedia in medias) {
                if (media.uri == localMedia.uri) {
                    add = false
                    break
                }
            }

            if (add) {
                media.isChecked = true
                result.add(media)
            }
        }
        if (result.isNotEmpty()) {
            result.reverse()
        }
        return result
    }

    // 从游标读取图片，并标记已选中的项
    private fun queryMedia(cursor: Cursor): List<LocalMedia> {
        val medias = ArrayList<LocalMedia>()
        // An empty cursor returns an empty list, so in that case picks missing from the query are
        // not shown either.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                // Rows without the id column are skipped; the path column must exist, or
                // getColumnIndexOrThrow throws.
                val id = cursor.getColumnIndex(PROJECTION[0])
                if (id > -1) {
                    val albumId: Int = cursor.getInt(id)
                    // The content uri is built from the image id, and pick matching compares this
                    // uri.
                    val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + albumId)
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]))

                    val media = LocalMedia(albumId, uri, path)
                    // Each row is a new LocalMedia object, so it takes its check state and num
                    // from the pick with the same uri. The scan stops at the first pick that has
                    // no uri.
                    if (selectedImages.size > 0) {
                        for (selectImage in selectedImages) {
                            if (selectImage.uri == null) {
                                break
                            }
                            if (selectImage.uri == media.uri) {
                                media.num = selectImage.num
                                media.isChecked = true
                                break
                            }
                        }
                    } else {
                        media.num = 0
                        media.isChecked = false
                    }

                    medias.add(media)
                }
            } while (cursor.moveToNext())
            // Reversing puts the newest first; then picks not found in this query are put at the
            // top.
            medias.reverse()
            val selectedImageList = excludeSelected(selectedImages, medias)
            medias.addAll(0, selectedImageList)
        }

        return medias
    }

    override fun network(i: Int) {}

    /**
     * Restores the numbering invariant after a removal. For example, picks [A1, B2, C3] minus B
     * become [A1, C2]. C's grid row is found by uri, since it can be a different object, and it
     * also gets 2.
     */
    private fun updateSelectionNumbers() {
        val size = selectedImages.size
        for (i in 0 until size) {
            val media = selectedImages[i]
            media.num = i + 1

            for (j in 0 until mediaList.size) {
                if (media.uri == mediaList[j].uri) {
                    mediaList[j].num = i + 1
                    break
                }
            }
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val media = mediaList[position]

        val checked = media.isChecked
        if (checked) {
            media.isChecked = false
            if (media.num > 0) {
                // Relies on num equalling the pick's 1-based index, so tapping A1 removes index 0.
                selectedImages.removeAt(media.num - 1)
            }

            this.adapter.selectedPosition = selectedImages.size
            updateSelectionNumbers()
        } else {
            // At the limit, a tap on an unchecked image changes nothing.
            if (selectedImages.size < maxSelect) {
                media.isChecked = true
                selectedImages.add(media)
                media.num = selectedImages.size
            }

            this.adapter.selectedPosition = selectedImages.size
        }
        // A full refresh is needed because removing one pick renumbers others.
        this.adapter.notifyDataSetChanged()
    }

    /**
     * 加载数据结束
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // Runs for each cursor the loader delivers, including requeries after MediaStore changes,
        // so the list is rebuilt and the picks are re-applied each time.
        mediaList.clear()
        mediaList.addAll(queryMedia(data))
        adapter.selectedPosition = selectedImages.size
        adapter.setList(mediaList)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Fills the single placeholder in SELECTION with the image media type.
        val selectionArgs = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
        )
        return CursorLoader(
            this,
            FILES_URI,
            PROJECTION,
            SELECTION,
            selectionArgs,
            SORT_ORDER
        )
    }

    /**
     * 加载器重置
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.backView -> finish()

            // Returns the picks under the same key initView reads them from, so they can be passed
            // back in on the next launch. With nothing picked, a toast is shown and the screen
            // stays open.
            R.id.confirmView -> if (selectedImages.size > 0) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("album", selectedImages)
                val intent = Intent()
                intent.putParcelableArrayListExtra("selectedImage", selectedImages)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                CommonUtils.showToast(getString(R.string.no_image_selected))
            }
        }
    }

    override fun onDestroy() {
        // Stops the media query if a load is still in progress when the activity is destroyed.
        if (loaderManager.hasRunningLoaders()) {
            loaderManager.destroyLoader(loaderId)
        }
        super.onDestroy()
    }

    /**
     * Connects RxJava permission results to the activity's loader, keeping the requested array to
     * compare permission names.
     */
    private class PermissionResultHandler(
        private val permissions: Array<String>,
        private val activity: AlbumActivity
    ) : Consumer<PermissionResult> {
        override fun accept(permission: PermissionResult) {
            onPermissionResult(permission)
        }

        fun onPermissionResult(permission: PermissionResult) {
            // Only a grant of the first requested permission starts the loader; initLoader with an
            // existing id reuses that loader rather than creating a new one.
            if (permission.granted && permission.name == permissions.first()) {
                activity.loaderManager.initLoader(activity.loaderId, null, activity)
            }
        }
    }
}
