package com.galsaza.app.debug
