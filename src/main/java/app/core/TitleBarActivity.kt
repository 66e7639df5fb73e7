/*
 * Activity base that wraps every screen in a shared title-bar layout. It sets that layout, wires
 * the back icon and shows the activity title. It then inflates the subclass layout into the
 * container and calls initView and then initData, so both can find the subclass views.
 */
package app.core

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daltalin.blbl.R

@SuppressLint("Registered")
abstract class TitleBarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_bar)
        findViewById<ImageView>(R.id.iv_back)?.let {
            it.setOnClickListener(BackClickListener(this))
        }
        findViewById<TextView>(R.id.tv_title)?.let {
            // Activity.getTitle gives the manifest label unless a title was set before this point.
            it.text = getTitle()
        }
        // Inflating with the container as root attaches the subclass views to it, which lets
        // findViewById in initView reach them.
        View.inflate(
            this,
            getLayoutId(),
            findViewById<FrameLayout>(R.id.fl_container)
        )
        initView()
        initData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()
}
