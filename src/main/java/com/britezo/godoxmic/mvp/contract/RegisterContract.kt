/*
 * MVP contract pairing the registration view with a presenter that requests a verification code.
 */
package com.britezo.godoxmic.mvp.contract

import com.britezo.godoxmic.IBaseView

interface RegisterContract {
    interface View:IBaseView{
    }

    interface Presenter{
        fun getCaptcha(phone:String)
    }
}
