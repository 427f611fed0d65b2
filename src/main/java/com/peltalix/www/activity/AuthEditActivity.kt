/*
 * Collects a real name, an ID number and front and back photos, then submits them. Tapping a frame
 * sets previewMode and opens a source picker. The gallery result (200) or camera result (300) is
 * decoded to a Bitmap on the IO dispatcher. A block on the main thread then gets the bitmap, and
 * previewMode picks the front or back handler. Submit needs both texts and both image paths. It
 * Base64-encodes the two files into a JSON object, sends it on IO, and finishes on errorCode 0.
 */
package com.peltalix.www.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.R
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.LocalMedia
import com.peltalix.www.databinding.AuthEditActivityBinding
import com.peltalix.www.popwindow.AuthPopWindow
import com.peltalix.www.rxpermissions3.RxPermissions
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 实名认证：填写姓名、身份证号，上传身份证正反面照片（拍照 / 相册）后提交
 */
class AuthEditActivity(private val layoutRes: Int = R.layout.a_auth_edit) :
    BaseActivity<AuthEditActivityBinding>() {

    internal val binding: AuthEditActivityBinding
        get() = bindingView

    /** 当前选择的是哪一面：0 正面，1 反面 */
    internal var previewMode = 0

    /** 正面 / 反面已选的图片（相册选择结果或拍照文件） */
    internal var frontMediaList = ArrayList<LocalMedia>()
    /**
     * Each pick replaces the list rather than appending to it. A gallery result keeps the whole
     * returned list, but only its first uri is decoded.
     */
    internal var backMediaList = ArrayList<LocalMedia>()

    /** 正面 / 反面压缩后保存的图片文件 */
    internal var frontImagePath: String? = null
    /**
     * Both paths must be non-null before submit proceeds, and submit reads and encodes these
     * files.
     */
    internal var backImagePath: String? = null

    /** 拍照输出的文件及其 content uri */
    internal var cameraFilePath: String? = null
    /**
     * cameraFilePath is read when request 300 returns; if it is null that result is ignored.
     */
    internal var cameraUri: Uri? = null

    /** 选择图片来源：相册 / 拍照 */
    internal val popWindow: AuthPopWindow by lazy {
        AuthPopWindow(this).apply { listener = ImagePickerCallback(this@AuthEditActivity) }
    }

    override fun getLayoutRes() = layoutRes

    override fun initView(savedInstanceState: Bundle?) {
        // previewMode must be set before the picker opens, because onActivityResult reads it to
        // decide which side the result belongs to.
        bindingView.flFront.setOnClickListener {
            previewMode = 0
            popWindow.showPopupWindow()
        }
        bindingView.flBack.setOnClickListener {
            previewMode = 1
            popWindow.showPopupWindow()
        }
        bindingView.btnSubmit.setOnClickListener {
            // The checks run in order and stop at the first failure, so only one toast appears:
            // name, ID number, front image, then back image.
            if (bindingView.etRealName.text.isBlank()) {
                CommonUtils.showToast(getString(R.string.auth_real_name_empty))
                return@setOnClickListener
            }
            if (bindingView.etIdCard.text.isBlank()) {
                CommonUtils.showToast(getString(R.string.auth_id_card_empty))
                return@setOnClickListener
            }
            if (frontImagePath == null) {
                CommonUtils.showToast(getString(R.string.auth_front_image_empty))
                return@setOnClickListener
            }
            if (backImagePath == null) {
                CommonUtils.showToast(getString(R.string.auth_back_image_empty))
                return@setOnClickListener
            }
            submit()
        }
    }

    override fun initData() {}

    override fun network(status: Int) {}

    /**
     * Gives other classes in the module access to the base class's start-for-result call. Of the
     * request codes, onActivityResult handles only 200 and 300.
     */
    internal fun startPickerActivity(clazz: Class<*>, bundle: Bundle, requestCode: Int) {
        baseStartActivityForResult(clazz, bundle, requestCode)
    }

    /** 申请相机权限，通过后拍照（[CameraPermissionCallback]） */
    @SuppressLint("CheckResult")
    internal fun openCameraPicker() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // requestEach emits one result per permission. CameraPermissionCallback gets the same
        // array and this activity.
        RxPermissions(this).requestEach(*permissions)
            .subscribe(CameraPermissionCallback(permissions, this))
    }

    /** 拍照输出文件的路径 */
    internal fun createCameraFilePath(context: Context): String? {
        // getExternalFilesDir returns null when external storage is unavailable, so callers get
        // null then. File names come from the millisecond clock, in the form IMG_<millis>.jpg.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        if (!dir.exists()) dir.mkdirs()
        return File(dir, "IMG_${System.currentTimeMillis()}.jpg").absolutePath
    }

    /** 把图片压缩保存到缓存目录，返回文件路径 */
    internal fun saveBitmap(bitmap: Bitmap): String {
        // createTempFile makes a new, uniquely named file in cacheDir, so one save does not
        // overwrite another. JPEG quality is 80 out of 100, and use closes the stream even if
        // compress throws.
        val file = File.createTempFile("auth_", ".jpg", cacheDir)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored and leave the earlier selection in place.
        if (resultCode != Activity.RESULT_OK) return
        // The side is read once here, so the background work uses the side chosen when the picker
        // was opened.
        val front = previewMode == 0
        when (requestCode) {
            // 相册
            200 -> {
                // On API 33 and above the typed getParcelableArrayListExtra is used; older
                // versions use the untyped form. A missing list, or an empty one with no first
                // uri, ends the handling.
                val images: ArrayList<LocalMedia> =
                    if (Build.VERSION.SDK_INT >= 33) {
                        data?.getParcelableArrayListExtra("selectedImage", LocalMedia::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data?.getParcelableArrayListExtra("selectedImage")
                    } ?: return
                val uri = images.firstOrNull()?.uri ?: return
                if (front) frontMediaList = images else backMediaList = images
                // Decoding runs off the main thread. If the stream cannot be opened or decodes to
                // null, the coroutine ends without any message.
                lifecycleScope.launch(Dispatchers.IO) {
                    val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                        ?: return@launch
                    if (front) {
                        withContext(Dispatchers.Main, UriPreviewLoader(this@AuthEditActivity, bitmap))
                    } else {
                        withContext(Dispatchers.Main, UpdateImagePreview(this@AuthEditActivity, bitmap))
                    }
                }
            }
            // 拍照
            300 -> {
                // This relies on cameraFilePath being set before the camera was launched. That
                // file becomes a single-item LocalMedia list.
                val path = cameraFilePath ?: return
                val images = arrayListOf(LocalMedia(path = path))
                if (front) frontMediaList = images else backMediaList = images
                lifecycleScope.launch(Dispatchers.IO) {
                    val bitmap = BitmapFactory.decodeFile(path) ?: return@launch
                    if (front) {
                        withContext(Dispatchers.Main, PathPreviewLoader(this@AuthEditActivity, bitmap))
                    } else {
                        withContext(Dispatchers.Main, SecondaryPathPreviewLoader(this@AuthEditActivity, bitmap))
                    }
                }
            }
        }
    }

    /**
     * The paths are checked again and the method returns without a message if either is null. JSON
     * building and file reads run on Default, the request on IO through SubmitAuthRequest, and the
     * outcome on Main. NO_WRAP keeps each Base64 string free of line breaks. Base64 turns every 3
     * bytes into 4 characters, so a 300 KB photo becomes about 400 KB of text.
     */
    private fun submit() {
        val realName = bindingView.etRealName.text.toString().trim()
        val idCard = bindingView.etIdCard.text.toString().trim()
        val frontPath = frontImagePath ?: return
        val backPath = backImagePath ?: return
        // The progress dialog opens before the coroutine starts, and both result branches close
        // it.
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val auth = JSONObject()
            auth.put("realName", realName)
            auth.put("idCard", idCard)
            auth.put("idCardFront", Base64.encodeToString(File(frontPath).readBytes(), Base64.NO_WRAP))
            auth.put("idCardBack", Base64.encodeToString(File(backPath).readBytes(), Base64.NO_WRAP))
            val result = withContext(
                Dispatchers.IO,
                SubmitAuthRequest(this@AuthEditActivity, this@AuthEditActivity, auth)
            )
            when (result.errorCode) {
                0 -> withContext(Dispatchers.Main, DismissAndFinish(this@AuthEditActivity))
                else -> withContext(Dispatchers.Main, DismissProgress(this@AuthEditActivity))
            }
        }
    }
}
