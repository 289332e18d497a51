package com.dorvilia.manager.easy.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

// Adds the encrypted device-info header to each request
class EncryptingInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(buildCipherRequest(chain.request().newBuilder()).build())
}
