package com.quavorio.v5protocol
