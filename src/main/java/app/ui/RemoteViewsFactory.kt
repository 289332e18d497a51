/*
 * Builds notification-style RemoteViews from a SummonEntity by filling one layout's image view and
 * three text views with the entity's icon, title, content and button text.
 */
package app.ui

import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.summon.content.SummonEntity
import com.ellaria.tune.consent.ConsentValueSupplier as ValueSupplier

object RemoteViewsFactory
{
    @JvmField
    val lazyHolder = lazy(ValueSupplier(9))

    fun createRemoteViews(entity: SummonEntity): RemoteViews {
        val views = RemoteViews("com.dorvilia.manager.easy", R.layout.d7).apply {
            // RemoteViews takes a Bitmap here, so the icon Drawable is converted first.
            setImageViewBitmap(R.id.i7, entity.icon.toBitmap())
            setTextViewText(R.id.qj, entity.title)
            setTextViewText(R.id.qd, entity.content)
            setTextViewText(R.id.qh, entity.buttonText)
        }

        return views
    }
}
