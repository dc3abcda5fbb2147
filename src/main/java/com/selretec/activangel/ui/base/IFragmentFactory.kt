package com.selretec.activangel.ui.base

/**
 * Factory to get fragment instances.
 *
 */
interface IFragmentFactory {

    /**
     * Star projections let any BaseFragment subclass be returned, whatever its type arguments.
     */
    val fragment: BaseFragment<*, *>

}
