/*
 * Lists the xlog files in the app's external XLog folder after pruning old ones, lets the user
 * pick one, and uploads it zipped. initData fills the adapter, and the item click keeps a single
 * selection. The upload button passes the selected file to uploadLog, which zips and sends it on
 * an IO coroutine. During the upload a main-looper WeakHandler ticks every 20 ms, moving progress
 * toward maxProgress and showing success once it passes 99. A failed request or a failed zip stops
 * the ticks and shows the popup's error state.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.util.ZipUtil
import com.peltalix.www.R
import com.peltalix.www.adapter.LogInfoAdapter
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.LogInfoBean
import com.peltalix.www.databinding.UploadLogBinding
import com.peltalix.www.popwindow.UploadPopWindow
import com.peltalix.www.utils.FileUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.SocketCleaner
import com.peltalix.www.utils.WeakHandler
import cn.hutool.core.exceptions.UtilException
import java.io.File
import kotlin.io.nameWithoutExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadLogActivity(
    private val layoutRes: Int = R.layout.a_upload_log
) : BaseActivity<UploadLogBinding>() {

    private val adapter by lazy { createAdapter() }
    internal val popWindow by lazy { createPopWindow() }

    /**
     * Message 1 is the only progress tick; removing it stops the progress animation.
     */
    internal var handler: WeakHandler? = WeakHandler(Looper.getMainLooper()) { handleMessage(it) }
    /**
     * Goes up one step per tick and never past maxProgress; uploadLog resets both values to 0
     * before each upload.
     */
    private var progress: Int = 0
    internal var maxProgress = 0


    override fun network(state: Int) {}

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Returns the part after the last '.', or the name itself when there is none.
     */
    fun getExtension(fileName: String?): String? {
        if (fileName != null && fileName.length > 0) {
            val dot = fileName.lastIndexOf('.')
            // Needs a dot that isn't the last character: "a.b.xlog" gives "xlog", while "log." or
            // "log" comes back unchanged.
            if (dot > -1 && dot < fileName.length - 1) {
                return fileName.substring(dot + 1)
            }
        }
        return fileName
    }

    override fun initData() {
        val list = arrayListOf<LogInfoBean>()
        val externalDir = getExternalFilesDir("XLog")
        if (externalDir != null) {
            val dir = externalDir.absolutePath
            if (dir != null) {
                val root = File(dir)
                if (!root.exists()) root.mkdir()
                val files = root.listFiles()
                files?.let {
                    // logs older than seven days are removed
                    val delete = System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 7
                    for (i in it.indices) {
                        // Names with "__" are removed whatever their age; a deleted file then
                        // fails the isFile check below and isn't listed.
                        if (it[i].lastModified() < delete || it[i].nameWithoutExtension.contains("__")) it[i].delete()
                        if (!it[i].isFile) continue
                        // Any extension that contains "xlog" qualifies, not only an exact match.
                        if (getExtension(it[i].name)?.contains("xlog") == true) {
                            list.add(LogInfoBean(it[i]))
                        }
                    }
                }
            }
        } else {
            LogUtils.error("创建文件夹失败，可能需要重启设备。")
        }
        // Runs even when the folder can't be obtained, so the list is then set empty.
        adapter.setList(list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.logRecyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.logRecyclerView.adapter = adapter

        bindingView.uploadButton.setOnClickListener { onUploadClick(it) }
    }

    private fun createAdapter() = LogInfoAdapter(null).also {
        // Keeps a single selection: every other selected row is cleared, and only rows whose flag
        // changed are redrawn.
        it.setOnItemClickListener { _, _, position ->
            for (i in 0 until it.data.size) {
                if (i != position) {
                    if (it.data[i].isSelect) {
                        it.data[i].isSelect = false
                        it.notifyItemChanged(i)
                    }
                    continue
                }
                if (!it.data[i].isSelect) {
                    it.data[i].isSelect = true
                    it.notifyItemChanged(i)
                }
            }
            // Once any row has been tapped, the button stays enabled; nothing here disables it
            // again.
            bindingView.uploadButton.isEnabled = true
            bindingView.uploadButton.alpha = 1f
        }
    }

    private fun createPopWindow() = UploadPopWindow(this)

    private fun onUploadClick(view: View) {
        if (isLogin()) {
            // Only the first selected item is uploaded; with none selected the click does nothing.
            for (i in 0 until adapter.data.size) {
                if (adapter.data[i].isSelect) {
                    uploadLog(adapter.data[i].file)
                    return
                }
            }
        } else {
            baseStartActivity(LoginActivity::class.java, false)
        }
    }

    private fun uploadLog(logFile: File?) {
        if (!popWindow.isShowing) popWindow.showPopupWindow()
        progress = 0
        maxProgress = 0
        // Cancels any tick chain left from an earlier upload so that only one chain runs.
        handler?.removeMessages(1)
        popWindow.updateProgress(progress)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                handler?.sendEmptyMessageDelayed(1, 20)
                LogUtils.info("====>日志原名称:${logFile?.name ?: "--"}")
                val logPath = logFile?.path
                // Uses a timestamped name when the file is null.
                val logZipName = logFile?.nameWithoutExtension ?: "log_${System.currentTimeMillis()}"
                val zipFile = ZipUtil
                    .zip(logPath, FileUtils.getZipCachePath(logZipName))
                // If no zip file was produced, the coroutine ends without changing the popup or
                // the tick chain.
                if (!zipFile.isFile) return@launch
                val multipartFile = mutableMapOf<Any?, Any?>()
                LogUtils.info("====>日志压缩后大小:${zipFile.length()}byte")
                LogUtils.info("====>日志压缩后名称:${zipFile.name}")
                val fileBody = with(FileUtils) { zipFile.createProgressRequestBody("multipart/form-data".toMediaTypeOrNull(), UploadProgressListener(
                    this@UploadLogActivity
                )) }
                val filePart = MultipartBody.Part.createFormData("file", zipFile.name, fileBody)
                val platform = RequestBody.create("text/plain".toMediaTypeOrNull(), "Android")
                val userName = RequestBody.create("text/plain".toMediaTypeOrNull(), UserPrefs.loginName)
                // Runs the request block with this activity passed twice, along with the file,
                // platform and user-name parts; the errorCode of its result decides the outcome.
                val result = withContext(Dispatchers.IO, UploadRequestCoroutine(
                    this@UploadLogActivity, this@UploadLogActivity, filePart, platform, userName
                ))
                // On success only a log line is written; the popup's success state comes from
                // handleMessage once progress passes 99.
                if (result.errorCode == 0) {
                    withContext(Dispatchers.Main) { LogUtils.info("====>日志上传成功") }
                } else {
                    withContext(Dispatchers.Main) {
                        handler?.removeMessages(1)
                        popWindow.showErrorState()
                    }
                }
            } catch (e: UtilException) {
                LogUtils.error("=====>日志压缩异常:${e.message}")
                withContext(Dispatchers.Main) {
                    handler?.removeMessages(1)
                    popWindow.showErrorState()
                    SocketCleaner.showMessage(e.message)
                }
            }
        }
    }

    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                // Example: with maxProgress at 40, the bar reaches 40 after 40 ticks (800 ms) and
                // then holds, still re-ticking every 20 ms until maxProgress grows.
                if (progress < maxProgress) popWindow.updateProgress(++progress)
                // True once progress reaches 100, which requires maxProgress of at least 100; no
                // further tick is then posted.
                if (progress > 99) {
                    popWindow.showSuccessState()
                } else {
                    handler?.sendEmptyMessageDelayed(1, 20)
                }
            }
        }
        return false
    }

}
