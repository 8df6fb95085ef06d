package com.quavorio.discover.bean
