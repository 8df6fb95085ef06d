/*
 * Browses the local network for one mDNS service type and resolves each service found along with
 * its IP records. Discovery runs on IO and results arrive on the main thread, starting only once
 * the returned Flowable is subscribed.
 */
package com.galsaza.utils.device

import android.content.Context

import com.blankj.utilcode.util.Utils
import com.github.druk.rx2dnssd.BonjourService
import com.github.druk.rx2dnssd.Rx2DnssdBindable

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BonjourDebug {
    /**
     * Created on the first browse call from the application context and reused by every later
     * call.
     */
    private val rxDnssd by lazy { Rx2DnssdBindable(Utils.getApp() as Context) }

    fun browse(type: String): Flowable<BonjourService> {
        val browseDisposable = rxDnssd.browse(type, "local.")
            .compose(rxDnssd.resolve())
            .compose(rxDnssd.queryIPRecords())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return browseDisposable
    }
}
