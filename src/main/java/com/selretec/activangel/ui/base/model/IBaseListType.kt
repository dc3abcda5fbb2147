package com.selretec.activangel.ui.base.model

/**
 * A list row model. Its layoutType is the row's layout resource id, which adapters use as the view
 * type and inflate.
 */
interface IBaseListType {
    val layoutType: Int
}
