package com.selretec.activangel.architecture

/**
 * Interface defining the rules for a basic view in the application
 */
interface IBaseView
