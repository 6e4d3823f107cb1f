/*
 * Base for the app's fragments. It keeps the attached context, inflates getLayoutId in
 * onCreateView and passes the view to initViews, then calls initData once the view exists.
 * onAttach runs before both, so the stored context and helper are already set when subclass hooks
 * run. Navigation helpers start explicit intents from the fragment, and refreshData pops the back
 * stack and then emits a login state of true.
 */
package com.vivo.health.healthresearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vivo.health.healthresearch.util.DialogUtils
import kotlinx.coroutines.launch
import profile.ProfileRepository

/**
 * 项目的基类Fragment，封装所有Fragment的通用方法
 */
abstract class BaseFragment : Fragment() {
    private lateinit var context: Context
    lateinit var helper: DialogUtils

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Uses the two-argument DialogUtils form, while BaseActivity passes a third argument of
        // true.
        helper = DialogUtils(context, lifecycleScope)
    }

    // 获取当前Fragment的布局文件ID
    protected abstract fun getLayoutId(): Int

    // 初始化视图
    protected abstract fun initViews(view: View)

    // 初始化数据
    protected abstract fun initData(context: Context)

    /**
     * 刷新数据：处理返回栈后向登录状态流发送 true
     */
    open fun refreshData() {
        // The pop is queued and not done at once; the emit then runs in a coroutine tied to this
        // fragment's lifecycle.
        parentFragmentManager.popBackStack()
        lifecycleScope.launch {
            ProfileRepository.loginStatusFlow().emit(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        initViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the context stored in onAttach, which has always run by this point.
        initData(context)
    }

    /**
     * 页面跳转方法
     */
    protected open fun navigateTo(context: Context?, clazz: Class<*>) {
        val intent = Intent(context, clazz)
        startActivity(intent)
    }

    /**
     * 带Bundle参数的页面跳转
     */
    protected open fun navigateToWithBundle(context: Context, clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(context, clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 带Url参数的页面跳转
     */
    protected open fun navigateToWithUrl(context: Context?, clazz: Class<*>, url: String) {
        val intent = Intent(context, clazz)
        val bundle = Bundle().apply {
            putString("H5Type", url)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
