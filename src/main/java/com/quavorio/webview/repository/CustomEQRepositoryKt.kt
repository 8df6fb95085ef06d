package com.quavorio.webview.repository
