package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.peltalix.www.popwindow.ProgressPopWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * <P>Fragment 基类：用 DataBinding 加载 [getLayoutId] 的布局，按生命周期调用子类的钩子</P>
 * <P>顺序：onAttach 记下 [mContext] → onCreateView 加载布局得到 [binding] → onViewCreated 置 [isViewCreated]，
 * 调 [loadExchangeArguments]、[initViews]，登记 EventBus → onResume 置 [userVisible]，
 * 数据未加载（[isDataLoaded] 为 false）时调 [initData]，在 ViewPager2 里时调 [onPageChanged] →
 * onPause 清 [userVisible] → onDestroyView 注销 EventBus，清各标记并释放 [binding]</P>
 * <P>子类在视图未就绪时改了数据，把 [isDataLoaded] 置 false，下次显示时 [initData] 会再调一次</P>
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {

    private var mBinding: VB? = null

    /** <P>加载中弹窗，第一次 [showLoading] 时创建</P> */
    private var progressPopWindow: ProgressPopWindow? = null

    /** <P>布局的绑定对象，onCreateView 之后、onDestroyView 之前可用</P> */
    val binding: VB
        /**
         * Renamed on the JVM so this getter does not clash with getBinding() below, which has the
         * same signature.
         */
        @JvmName("bindingOrThrow")
        get() = mBinding ?: throw IllegalStateException("${javaClass.simpleName}: binding is used outside the view's lifetime")

    /** <P>宿主 Context，onAttach 时记下</P> */
    lateinit var mContext: Context
        private set

    /** <P>视图是否已创建（onViewCreated 到 onDestroyView 之间）</P> */
    var isViewCreated = false
        private set

    /** <P>页面是否正显示给用户（onResume 到 onPause 之间；ViewPager2 里只有当前页会 onResume）</P> */
    var userVisible = false
        private set

    /** <P>本次视图的数据是否已加载；置 false 后下次显示时重新调用 [initData]</P> */
    var isDataLoaded = false

    /** <P>同 [isViewCreated]</P> */
    val isViewPrepared: Boolean
        get() = isViewCreated

    /** <P>同 [isViewCreated]</P> */
    val isReady: Boolean
        get() = isViewCreated

    /** <P>同 [mContext]</P> */
    val fragmentContext: Context
        get() = mContext

    /** <P>同 [mContext]</P> */
    val hostContext: Context
        /**
         * Renamed on the JVM so this getter does not clash with getHostContext() below.
         */
        @JvmName("hostContextValue")
        get() = mContext

    /** <P>布局资源 id</P> */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /** <P>读取宿主传来的参数（页面 Intent 的 extras、arguments），在 [initViews] 之前调用</P> */
    protected open fun loadExchangeArguments() {}

    /** <P>初始化视图，视图创建后调用一次</P> */
    protected open fun initViews() {}

    /** <P>加载数据：视图创建后第一次显示时调用；[isDataLoaded] 被置 false 后，下次显示时再调用</P> */
    protected open fun initData() {}

    /**
     * <P>所在 ViewPager2 翻到本页时调用，[position] 为本页的位置</P>
     * <P>（FragmentStateAdapter 给页面的 tag 为 "f" + 位置，只有当前页会 onResume）</P>
     */
    abstract fun onPageChanged(position: Int)

    /** <P>宿主 Context</P> */
    fun getHostContext(): Context = mContext

    /** <P>布局的绑定对象，同 [binding]</P> */
    fun getBinding(): VB = binding

    /** <P>Fragment 的参数，没有时为空 Bundle</P> */
    fun getBundle(): Bundle = arguments ?: Bundle()

    /** <P>打开 [clazz] 页面，[bundle] 放入 Intent 的 extras</P> */
    fun openActivity(clazz: Class<out Activity>, bundle: Bundle?) {
        val intent = Intent(mContext, clazz)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    /** <P>显示加载中弹窗</P> */
    fun showLoading() {
        val host = activity ?: return
        // No popup is shown for an activity that is already finishing.
        if (host.isFinishing) return
        // Created once per view and reused, so repeated calls never stack popups.
        val pop = progressPopWindow ?: ProgressPopWindow(host).also { progressPopWindow = it }
        if (!pop.isShowing) {
            pop.showPopupWindow()
        }
    }

    /** <P>关闭加载中弹窗</P> */
    fun dismissLoading() {
        progressPopWindow?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, because the fragment manager adds the returned root to the container
        // itself.
        val binding = DataBindingUtil.inflate<VB>(inflater, getLayoutId(), container, false)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout observers follow the view's lifecycle rather than the fragment's, so they stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        isViewCreated = true
        loadExchangeArguments()
        initViews()
        // EventBus rejects objects with no @Subscribe method, so only subclasses that declare one
        // are registered. The isRegistered check avoids registering twice.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        userVisible = true
        if (isViewCreated && !isDataLoaded) {
            // Set before initData so that a subclass resetting the flag inside initData gets
            // another load on the next resume instead of being overwritten.
            isDataLoaded = true
            initData()
        }
        // A tag such as "f3" gives 3. Tags that start with "f" but are not followed by a number
        // give null, so onPageChanged is skipped.
        val page = tag?.takeIf { it.startsWith("f") }?.substring(1)?.toIntOrNull()
        if (page != null) {
            onPageChanged(page)
        }
    }

    override fun onPause() {
        super.onPause()
        userVisible = false
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        dismissLoading()
        // Dropped together with the view, so the next showLoading builds a fresh popup.
        progressPopWindow = null
        isViewCreated = false
        // Cleared so that a view recreated from the back stack loads its data again.
        isDataLoaded = false
        userVisible = false
        mBinding?.unbind()
        mBinding = null
        super.onDestroyView()
    }

    /** <P>子类是否有 @Subscribe 方法（EventBus 不接受没有的对象）</P> */
    private fun hasSubscribers(): Boolean =
        javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
}
