// Stands in for kotterknife (view binding delegates, never published to Maven Central): bindView
// for the Activity, support Fragment, View and RecyclerView.ViewHolder, each finding its view by id
// when first read. A fragment's binding looks the view up again once the fragment has a new view,
// and keeps the one it found while the fragment has none.
package kotterknife

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = Lazy(id) { it.window.decorView }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = Lazy(id) { it.view }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = Lazy(id) { it }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = Lazy(id) { it.itemView }

private class Lazy<T, V : View>(private val id: Int, private val root: (T) -> View?) : ReadOnlyProperty<T, V> {
    private var source: View? = null
    private var value: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val view = root(thisRef)
        if (value == null || (view != null && view !== source)) {
            value = view?.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
            source = view
        }
        return value!!
    }
}
