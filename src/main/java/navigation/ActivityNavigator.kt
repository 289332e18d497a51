package navigation

import android.app.Activity
import android.content.Intent
import com.dorvilia.manager.easy.main.EasyMainActivity
import com.dorvilia.manager.easy.util.FunctionEnum

// Opens the main screen, and names the event a function's tap is tracked under
object ActivityNavigator {
    fun navigateTo(activity: Activity) = openMain(activity, 0, false)

    fun openMain(activity: Activity, tab: Int, newTask: Boolean) {
        val intent = Intent(activity, EasyMainActivity::class.java).putExtra("tab_index", tab)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun getRoute(fe: FunctionEnum): String? = fe.id
}
