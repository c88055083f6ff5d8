/*
 * Configuration screen that lets the user pick which card bag a newly placed home-screen widget
 * shows. onCreate applies the saved theme, reads the widget ID, sets up a one- or two-column grid
 * and starts two coroutines. One coroutine writes search keywords into viewModel.queryState, and
 * the other renders the card bag lists that viewModel emits. The package's widget helpers read
 * appWidgetId and binding from this activity and finish it once a bag is saved.
 */
package club.miletor.android.widget.packWidget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import club.miletor.android.WindowSizeClass
import club.miletor.android.databinding.ActivityMemorizationWidgetBinding
import club.miletor.android.getWindowSizeClass
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.ThemesFontPrefs
import club.miletor.android.utils.Util
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * MemorizationWidget 配置界面，选择小部件显示的卡包
 */
class MemorizationWidgetActivity : AppCompatActivity() {
	/**
	 * Set in onCreate and cleared in onDestroy. The extension collectors read it with !!, so they
	 * rely on it being set.
	 */
	internal var binding: ActivityMemorizationWidgetBinding? = null
	internal val viewModel by viewModels<MemorizationViewModel> { AllViewModelFactory }

	/**
	 * Stays INVALID_APPWIDGET_ID until onCreate reads the launch extra. The widget helpers later
	 * send this ID back as the result.
	 */
	internal var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

	/**
	 * 恢复之前保存的主题配置
	 */
	private suspend fun applySavedTheme() {
		// A stored value of 0 means no saved theme, so the theme from the manifest stays.
		with(ThemesFontPrefs) { getFontStyle() }.let { themeResId ->
			if (themeResId != 0) {
				setTheme(themeResId)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// setTheme only takes effect before super.onCreate and inflation, so the suspend
		// preference read is blocked on here.
		runBlocking { applySavedTheme() }
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()

		// 加载布局
		val binding = ActivityMemorizationWidgetBinding.inflate(layoutInflater)
		this.binding = binding
		setContentView(binding.rootLayout)

		// 获取小部件 ID，无效则退出
		appWidgetId = intent?.extras?.getInt(
			AppWidgetManager.EXTRA_APPWIDGET_ID,
			AppWidgetManager.INVALID_APPWIDGET_ID
		) ?: AppWidgetManager.INVALID_APPWIDGET_ID
		// Without a valid ID there is no widget to configure, so the activity ends before any
		// views are wired.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish()
			return
		}

		binding.hintLayout.run {
			startLoading("")
			hintText.textSize = 10f
		}
		Util.setThrottledClickWithInterval(binding.backButton, lifecycleScope, 500L) { finish() }
		binding.recyclerView.run {
			when (getWindowSizeClass(this@MemorizationWidgetActivity)) {
				// Compact and medium widths get one column. Expanded widths get two.
				WindowSizeClass.COMPACT, WindowSizeClass.MEDIUM -> 1
				WindowSizeClass.EXPANDED -> 2
			}.let { grid(it) }
			setup(MemorizationRecyclerSetup(this@MemorizationWidgetActivity))
		}
		// Both collectors run in lifecycleScope, so they are cancelled when the activity is
		// destroyed.
		lifecycleScope.launch { collectCardBags() }
		lifecycleScope.launch { collectSearchKeyword() }
	}

	override fun onDestroy() {
		super.onDestroy()
		binding = null
	}
}
