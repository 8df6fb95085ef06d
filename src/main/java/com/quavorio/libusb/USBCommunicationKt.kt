package com.quavorio.libusb
