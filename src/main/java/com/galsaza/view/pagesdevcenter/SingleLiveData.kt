package com.galsaza.view.pagesdevcenter

import com.quavorio.portable.radio.SingleLiveEvent

/** LiveData for one-off events: the same class as SingleLiveEvent, under the name these view models use. */
typealias SingleLiveData<T> = SingleLiveEvent<T>
