package com.selretec.activangel.ui.base.list.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.base.model.IBaseListType

/**
 * Adapter over a list of rows whose layoutType is both the view type and the layout inflated.
 */
abstract class BaseAdapter<T : IBaseListType>(protected val context: Context) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    val items: MutableList<T> = ArrayList()

    private var onItemClickListener: BaseViewHolder.OnItemClickListener? = null

    fun setOnItemClickListener(listener: BaseViewHolder.OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun addItems(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun removeAllItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The listener is read at click time, so one set after the holder was made still applies.
     */
    fun prepareItemOnClick(holder: BaseViewHolder<T>) {
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.listItemClicked(v, position)
        }
    }

    @JvmName("prepareHolderOnClick")
    fun BaseViewHolder<T>.prepareItemOnClick() = prepareItemOnClick(this)

    override fun getItemViewType(position: Int): Int = items[position].layoutType

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(items[position])
    }
}
